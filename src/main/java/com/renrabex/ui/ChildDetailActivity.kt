/*
 * Shows and edits one child's record from the parent API, keyed by the child id passed in the
 * launching intent. Each onResume calls loadChild, which fetches the child list and hands the
 * matching ChildResponse to render. render fills every section (avatar, protection, warnings,
 * settings, pairing, account buttons) and rebinds their click listeners. Each action calls one
 * service method in lifecycleScope, shows a toast, then calls loadChild so the screen follows
 * server state; delete finishes the activity instead. Buttons disabled during a call are
 * re-enabled on failure or by the next render.
 */
package com.renrabex.ui

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.renrabex.R
import com.renrabex.databinding.ActivityChildDetailBinding
import com.renrabex.network.ChildResponse
import com.renrabex.network.ChildUpdateRequest
import com.renrabex.network.ParentApiClient
import com.renrabex.network.WarningLimitRequest
import com.renrabex.utils.ChildAvatar
import com.renrabex.utils.ParentPreferencesManager
import com.renrabex.utils.PhotoStorage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Fiche complète d'un enfant : profil, état de protection, avertissements, liaison
 * à l'appareil et opérations de compte.
 */
class ChildDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChildDetailBinding
    private lateinit var prefs: ParentPreferencesManager
    /**
     * Set once from the intent in onCreate; every API call and the local photo file are keyed by
     * it, and onCreate finishes the activity when it is blank.
     */
    var childId: String = ""

    /**
     * Registered as a field initializer so registration happens before the activity starts. A null
     * uri (picker cancelled) does nothing, and the avatar is only refreshed when copyFrom reports
     * that the copy into this child's file succeeded.
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null && childId.isNotBlank() &&
            PhotoStorage.copyFrom(this, uri, PhotoStorage.childFile(this, childId))
        ) {
            showChildAvatar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChildDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Fiche enfant"
        prefs = ParentPreferencesManager(this)

        // A missing extra becomes an empty string, so the single blank check below covers both an
        // absent and an empty id.
        childId = intent.getStringExtra(EXTRA_CHILD_ID) ?: ""
        if (childId.isBlank()) {
            Toast.makeText(this, "Enfant introuvable", Toast.LENGTH_SHORT).show()
            finish()
            // Returning here skips the avatar listener setup for an activity that is already
            // finishing.
            return
        }

        // Touche sur l'avatar : choisir une photo pour cet enfant.
        binding.avatarChild.setOnClickListener { pickAvatar.launch("image/*") }
    }

    private fun showChildAvatar() {
        // loadInto reports whether a photo was shown; the photo view and the initial-letter view
        // are toggled so exactly one of them is visible.
        val shown = PhotoStorage.loadInto(binding.ivAvatar, PhotoStorage.childFile(this, childId))
        binding.ivAvatar.visibility = if (shown) View.VISIBLE else View.GONE
        binding.tvAvatar.visibility = if (shown) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made elsewhere while this screen was in the
        // background.
        loadChild()
    }

    fun loadChild() {
        lifecycleScope.launch {
            try {
                // There is no single-child fetch here: the whole list is requested and searched by
                // id, so a child removed on the server comes back as null.
                val child = ParentApiClient.service.getChildren().children
                    .find { it.id == childId }
                if (child == null) {
                    Toast.makeText(this@ChildDetailActivity, "Cet enfant n'existe plus", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    render(child)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a coroutine cancelled with the lifecycle is not
                // reported to the user as a server error.
                throw e
            } catch (e: Exception) {
                Toast.makeText(
                    this@ChildDetailActivity,
                    "Serveur injoignable — impossible de charger la fiche",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun render(child: ChildResponse) {
        // Avatar : photo si elle existe, sinon initiale sur cercle coloré.
        binding.tvAvatar.text = ChildAvatar.initialOf(child.name)
        binding.tvAvatar.background = ChildAvatar.circleFor(child.name)
        showChildAvatar()

        binding.tvName.text = child.name
        binding.tvAge.text = child.age?.let { "$it ans" } ?: "Âge non renseigné"

        // The online label and dot follow protection_active only, not is_active or last_seen_at.
        val online = child.protection_active
        binding.tvOnlineStatus.text = if (online) "En ligne" else "Hors ligne"
        binding.statusDot.setBackgroundResource(
            if (online) R.drawable.bg_active_badge else R.drawable.bg_status_dot_inactive
        )

        renderProtection(child)

        binding.tvDetectionCount.text = child.detections_count.toString()
        // The latest detection is preferred and last_seen_at is the fallback; when both are null,
        // formatRelative shows "Aucune".
        binding.tvLastActivity.text = formatRelative(child.last_detection ?: child.last_seen_at)

        binding.tvDevice.text = child.device_model ?: "Appareil non identifié"
        binding.tvPairedAt.text = child.paired_at?.let { formatDate(it) } ?: "Non lié"

        renderWarnings(child)
        renderChildSettings(child)
        renderPairing(child)

        // Déconnexion proposée seulement si l'enfant est actif.
        binding.btnDisconnect.visibility = if (child.is_active) View.VISIBLE else View.GONE
        // Re-enables the button that disconnect disables, since a successful disconnect only
        // reloads and never re-enables it itself.
        binding.btnDisconnect.isEnabled = true
        // Listeners capture this render's child snapshot, and rebinding them on each render
        // replaces the previous ones, so dialogs always show current names and values.
        binding.btnDisconnect.setOnClickListener { confirmDisconnect(child) }
        binding.btnDelete.setOnClickListener { confirmDelete(child) }
    }

    private fun confirmDisconnect(child: ChildResponse) {
        AlertDialog.Builder(this)
            .setTitle("Déconnecter ${child.name} ?")
            .setMessage(
                "La liaison avec l'appareil sera rompue et la surveillance " +
                    "s'arrêtera. L'historique des détections est conservé. Un " +
                    "nouveau code d'appairage sera généré pour relier un appareil " +
                    "plus tard."
            )
            .setPositiveButton("Déconnecter") { _, _ -> disconnect() }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun disconnect() {
        // The button is disabled against double submission. It is re-enabled on failure, and on
        // success by the reload's render.
        binding.btnDisconnect.isEnabled = false
        lifecycleScope.launch {
            try {
                // On success the screen is reloaded rather than edited locally, so the new pairing
                // code and the hidden disconnect button come from the server's state.
                ParentApiClient.service.disconnectChild(childId)
                Toast.makeText(
                    this@ChildDetailActivity,
                    "Appareil déconnecté — un nouveau code d'appairage a été généré",
                    Toast.LENGTH_LONG
                ).show()
                loadChild()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                binding.btnDisconnect.isEnabled = true
                Toast.makeText(
                    this@ChildDetailActivity,
                    "Échec de la déconnexion — vérifiez la connexion",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun renderProtection(child: ChildResponse) {
        // Unknown or null protection levels fall through to "Inactive" in red; for example
        // "partial" yields the yellow "Partielle" label and its explanation.
        val (label, detail, colorRes) = when (child.protection_level) {
            "complete" -> Triple(
                "Complète",
                "La capture, le blocage et l'identification des applications fonctionnent.",
                R.color.accent_green
            )
            "partial" -> Triple(
                "Partielle",
                "Les contenus sont analysés et bloqués, mais l'application consultée " +
                    "ne peut pas être identifiée (accès aux données d'utilisation désactivé).",
                R.color.accent_yellow
            )
            "degraded" -> Triple(
                "Dégradée",
                "Une autorisation manque sur l'appareil : les contenus ne peuvent pas " +
                    "être bloqués. Ouvrez RenraBex sur le téléphone de l'enfant.",
                R.color.accent_orange
            )
            else -> Triple(
                "Inactive",
                "Aucun signal récent de l'appareil : l'application est fermée, le " +
                    "téléphone éteint, ou la surveillance est arrêtée.",
                R.color.accent_red
            )
        }
        binding.tvProtectionLevel.text = label
        binding.tvProtectionLevel.setTextColor(ContextCompat.getColor(this, colorRes))
        binding.tvProtectionDetail.text = detail

        // The unlock button is only offered while the device is locked, and it is re-enabled here
        // after unlock disabled it.
        binding.btnUnlock.visibility = if (child.is_locked) View.VISIBLE else View.GONE
        binding.btnUnlock.isEnabled = true
        binding.btnUnlock.setOnClickListener { unlock() }
    }

    private fun renderPairing(child: ChildResponse) {
        val code = child.pairing_code
        // A null or blank code hides the whole pairing card, and the expiry and regenerate button
        // are then left untouched.
        if (code.isNullOrBlank()) {
            binding.cardPairing.visibility = View.GONE
            return
        }
        binding.cardPairing.visibility = View.VISIBLE
        binding.tvPairingCode.text = code

        // Compte à rebours en heures / minutes avant expiration du code.
        val expiresAt = child.pairing_expires_at?.let { parseIso(it) }
        // A missing or unparseable expiry counts as 0 ms, which makes remainingMs negative and
        // selects the expired text below.
        val remainingMs = (expiresAt?.time ?: 0L) - System.currentTimeMillis()
        if (expiresAt == null || remainingMs <= 0) {
            binding.tvPairingExpiry.text = "Code expiré"
        } else {
            // Integer division truncates. For example, 5,700,000 ms gives 95 minutes, so h is 1
            // and m is 35, shown as "Valide encore 1h 35min". Forty seconds left gives "Valide
            // encore 0min".
            val totalMin = remainingMs / 60000
            val h = totalMin / 60
            val m = totalMin % 60
            binding.tvPairingExpiry.text =
                "Valide encore " + (if (h > 0) "${h}h " else "") + "${m}min"
        }

        binding.btnRegenerateCode.visibility = View.VISIBLE
        binding.btnRegenerateCode.isEnabled = true
        binding.btnRegenerateCode.setOnClickListener { regenerateCode() }
    }

    private fun regenerateCode() {
        binding.btnRegenerateCode.isEnabled = false
        lifecycleScope.launch {
            try {
                // The new code is not read from this call's result; the reload fetches it together
                // with its new expiry.
                ParentApiClient.service.regenerateCode(childId)
                Toast.makeText(this@ChildDetailActivity, "Nouveau code généré", Toast.LENGTH_SHORT).show()
                loadChild()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                binding.btnRegenerateCode.isEnabled = true
                Toast.makeText(this@ChildDetailActivity, "Échec — vérifiez la connexion", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun renderWarnings(child: ChildResponse) {
        binding.tvWarningsState.text =
            "${child.warnings_used} / ${child.warning_limit} avertissements utilisés aujourd'hui"
        binding.btnWarningLimit.text = child.warning_limit.toString()
        binding.btnWarningLimit.setOnClickListener { chooseWarningLimit(child) }
        binding.btnResetWarnings.setOnClickListener { resetWarnings() }
    }

    private fun chooseWarningLimit(child: ChildResponse) {
        // Choices are the limits 1 to 8; the preselected index is limit minus one, so a limit of 3
        // checks the third item.
        val options = (1..8).map { it.toString() }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle("Avertissements avant blocage")
            .setSingleChoiceItems(options, child.warning_limit - 1) { dialog, which ->
                dialog.dismiss()
                lifecycleScope.launch {
                    // Converts the zero-based choice back to a limit, so the first item sends 1.
                    // Unlike the other actions, no button is disabled during this call.
                    val limit = which + 1
                    try {
                        ParentApiClient.service.setWarningLimit(childId, WarningLimitRequest(limit))
                        Toast.makeText(this@ChildDetailActivity, "Limite réglée à $limit", Toast.LENGTH_SHORT).show()
                        loadChild()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Toast.makeText(this@ChildDetailActivity, "Échec — vérifiez la connexion", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun resetWarnings() {
        lifecycleScope.launch {
            try {
                // No button is disabled here, so repeated taps send repeated reset requests.
                ParentApiClient.service.resetWarnings(childId)
                Toast.makeText(this@ChildDetailActivity, "Compteur réinitialisé", Toast.LENGTH_SHORT).show()
                loadChild()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(this@ChildDetailActivity, "Échec — vérifiez la connexion", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun unlock() {
        // Disabled against double submission; it is re-enabled on failure, and on success by
        // renderProtection during the reload.
        binding.btnUnlock.isEnabled = false
        lifecycleScope.launch {
            try {
                ParentApiClient.service.unlockChild(childId)
                Toast.makeText(
                    this@ChildDetailActivity,
                    "Appareil débloqué — la surveillance reprendra dans une minute",
                    Toast.LENGTH_LONG
                ).show()
                loadChild()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                binding.btnUnlock.isEnabled = true
                Toast.makeText(
                    this@ChildDetailActivity,
                    "Échec du déblocage — vérifiez la connexion",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // ── Réglages par enfant ──

    private fun renderChildSettings(child: ChildResponse) {
        binding.tvAgeSetting.text = child.age?.let { "$it ans" } ?: "Non défini"
        binding.tvIntensitySetting.text = intensityLabel(child.block_intensity)
        val kwCount = child.custom_keywords
            ?.split(',', '\n')?.map { it.trim() }?.count { it.isNotEmpty() } ?: 0
        // The keyword text itself is never shown here, only the count or "Aucun".
        binding.tvKeywordsSetting.text = if (kwCount > 0) "$kwCount mot(s)" else "Aucun"

        binding.itemAge.setOnClickListener { editAge(child) }
        binding.itemIntensity.setOnClickListener { editIntensity(child) }
        binding.itemKeywords.setOnClickListener { editKeywords(child) }
    }

    /**
     * Any code other than the two listed, including "eleve" or an unknown value, is labelled
     * "Élevé", matching the default selection in editIntensity.
     */
    private fun intensityLabel(code: String) = when (code) {
        "moyen" -> "Moyen"
        "tres_eleve" -> "Très élevé"
        else -> "Élevé"
    }

    private fun editAge(child: ChildResponse) {
        val input = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(child.age?.toString() ?: "")
            hint = "Âge en années"
        }
        AlertDialog.Builder(this)
            .setTitle("Âge de l'enfant")
            .setView(input)
            .setPositiveButton("Enregistrer") { _, _ ->
                val age = input.text.toString().trim().toIntOrNull()
                // Non-numeric text and ages outside 1 to 25 are rejected locally with a toast; the
                // dialog still closes, so the user must reopen it to retry.
                if (age == null || age !in 1..25) {
                    Toast.makeText(this, "Âge invalide (1 à 25)", Toast.LENGTH_SHORT).show()
                } else {
                    // Only the age is given to the request, so this edit is sent separately from
                    // the other settings.
                    saveChild(ChildUpdateRequest(age = age))
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun editIntensity(child: ChildResponse) {
        // codes and labels are parallel arrays; the chosen index selects both the label the user
        // saw and the code sent to the server.
        val codes = arrayOf("moyen", "eleve", "tres_eleve")
        val labels = arrayOf(
            "Moyen — ado plus âgé (ne bloque que l'explicite)",
            "Élevé — recommandé",
            "Très élevé — jeune enfant (bloque au moindre doute)"
        )
        // Intensité inconnue : « Élevé » coché par défaut.
        val checked = codes.indexOf(child.block_intensity).let { if (it >= 0) it else 1 }
        AlertDialog.Builder(this)
            .setTitle("Intensité de blocage")
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                dialog.dismiss()
                saveChild(ChildUpdateRequest(block_intensity = codes[which]))
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun editKeywords(child: ChildResponse) {
        // Converts 16 dp to pixels; at a density of 2.0 this gives 32 px of horizontal padding and
        // 16 px of vertical padding.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val input = EditText(this).apply {
            setText(child.custom_keywords ?: "")
            hint = "Un mot par ligne (ou séparés par des virgules)"
            minLines = 3
            gravity = Gravity.TOP or Gravity.START
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            setPadding(pad, pad / 2, pad, pad / 2)
        }
        AlertDialog.Builder(this)
            .setTitle("Mots sensibles — ${child.name}")
            .setMessage("Ces mots seront considérés comme inappropriés UNIQUEMENT pour cet enfant.")
            .setView(input)
            .setPositiveButton("Enregistrer") { _, _ ->
                saveChild(ChildUpdateRequest(custom_keywords = input.text.toString()))
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Shared by the three setting editors; success reloads the child so the setting rows show the
     * server's stored values.
     */
    private fun saveChild(req: ChildUpdateRequest) {
        lifecycleScope.launch {
            try {
                ParentApiClient.service.updateChild(childId, req)
                Toast.makeText(this@ChildDetailActivity, "Réglage enregistré", Toast.LENGTH_SHORT).show()
                loadChild()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(this@ChildDetailActivity, "Échec — vérifiez la connexion", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun confirmDelete(child: ChildResponse) {
        AlertDialog.Builder(this)
            .setTitle("Supprimer ${child.name} ?")
            .setMessage(
                "L'appareil sera dissocié et tout son historique de détections " +
                    "sera définitivement supprimé."
            )
            .setPositiveButton("Supprimer") { _, _ -> delete() }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun delete() {
        lifecycleScope.launch {
            try {
                ParentApiClient.service.deleteChild(childId)
                // Clears the stored selection only when it points at the deleted child, so another
                // selected child is kept.
                if (prefs.selectedChildId == childId) prefs.selectedChildId = ""
                Toast.makeText(this@ChildDetailActivity, "Enfant supprimé", Toast.LENGTH_SHORT).show()
                // Finishes instead of reloading, since the record no longer exists.
                finish()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(
                    this@ChildDetailActivity,
                    "Échec de la suppression — vérifiez la connexion",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // ── Dates ──

    private fun parseIso(iso: String): Date? = try {
        // The pattern has no zone field, so the timezone is set to UTC to read the server's
        // timestamps as UTC.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(iso.substringBefore("."))
    } catch (_: Throwable) {
        // Any parse failure, including malformed input, becomes null, and the callers turn that
        // into their fallback text.
        null
    }

    private fun formatDate(iso: String): String =
        parseIso(iso)?.let { SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE).format(it) } ?: "—"

    private fun formatRelative(iso: String?): String {
        // Null means no event and gives "Aucune", while an unparseable string gives a dash, so the
        // two cases stay distinguishable.
        if (iso == null) return "Aucune"
        val d = parseIso(iso) ?: return "—"
        val diff = System.currentTimeMillis() - d.time
        val minutes = diff / 60000
        return when {
            // A timestamp in the future gives negative minutes and is shown as "À l'instant".
            minutes < 1 -> "À l'instant"
            minutes < 60 -> "Il y a $minutes min"
            // Hours and days are truncated: 90 minutes shows "Il y a 1 h" and 3000 minutes shows
            // "Il y a 2 j".
            minutes < 24 * 60 -> "Il y a ${minutes / 60} h"
            else -> "Il y a ${minutes / (24 * 60)} j"
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is routed through the back dispatcher, so it behaves exactly like the back
        // button.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        /**
         * Key under which the caller must put the child id; without it the activity closes
         * immediately.
         */
        const val EXTRA_CHILD_ID = "child_id"
    }
}
