package com.renrabex.ui

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renrabex.R
import com.renrabex.network.LoginRequest
import com.renrabex.network.ParentApiClient
import com.renrabex.utils.ParentPreferencesManager
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val tilEmail    = findViewById<TextInputLayout>(R.id.tilEmail)
        val etEmail     = findViewById<TextInputEditText>(R.id.etEmail)
        val tilPassword = findViewById<TextInputLayout>(R.id.tilPassword)
        val etPassword  = findViewById<TextInputEditText>(R.id.etPassword)
        val btnLogin    = findViewById<Button>(R.id.btnLogin)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val tvError     = findViewById<TextView>(R.id.tvError)

        btnLogin.setOnClickListener {
            val email    = etEmail.text?.toString()?.trim() ?: ""
            val password = etPassword.text?.toString() ?: ""

            tilEmail.error = when {
                email.isEmpty() -> getString(R.string.error_required_field)
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> getString(R.string.error_invalid_email)
                else -> null
            }
            tilPassword.error = if (password.isEmpty()) getString(R.string.error_required_field) else null
            tvError.visibility = View.GONE
            // A field in error sends nothing.
            if (tilEmail.error != null || tilPassword.error != null) return@setOnClickListener

            progressBar.visibility = View.VISIBLE
            btnLogin.isEnabled = false
            lifecycleScope.launch {
                try {
                    val resp = ParentApiClient.service.login(LoginRequest(email, password))
                    ParentPreferencesManager(this@LoginActivity)
                        .saveSession(resp.access_token, resp.parent_id, resp.email)
                    ParentApiClient.setToken(resp.access_token)
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finish()
                } catch (e: HttpException) {
                    tvError.text = if (e.code() == 401) "Email ou mot de passe incorrect"
                        else getString(R.string.error_server)
                    tvError.visibility = View.VISIBLE
                } catch (_: Exception) {
                    tvError.text = getString(R.string.error_network)
                    tvError.visibility = View.VISIBLE
                } finally {
                    progressBar.visibility = View.GONE
                    btnLogin.isEnabled = true
                }
            }
        }
    }
}
