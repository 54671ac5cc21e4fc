/*
 * Lets a parent generate a pairing code for a child. The generate button checks the entered name
 * and optional age, then calls the pairing service in a coroutine tied to the activity's
 * lifecycle. On success the code and its validity notice are shown, the generate button is hidden,
 * and the done button appears; the done button closes the screen. On failure the exception message
 * is shown, and in every case the progress bar is hidden again and the button re-enabled.
 */
package com.renrabex.ui.pairing

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renrabex.R
import com.renrabex.network.PairingRequest
import com.renrabex.network.ParentApiClient
import kotlinx.coroutines.launch

class PairingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pairing)

        val etChildName   = findViewById<EditText>(R.id.etChildName)
        val btnGenerate   = findViewById<Button>(R.id.btnGenerateCode)
        val tvCode        = findViewById<TextView>(R.id.tvPairingCode)
        val tvExpiry      = findViewById<TextView>(R.id.tvExpiry)
        val progressBar   = findViewById<ProgressBar>(R.id.progressBar)
        val tvError       = findViewById<TextView>(R.id.tvError)
        val btnDone       = findViewById<Button>(R.id.btnDone)
        val etChildAge    = findViewById<EditText>(R.id.etChildAge)

        btnDone.setOnClickListener { finish() }

        btnGenerate.setOnClickListener {
            val childName = etChildName.text.toString().trim()
            // The name is trimmed first, so input made only of spaces counts as empty and stops
            // here before any network call.
            if (childName.isEmpty()) {
                etChildName.error = "Entrez le prénom de l'enfant"
                return@setOnClickListener
            }
            val childAgeStr = etChildAge.text.toString().trim()
            val childAge = childAgeStr.toIntOrNull()
            // Age is optional: an empty field passes with childAge null and is sent that way,
            // while "abc" fails toIntOrNull and "18" falls outside 1..17, so both are rejected.
            if (childAgeStr.isNotEmpty() && (childAge == null || childAge !in 1..17)) {
                etChildAge.error = "Âge entre 1 et 17 ans"
                return@setOnClickListener
            }

            progressBar.visibility = View.VISIBLE
            tvError.visibility     = View.GONE
            // Disabling the button blocks a second request while one is still running.
            btnGenerate.isEnabled  = false

            // The coroutine runs on the main dispatcher of lifecycleScope, so views can be updated
            // directly, and it is cancelled if the activity is destroyed.
            lifecycleScope.launch {
                try {
                    val resp = ParentApiClient.service.generatePairing(
                        PairingRequest(childName, childAge)
                    )
                    tvCode.text              = resp.pairing_code
                    tvExpiry.text            = "Valide 24h — installez l'app Enfant et entrez ce code"
                    tvCode.visibility            = View.VISIBLE
                    tvExpiry.visibility          = View.VISIBLE
                    btnDone.visibility           = View.VISIBLE
                    btnGenerate.visibility       = View.GONE
                } catch (e: Exception) {
                    // Any exception from the call or from the view updates ends up here, shown
                    // through its message.
                    tvError.text       = "Erreur : ${e.message}"
                    tvError.visibility = View.VISIBLE
                } finally {
                    // Because this is in finally, it runs on both success and failure; after a
                    // success the button is re-enabled but stays hidden.
                    progressBar.visibility = View.GONE
                    btnGenerate.isEnabled  = true
                }
            }
        }
    }
}
