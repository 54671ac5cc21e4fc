package com.renrabex.utils

import android.graphics.drawable.GradientDrawable

/**
 * Avatar de repli : quand un enfant n'a pas encore de photo de profil, on
 * affiche une pastille colorée avec son initiale.
 *
 * La couleur est déterministe (basée sur le nom) pour rester cohérente d'une
 * carte à l'autre — même enfant, même couleur, partout dans l'app.
 */
object ChildAvatar {

    private val COLORS = listOf(
        0xFF00897B.toInt(),
        0xFF1D3461.toInt(),
        0xFF6A4C93.toInt(),
        0xFFC1666B.toInt(),
        0xFF2E7D32.toInt(),
        0xFFE65100.toInt(),
        0xFF00695C.toInt(),
        0xFF4527A0.toInt(),
    )

    fun initialOf(name: String): String {
        val first = name.trim().firstOrNull()?.toString() ?: "?"
        return first.uppercase()
    }

    fun colorOf(name: String): Int {
        val key = name.trim().lowercase()
        if (key.isEmpty()) return COLORS.first()
        val idx = Math.abs(key.hashCode()) % COLORS.size
        return COLORS[idx]
    }

    /** Drawable circulaire teinté, prêt à être utilisé comme background. */
    fun circleFor(name: String): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(colorOf(name))
    }
}
