/*
 * Exercises the Réglages tab of MainActivity and the subscription screen it opens, against a
 * ParentBackendStub started before each test with one signed-up account. Most tests open the tab
 * through openSettings, act through views and AlertDialogs, then check both the screen and the
 * server, reading server state back with runBlocking calls on ParentApiClient.service. Checks that
 * depend on a server reply go through waitFor, because the app's requests finish on OkHttp
 * threads. Field checks that the form does itself during the click are asserted right after
 * confirmDialog.
 */
package com.renrabex

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.renrabex.network.NotificationPrefs
import com.renrabex.network.ParentApiClient
import com.renrabex.network.RegisterRequest
import com.renrabex.network.SetPinRequest
import com.renrabex.network.VerifyPinRequest
import com.renrabex.stub.ParentBackendStub
import com.renrabex.ui.LoginActivity
import com.renrabex.ui.MainActivity
import com.renrabex.ui.SubscriptionActivity
import com.renrabex.ui.fragments.AccueilFragment
import com.renrabex.utils.PhotoStorage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 11 to 15: the Réglages tab and the subscription screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var stub: ParentBackendStub
    private lateinit var activity: MainActivity

    @Before fun setUp() {
        stub = startStub()
        signUp("awa@example.com", "Awa Diallo")
    }

    @After fun tearDown() = stub.stop()

    private fun openSettings() {
        // launchMain waits for the Accueil tab's first load; the tab switch then adds the settings
        // fragment, and the wait ends once its views exist.
        activity = launchMain()
        activity.navigateToTab(R.id.nav_reglages)
        waitFor { activity.findViewById<View>(R.id.tvProfileName) != null }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun profileFromServerAndEditDialog() {
        openSettings()
        // The name comes from the server's profile, which register stored when signUp passed it.
        waitFor { text(R.id.tvProfileName) == "Awa Diallo" }
        runBlocking { ParentApiClient.service.register(RegisterRequest("other@example.com", "secret123")) }

        activity.findViewById<View>(R.id.itemProfile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The edit dialog's view is a LinearLayout whose first two children are the name and email
        // fields; the casts below depend on that order.
        val fields = shadowOf(latestDialog()).view as LinearLayout
        val name = fields.getChildAt(0) as EditText
        val email = fields.getChildAt(1) as EditText
        email.setText("awa@")
        confirmDialog()
        // A malformed email is refused inside the dialog, so its error is set as soon as the click
        // has run.
        assertEquals("Email invalide", email.error.toString())
        email.setText("other@example.com")
        confirmDialog()
        // A well-formed but taken email goes to the server; the error only appears after the 409
        // reply, hence waitFor.
        waitFor { email.error?.toString() == "Email déjà utilisé" }

        name.setText("Awa D.")
        email.setText("awa.d@example.com")
        confirmDialog()
        waitFor { text(R.id.tvProfileEmail) == "awa.d@example.com" }
        assertEquals("Awa D.", text(R.id.tvProfileName))
        // The avatar letter is the first letter of the new name: "Awa D." gives A.
        assertEquals("A", text(R.id.tvAvatarLetter))
        // The change must reach both the server's profile and the locally cached name.
        assertEquals("awa.d@example.com", runBlocking { ParentApiClient.service.getProfile().email })
        assertEquals("Awa D.", prefs().name)
    }

    @Test
    fun cachedProfileStaysWhenServerIsUnreachable() {
        // The cached name is set before launch. The server is stopped after the first load and
        // before the tab opens, so the tab's profile request fails and the cached values must stay
        // on screen.
        prefs().name = "Awa (cache)"
        activity = launchMain()
        stub.stop()
        activity.navigateToTab(R.id.nav_reglages)
        waitFor { activity.findViewById<View>(R.id.tvProfileName) != null }
        assertEquals("Awa (cache)", text(R.id.tvProfileName))
        // With the server down, this email can only come from the session that signUp saved.
        assertEquals("awa@example.com", text(R.id.tvProfileEmail))
    }

    @Test
    fun pickedPhotoReplacesTheLetter() {
        openSettings()
        activity.findViewById<View>(R.id.avatarProfile).performClick()
        // pickImage answers the GET_CONTENT request with a 64-byte file; the same bytes must end
        // up in the parent photo file, and the image view must replace the letter.
        val picked = pickImage(activity)
        assertEquals(picked.toList(), PhotoStorage.parentFile(activity).readBytes().toList())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivProfileAvatar).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvAvatarLetter).visibility)
    }

    private fun openPinDialog(): View {
        activity.findViewById<View>(R.id.itemChangePin).performClick()
        // The dialog only shows once a server reply has come back, so the wait is on the PIN field
        // being shown, not just on a dialog existing.
        waitFor { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.findViewById<View>(R.id.etPin)?.isShown == true }
        return shadowOf(latestDialog()).view
    }

    private fun enterPin(view: View, current: String, pin: String, confirm: String) {
        view.findViewById<TextView>(R.id.etCurrentPin).text = current
        view.findViewById<TextView>(R.id.etPin).text = pin
        view.findViewById<TextView>(R.id.etPinConfirm).text = confirm
        confirmDialog()
    }

    private fun error(view: View, id: Int) = view.findViewById<TextInputLayout>(id).error?.toString()
    /**
     * Asks the server directly whether a PIN matches, without going through the UI.
     */
    private fun pinValid(pin: String) = runBlocking { ParentApiClient.service.verifyPin(VerifyPinRequest(pin)).valid }

    @Test
    fun pinIsSetThenChangedWithTheCurrentOne() {
        openSettings()
        var view = openPinDialog()
        // With no PIN on the account yet, the current-PIN field is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tilCurrentPin).visibility)
        // 12a4 fails the 4-to-6-digit rule and 1234 against 1235 fails the confirmation; both are
        // checked in the dialog, since no wait precedes the asserts.
        enterPin(view, "", "12a4", "12a4")
        assertEquals("4 à 6 chiffres", error(view, R.id.tilPin))
        enterPin(view, "", "1234", "1235")
        assertEquals("Les codes ne correspondent pas", error(view, R.id.tilPinConfirm))
        enterPin(view, "", "1234", "1234")
        // A valid first PIN closes the dialog once the server accepts it; verifyPin then confirms
        // 1234 was stored.
        waitFor { !latestDialog().isShowing }
        assertTrue(pinValid("1234"))

        view = openPinDialog()
        // The account now has a PIN, so the field for the current one appears.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tilCurrentPin).visibility)
        enterPin(view, "", "5678", "5678")
        // An empty current PIN, and below a new PIN equal to the current one, are both refused in
        // the dialog before any request.
        assertEquals("Saisissez votre PIN actuel", error(view, R.id.tilCurrentPin))
        enterPin(view, "1234", "1234", "1234")
        assertEquals("Le nouveau PIN doit être différent de l'actuel", error(view, R.id.tilPin))
        enterPin(view, "9999", "5678", "5678")
        // A wrong current PIN is only caught by the server, which answers 403, so the field error
        // shows after that reply.
        waitFor { error(view, R.id.tilCurrentPin) == "PIN actuel incorrect" }
        enterPin(view, "1234", "5678", "5678")
        waitFor { !latestDialog().isShowing }
        assertTrue(pinValid("5678"))
    }

    @Test
    fun pinSetElsewhereMeanwhileAsksForTheCurrentOne() {
        openSettings()
        val view = openPinDialog()
        // The PIN is set on the server after the dialog opened without the current-PIN field. The
        // server then answers the form with 400 "PIN actuel requis", and the PIN set here stays
        // unchanged.
        runBlocking { ParentApiClient.service.setPin(SetPinRequest("4321")) }
        enterPin(view, "", "1234", "1234")
        waitFor { error(view, R.id.tilCurrentPin) == "PIN actuel requis" }
        assertTrue(pinValid("4321"))
    }

    @Test
    fun leavingWhileThePinStateLoadsShowsNoError() {
        openSettings()
        // Holding the stand-in's lock keeps the profile request waiting while the user leaves.
        synchronized(stub) {
            // The server's handle method is synchronized on the stub object, so while this block
            // holds that lock no request is answered; the click starts the load and the tab switch
            // happens before any reply.
            activity.findViewById<View>(R.id.itemChangePin).performClick()
            activity.navigateToTab(R.id.nav_accueil)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Leaving the block lets the delayed reply arrive after the fragment is gone; it must not
        // show the unreachable-server toast.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is AccueilFragment }
        assertFalse(ShadowToast.showedToast("Serveur injoignable — impossible de modifier le PIN"))
    }

    @Test
    fun notificationSwitchesLoadAndSendBoth() {
        // Detection alerts are turned off on the server before the tab opens, so that switch must
        // load unchecked while the summary keeps its default of true.
        runBlocking { ParentApiClient.service.updateNotifPrefs(NotificationPrefs(on_detection = false)) }
        openSettings()
        val detection = activity.findViewById<CompoundButton>(R.id.switchNotifDetection)
        val summary = activity.findViewById<CompoundButton>(R.id.switchNotifSummary)
        waitFor { !detection.isChecked }
        assertTrue(summary.isChecked)
        summary.performClick()
        // The server changes only the flags a request contains; the wait ends once it holds both
        // as false.
        waitFor { runBlocking { ParentApiClient.service.getNotifPrefs() } == NotificationPrefs(false, false) }
    }

    @Test
    fun subscriptionIsFreeUntilPaidAndOpensThePaymentPage() {
        openSettings()
        // No markPaid has run, so the payment status is inactive and the tab shows the free plan.
        waitFor { text(R.id.tvSubscriptionStatus) == "Gratuit" }
        activity.findViewById<View>(R.id.itemSubscription).performClick()
        // The subscription screen is built from the intent the tab started, so it receives
        // whatever that intent carries.
        val controller = Robolectric.buildActivity(SubscriptionActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val screen = controller.get()
        // Shadows the outer text helper so it reads views of the subscription screen instead.
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        waitFor { text(R.id.tvStatusTitle) == "Gratuit" }
        assertEquals("Mensuel — 1000 XAF / 30 jours", text(R.id.rbMonthly))
        assertEquals("Annuel — 10000 XAF / 365 jours", text(R.id.rbAnnual))
        // 12000 XAF is twelve months at the monthly 1000, shown beside the annual plan's 10000.
        assertEquals("12000 XAF", text(R.id.tvAnnualOldPrice))

        screen.findViewById<View>(R.id.cardAnnual).performClick()
        // Subscribing with the annual card chosen asks the server for a payment; the widget URL it
        // returns lies under the server's own pay/ path and is opened with ACTION_VIEW.
        screen.findViewById<View>(R.id.btnSubscribe).performClick()
        var opened: Intent? = null
        waitFor { shadowOf(screen).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertTrue(opened!!.dataString!!.startsWith(stub.url() + "pay/"))
        assertTrue(text(R.id.tvMessage).startsWith("Paiement de 10000 XAF"))

        stub.markPaid("awa@example.com", "ANNUAL")
        // markPaid puts paidUntil 365 days ahead; pause and resume make the screen fetch its
        // status again.
        controller.pause().resume()
        waitFor { text(R.id.tvStatusTitle) == "Premium Annuel" }
        // days_remaining is the whole days left before paidUntil. A few milliseconds have passed
        // since markPaid, so 364 days and 23:59:59 and a fraction truncates to 364.
        assertEquals("364 jours restants", text(R.id.tvStatusDetail))
    }

    @Test
    fun logoutClearsTheSessionAndOpensLogin() {
        openSettings()
        activity.findViewById<View>(R.id.btnLogout).performClick()
        // The session is cleared within the click itself, with no waiting.
        assertFalse(prefs().isLoggedIn())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // NEW_TASK with CLEAR_TASK leaves no task behind to return to the tabs.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)

        // A fresh launcher built after logout hands over to login again, so the session is gone
        // from the saved preferences too.
        val again = Robolectric.buildActivity(MainActivity::class.java).create().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
