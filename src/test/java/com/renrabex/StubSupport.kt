package com.renrabex

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.renrabex.network.ParentApiClient
import com.renrabex.network.RegisterRequest
import com.renrabex.stub.ParentBackendStub
import com.renrabex.utils.ParentPreferencesManager
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in server and points the app's server_url setting at it, as a user would. */
fun startStub(): ParentBackendStub {
    val stub = ParentBackendStub().start()
    prefs().setServerUrl(stub.url())
    // The client object outlives each test's application: drop the service built for another stand-in.
    ParentApiClient.clearToken()
    return stub
}

fun prefs() = ParentPreferencesManager(RuntimeEnvironment.getApplication())

/** Registers an account on the stand-in and saves its session, then restarts the app's token restore. */
fun signUp(email: String = "parent@example.com", name: String? = "Awa Diallo"): String = runBlocking {
    val token = ParentApiClient.service.register(RegisterRequest(email, "secret123", name))
    prefs().saveSession(token.access_token, token.parent_id, token.email)
    RuntimeEnvironment.getApplication().onCreate()
    token.access_token
}

/** Runs the main looper until [done] holds: the app's requests finish on OkHttp's threads. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
