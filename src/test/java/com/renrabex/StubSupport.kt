package com.renrabex

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.renrabex.network.PairingRequest
import com.renrabex.network.ParentApiClient
import com.renrabex.network.RegisterRequest
import com.renrabex.stub.ParentBackendStub
import com.renrabex.ui.MainActivity
import com.renrabex.utils.ParentPreferencesManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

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

/** The texts a user sees under [v]: every visible, non-blank TextView. */
fun texts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOfNotNull(v.text.toString().takeIf { it.isNotBlank() })
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** Starts the app from its launcher and waits for the Accueil tab's first load. */
fun launchMain(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitFor { prefs().selectedChildId.isNotBlank() || activity.findViewById<View>(R.id.emptyChildren)?.visibility == View.VISIBLE }
    return activity
}

/** Creates a child as the parent does (pairing code), and pairs a device to it unless [model] is null. */
fun addChild(stub: ParentBackendStub, name: String, age: Int? = null, model: String? = "Tecno Spark 10"): String =
    runBlocking {
        val pairing = ParentApiClient.service.generatePairing(PairingRequest(name, age))
        if (model != null) stub.pairDevice(pairing.pairing_code, model)
        pairing.child_id
    }

fun serverChild(id: String) = runBlocking { ParentApiClient.service.getChildren().children.find { it.id == id } }

fun latestDialog() = ShadowAlertDialog.getLatestDialog() as AlertDialog

/** Taps the latest dialog's positive button, as the user confirms it. */
fun confirmDialog() {
    latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Answers the GetContent request that [activity] just made with a picked image; returns its bytes. */
fun pickImage(activity: Activity): ByteArray {
    val request = shadowOf(activity).nextStartedActivityForResult
    check(request.intent.action == Intent.ACTION_GET_CONTENT)
    val picked = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
    return picked.readBytes()
}
