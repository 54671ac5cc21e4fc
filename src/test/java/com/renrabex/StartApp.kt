package com.renrabex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renrabex.network.PairingRequest
import com.renrabex.network.ParentApiClient
import com.renrabex.network.RegisterRequest
import com.renrabex.network.LoginRequest
import com.renrabex.ui.LoginActivity
import com.renrabex.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the stand-in server, points
 * server_url at it, starts the app from its launcher activity and prints each screen it lands on.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val stub = startStub()
        println("Stand-in server: ${stub.url()}")
        // An account and a paired child with detections, made on the stand-in as the parent and
        // the child's phone would.
        runBlocking {
            ParentApiClient.service.register(RegisterRequest("parent@example.com", "secret123", "Awa Diallo"))
            ParentApiClient.setToken(ParentApiClient.service.login(LoginRequest("parent@example.com", "secret123")).access_token)
            val code = ParentApiClient.service.generatePairing(PairingRequest("Moussa", 11)).pairing_code
            val child = stub.pairDevice(code, "Tecno Spark 10")
            stub.reportState(child, "complete", 1, false)
            stub.reportDetection(child, 0.92f, 0.1f, null, "com.example.video", "Vidéos", Duration.ofMinutes(30))
            stub.reportDetection(child, 0.2f, 0.4f, "bonjour", "com.example.chat", "Chat", Duration.ofHours(3))
        }
        ParentApiClient.clearToken()

        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Logged out, the launcher hands over to the login screen.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().get()
        printScreen(login)

        login.findViewById<TextView>(R.id.etEmail).text = "parent@example.com"
        login.findViewById<TextView>(R.id.etPassword).text = "secret123"
        login.findViewById<View>(R.id.btnLogin).performClick()
        var next: Intent? = null
        waitFor { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        waitFor { main.findViewById<View>(R.id.rvChildren)?.let { (it as ViewGroup).childCount > 0 } == true }
        printScreen(main)
        stub.stop()
    }

    private fun printScreen(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) println("  " + v.text)
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(activity.window.decorView)
    }
}
