/*
 * Drives the login screen under Robolectric against a ParentBackendStub server that each test
 * starts and stops. setUp creates the one account the tests log in with, then builds the activity,
 * so the screen starts with no saved session but with a known email and password on the server.
 * Each test fills the two fields and taps the button through submit. It then checks what the
 * activity did: the activity it started, the saved preferences, the error text or the field
 * errors.
 */
package com.renrabex

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.renrabex.network.ParentApiClient
import com.renrabex.network.RegisterRequest
import com.renrabex.stub.ParentBackendStub
import com.renrabex.ui.LoginActivity
import com.renrabex.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var stub: ParentBackendStub
    private lateinit var activity: LoginActivity

    @Before fun setUp() {
        stub = startStub()
        // The account is made directly through the API client; the returned token is ignored, so
        // prefs still hold no session and LoginActivity shows its form.
        runBlocking { ParentApiClient.service.register(RegisterRequest("awa@example.com", "secret123")) }
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /**
     * startStub in the next test starts a new server on another free port and points server_url at
     * it.
     */
    @After fun tearDown() = stub.stop()

    private fun submit(email: String, password: String) {
        activity.findViewById<TextView>(R.id.etEmail).text = email
        activity.findViewById<TextView>(R.id.etPassword).text = password
        activity.findViewById<View>(R.id.btnLogin).performClick()
    }

    /**
     * Gives the field's error as a String, or null when none is shown, so assertNull can check
     * that an error was cleared.
     */
    private fun error(id: Int) = activity.findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun loginSavesSessionAndOpensMain() {
        submit("awa@example.com", "secret123")
        // The login request finishes off the main thread, so waitFor keeps idling the main looper
        // until MainActivity has been asked to start; the checks on prefs hold only after that.
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertEquals("awa@example.com", prefs().email)
        assert(prefs().isLoggedIn())
        assert(activity.isFinishing)
    }

    @Test
    fun wrongPasswordShowsError() {
        submit("awa@example.com", "wrong")
        val tvError = activity.findViewById<TextView>(R.id.tvError)
        // The server answers 401 for a wrong password, and the message only appears after that
        // reply, hence the wait on visibility.
        waitFor { tvError.visibility == View.VISIBLE }
        assertEquals("Email ou mot de passe incorrect", tvError.text.toString())
        assertFalse(prefs().isLoggedIn())
    }

    @Test
    fun formChecksSendNothing() {
        submit("", "")
        // These errors are read right after the click with no waiting, so the empty-field and
        // email checks run in the click itself.
        assertEquals("Champ obligatoire", error(R.id.tilEmail))
        assertEquals("Champ obligatoire", error(R.id.tilPassword))
        submit("awa@", "secret123")
        assertEquals("Adresse e-mail invalide", error(R.id.tilEmail))
        // The password error from the first submit is cleared once that field is filled.
        assertNull(error(R.id.tilPassword))
        // With the looper idle, no started activity and a progress bar still GONE show that the
        // invalid form started no login.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }
}
