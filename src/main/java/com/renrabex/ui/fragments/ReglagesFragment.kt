/*
 * Settings screen for a parent account. It first draws the profile and avatar from the local
 * ParentPreferencesManager cache. It then refreshes the profile, subscription status and
 * notification switches from the server, each in a coroutine tied to the view lifecycle. Server
 * reads overwrite the cache and bindProfile redraws from it, so the cached values stay on screen
 * when the network fails. Asynchronous callbacks check _binding before touching views, because
 * they can finish after onDestroyView has cleared it. The profile and PIN dialogs rewire their
 * save button after showing, so a validation error keeps them open; the PIN dialog is built only
 * after the server reports whether a PIN exists.
 */
package com.renrabex.ui.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renrabex.R
import com.renrabex.databinding.FragmentReglagesBinding
import com.renrabex.network.NotificationPrefs
import com.renrabex.network.ParentApiClient
import com.renrabex.network.SetPinRequest
import com.renrabex.network.UpdateProfileRequest
import com.renrabex.ui.LoginActivity
import com.renrabex.ui.SubscriptionActivity
import com.renrabex.utils.ParentPreferencesManager
import com.renrabex.utils.PhotoStorage
import com.renrabex.utils.SubscriptionManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ReglagesFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so late callbacks test _binding instead.
     */
    private var _binding: FragmentReglagesBinding? = null
    private val binding get() = _binding!!

    /**
     * Registered during construction, which meets the rule that result launchers must be
     * registered before the fragment is started.
     */
    private val pickAvatar: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null && _binding != null) {
            val ctx = requireContext()
            if (PhotoStorage.copyFrom(ctx, uri, PhotoStorage.parentFile(ctx))) showAvatar()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReglagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A single cache instance is shared by the listeners, dialogs and coroutines below, so
        // every write lands where bindProfile reads.
        val prefs = ParentPreferencesManager(requireContext())
        // Cached values are drawn before any network call, so the screen is filled immediately.
        bindProfile(prefs)
        showAvatar()

        binding.itemProfile.setOnClickListener { showEditProfileDialog(prefs) }
        binding.avatarProfile.setOnClickListener { pickAvatar.launch("image/*") }

        // On recharge le profil depuis le serveur
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val serverProfile = ParentApiClient.service.getProfile()
                // The name is replaced only when the server sends one, while the email is always
                // replaced.
                serverProfile.name?.let { prefs.name = it }
                prefs.email = serverProfile.email
                // bindProfile inclut l'avatar lettre
                if (_binding != null) bindProfile(prefs)
            } catch (_: Exception) {
                // Serveur injoignable : on garde les données du cache
            }
        }

        val subManager = SubscriptionManager(requireContext())
        // Local state is shown at once and replaced after refreshFromBackend returns.
        binding.tvSubscriptionStatus.text = if (subManager.isPremium()) "Premium ✓" else "Gratuit"
        // Refresh depuis le backend
        viewLifecycleOwner.lifecycleScope.launch {
            subManager.refreshFromBackend()
            if (_binding != null) {
                binding.tvSubscriptionStatus.text = if (subManager.isPremium()) "Premium ✓" else "Gratuit"
            }
        }
        binding.itemSubscription.setOnClickListener {
            startActivity(Intent(requireContext(), SubscriptionActivity::class.java))
        }

        binding.btnLogout.setOnClickListener {
            // The local session and the API token are cleared before the login screen starts.
            prefs.logout()
            ParentApiClient.clearToken()
            val intent = Intent(requireContext(), LoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK drops the existing activities, so Back cannot
            // return to this screen after logout.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }

        binding.itemChangePin.setOnClickListener { showSetPinDialog() }

        setupNotificationSwitches()
    }

    private fun setupNotificationSwitches() {
        // Until this fetch succeeds, the switches keep their layout defaults.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val prefs = ParentApiClient.service.getNotifPrefs()
                if (_binding != null) {
                    binding.switchNotifDetection.isChecked = prefs.on_detection
                    binding.switchNotifSummary.isChecked   = prefs.daily_summary
                }
            } catch (_: Exception) {
                // Serveur injoignable : les switches restent dans leur état par défaut
            }
        }

        // A click listener fires only on user taps, after the switch has toggled. The programmatic
        // isChecked assignments above therefore do not trigger a push, and the new state is
        // already readable when the preferences are sent.
        val pushToggle = View.OnClickListener { pushNotifPrefs() }
        binding.switchNotifDetection.setOnClickListener(pushToggle)
        binding.switchNotifSummary.setOnClickListener(pushToggle)
    }

    /**
     * Sends both switch states together as one NotificationPrefs on every tap. On failure the
     * switch keeps its new position and only a toast is shown.
     */
    private fun pushNotifPrefs() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                ParentApiClient.service.updateNotifPrefs(
                    NotificationPrefs(
                        on_detection  = binding.switchNotifDetection.isChecked,
                        daily_summary = binding.switchNotifSummary.isChecked
                    )
                )
            } catch (e: CancellationException) {
                // Rethrown so that leaving the screen ends the request silently instead of showing
                // the failure toast.
                throw e
            } catch (_: Exception) {
                // isAdded guards requireContext, which throws once the fragment is detached.
                if (isAdded) Toast.makeText(requireContext(), "Préférence non enregistrée — vérifiez la connexion", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Exactly one of the photo and the letter avatar is visible: the photo when loadInto succeeds,
     * otherwise the letter.
     */
    private fun showAvatar() {
        if (_binding == null) return
        val file = PhotoStorage.parentFile(requireContext())
        val loaded = PhotoStorage.loadInto(binding.ivProfileAvatar, file)
        binding.ivProfileAvatar.visibility = if (loaded) View.VISIBLE else View.GONE
        binding.tvAvatarLetter.visibility = if (loaded) View.GONE else View.VISIBLE
    }

    private fun bindProfile(prefs: ParentPreferencesManager) {
        val savedName = prefs.name
        val displayName = savedName.ifBlank {
            prefs.email.substringBefore("@").replace(".", " ").ifBlank { "Administrateur" }
        }

        binding.tvProfileName.text  = displayName
        binding.tvProfileEmail.text = prefs.email
        binding.tvAvatarLetter.text = displayName.firstOrNull()?.uppercase() ?: "A"
    }

    private fun showEditProfileDialog(prefs: ParentPreferencesManager) {
        val ctx = requireContext()
        // Converts 16 dp to pixels. At density 2.0 this gives 32 px of side padding and 16 px at
        // the top.
        val dp = (16 * resources.displayMetrics.density).toInt()
        val nameField  = EditText(ctx).apply {
            hint      = "Nom"
            setText(prefs.name)
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS
        }
        val emailField = EditText(ctx).apply {
            hint      = "Email"
            setText(prefs.email)
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        val container = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp, dp / 2, dp, 0)
            addView(nameField)
            addView(emailField)
        }

        val dialog = AlertDialog.Builder(ctx)
            .setTitle("Modifier le profil")
            .setView(container)
            .setPositiveButton("Enregistrer", null) // géré ci-dessous pour pouvoir bloquer sur erreur
            .setNegativeButton("Annuler", null)
            .create()

        dialog.setOnShowListener {
            // Overriding the button after show stops the automatic dismissal, so the dialog stays
            // open on invalid input and closes only after a successful save.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val newName  = nameField.text?.toString()?.trim() ?: ""
                val newEmail = emailField.text?.toString()?.trim() ?: ""

                // Only the email is validated; a blank name is allowed.
                if (newEmail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
                    emailField.error = "Email invalide"
                    return@setOnClickListener
                }

                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        // A blank name is sent as null. The server reply is stored as the new
                        // cache, and the typed name is kept only if the reply has no name.
                        val updated = ParentApiClient.service.updateProfile(
                            UpdateProfileRequest(
                                newName.ifBlank { null },
                                newEmail
                            )
                        )
                        prefs.name  = updated.name ?: newName
                        prefs.email = updated.email
                        if (_binding != null) bindProfile(prefs)
                        Toast.makeText(ctx, "Profil mis à jour", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    } catch (e: HttpException) {
                        // A 409 reply is treated as an email already in use and shown on the
                        // field, keeping the dialog open for correction.
                        if (e.code() == 409) {
                            emailField.error = "Email déjà utilisé"
                        } else {
                            Toast.makeText(ctx, "Erreur serveur (${e.code()})", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (_: Exception) {
                        Toast.makeText(ctx, "Serveur injoignable", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        dialog.show()
    }

    private fun showSetPinDialog() {
        // Whether a PIN already exists is read from the server profile first. It decides which
        // fields the dialog shows and whether the current PIN is required.
        viewLifecycleOwner.lifecycleScope.launch {
            // L'état "défini/pas défini" vient du serveur. En cas d'échec réseau,
            // on ne construit pas la boîte de dialogue.
            val pinConfigured = try {
                ParentApiClient.service.getProfile().pin_configured
            } catch (e: CancellationException) {
                // Leaving the screen cancels the request: no dialog and no error then.
                throw e
            } catch (_: Exception) {
                // On a network failure no dialog is built, so the user cannot try to set a PIN
                // without knowing its current state.
                Toast.makeText(requireContext(), "Serveur injoignable — impossible de modifier le PIN", Toast.LENGTH_SHORT).show()
                return@launch
            }
            buildPinDialog(pinConfigured)
        }
    }

    private fun buildPinDialog(pinConfigured: Boolean) {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_set_pin, null)

        val tvPinIntro = dialogView.findViewById<TextView>(R.id.tvPinIntro)
        val tilCurrentPin  = dialogView.findViewById<TextInputLayout>(R.id.tilCurrentPin)
        val tilPin         = dialogView.findViewById<TextInputLayout>(R.id.tilPin)
        val tilPinConfirm  = dialogView.findViewById<TextInputLayout>(R.id.tilPinConfirm)
        val etCurrentPin   = dialogView.findViewById<TextInputEditText>(R.id.etCurrentPin)
        val etPin          = dialogView.findViewById<TextInputEditText>(R.id.etPin)
        val etPinConfirm   = dialogView.findViewById<TextInputEditText>(R.id.etPinConfirm)

        // The current PIN field appears only when a PIN is already configured.
        tilCurrentPin.visibility = if (pinConfigured) View.VISIBLE else View.GONE
        tvPinIntro.text = if (pinConfigured) {
            "Ce PIN protège l'accès à l'application et la déconnexion de l'appareil de votre enfant."
        } else {
            "Aucun PIN n'est défini. Ce PIN protégera l'accès à l'application et la déconnexion de l'appareil de votre enfant."
        }

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(if (pinConfigured) "Modifier le code PIN" else "Définir un code PIN")
            .setView(dialogView)
            .setPositiveButton("Enregistrer", null)
            .setNegativeButton("Annuler", null)
            .create()

        dialog.setOnShowListener {
            val saveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            saveButton.setOnClickListener {
                val currentPin = etCurrentPin.text?.toString() ?: ""
                val pin        = etPin.text?.toString() ?: ""
                val pinConfirm = etPinConfirm.text?.toString() ?: ""

                // Errors from the previous attempt are cleared, so only the rule that fails now is
                // shown.
                tilCurrentPin.error = null
                tilPin.error        = null
                tilPinConfirm.error = null

                // Checks run in order: current PIN present, new PIN of 4 to 6 digits, new PIN
                // different from the current one, confirmation equal. Only the first failure is
                // reported.
                if (pinConfigured && currentPin.isBlank()) {
                    tilCurrentPin.error = "Saisissez votre PIN actuel"
                    return@setOnClickListener
                }
                // The pattern accepts only 4 to 6 digits. For example, "1234" passes, while "12a4"
                // and "1234567" are rejected.
                if (!pin.matches(Regex("^\\d{4,6}$"))) {
                    tilPin.error = "4 à 6 chiffres"
                    return@setOnClickListener
                }
                if (pinConfigured && pin == currentPin) {
                    tilPin.error = "Le nouveau PIN doit être différent de l'actuel"
                    return@setOnClickListener
                }
                if (pinConfirm != pin) {
                    tilPinConfirm.error = "Les codes ne correspondent pas"
                    return@setOnClickListener
                }

                // Disabled while the request runs, to prevent a second submission. Each failure
                // path enables it again.
                saveButton.isEnabled = false
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        ParentApiClient.service.setPin(
                            SetPinRequest(pin, currentPin.takeIf { it.isNotBlank() })
                        )
                        Toast.makeText(requireContext(), if (pinConfigured) "PIN modifié" else "PIN enregistré", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    } catch (e: HttpException) {
                        saveButton.isEnabled = true
                        when (e.code()) {
                            // 400 and 403 are shown on the current PIN field; any other status is
                            // shown on the new PIN field.
                            400  -> tilCurrentPin.error = "PIN actuel requis"
                            403  -> tilCurrentPin.error = "PIN actuel incorrect"
                            else -> tilPin.error = "Erreur serveur (${e.code()})"
                        }
                    } catch (_: Exception) {
                        saveButton.isEnabled = true
                        tilPin.error = "Serveur injoignable"
                    }
                }
            }
        }
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. The null checks in pending callbacks rely on this.
        _binding = null
    }
}
