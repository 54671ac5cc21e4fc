/*
 * Holds one detection's scores, label, category, source app and timestamp, and derives display
 * text for the app and the label.
 */
package com.renrabex.network

data class DetectionItem(
    val id: Int,
    val request_id: String,
    val nsfw_score: Float,
    val image_score: Float,
    val text_score: Float,
    val label: String,
    val category: String? = null,       // "nudite" | "violence" | "texte"
    val extracted_text: String?,
    val app_package: String?,
    val app_name: String? = null,
    val timestamp: String
) {
    /** Nom affiché de l'application */
    val displayApp: String get() = app_name?.takeIf { it.isNotBlank() } ?: "Application inconnue"

    /**
     * The label is checked first, so anything other than "nsfw" reads as healthy whatever the
     * category; "nsfw" with a null or unknown category gives the generic text.
     */
    val displayLabel: String get() = when {
        label != "nsfw"        -> "Contenu sain"
        category == "nudite"   -> "Nudité détectée"
        category == "violence" -> "Contenu violent détecté"
        category == "texte"    -> "Texte inapproprié détecté"
        else                   -> "Contenu inapproprié"
    }
}
