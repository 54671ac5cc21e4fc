package com.renrabex

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrabex.stub.ParentBackendStub
import com.renrabex.ui.ChildDetailActivity
import com.renrabex.utils.PhotoStorage
import java.text.SimpleDateFormat
import java.time.Clock
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 6, 7 and 8: the child card, its actions and the child's photo. */
@RunWith(RobolectricTestRunner::class)
class ChildDetailTest {
    private lateinit var stub: ParentBackendStub
    private lateinit var activity: ChildDetailActivity

    @Before fun setUp() {
        stub = startStub()
        signUp()
    }

    @After fun tearDown() = stub.stop()

    private fun open(childId: String) {
        activity = Robolectric.buildActivity(
            ChildDetailActivity::class.java,
            Intent().putExtra(ChildDetailActivity.EXTRA_CHILD_ID, childId)
        ).setup().get()
        waitFor { text(R.id.tvName).isNotEmpty() }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun visibility(id: Int) = activity.findViewById<View>(id).visibility
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun cardShowsThePairedChildFromTheServer() {
        val id = addChild(stub, "Moussa", 11)
        stub.reportState(id, "partial", 2, false)
        stub.reportDetection(id, 0.9f, 0f, null, "com.video", "Vidéos", Duration.ofMinutes(30))
        val home = launchMain()
        val rows = home.findViewById<RecyclerView>(R.id.rvChildren)
        waitFor { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        activity = Robolectric.buildActivity(ChildDetailActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        waitFor { text(R.id.tvName) == "Moussa" }

        assertEquals("11 ans", text(R.id.tvAge))
        assertEquals("En ligne", text(R.id.tvOnlineStatus))
        assertEquals("Partielle", text(R.id.tvProtectionLevel))
        assertEquals("1", text(R.id.tvDetectionCount))
        assertEquals("Il y a 30 min", text(R.id.tvLastActivity))
        assertEquals("Tecno Spark 10", text(R.id.tvDevice))
        assertEquals(SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE).format(Date()), text(R.id.tvPairedAt))
        assertEquals("2 / 3 avertissements utilisés aujourd'hui", text(R.id.tvWarningsState))
        assertEquals("11 ans", text(R.id.tvAgeSetting))
        assertEquals("Élevé", text(R.id.tvIntensitySetting))
        assertEquals("Aucun", text(R.id.tvKeywordsSetting))
        assertEquals(View.GONE, visibility(R.id.cardPairing))
        assertEquals(View.VISIBLE, visibility(R.id.btnDisconnect))
        assertEquals(View.GONE, visibility(R.id.btnUnlock))

        for ((level, label) in listOf("complete" to "Complète", "degraded" to "Dégradée", "inactive" to "Inactive")) {
            stub.reportState(id, level, 0, false)
            activity.loadChild()
            waitFor { text(R.id.tvProtectionLevel) == label }
        }
        assertEquals("Hors ligne", text(R.id.tvOnlineStatus))
    }

    @Test
    fun unpairedChildShowsItsCodeAndExpiry() {
        val fresh = addChild(stub, "Aïcha", model = null)
        stub.clock = Clock.offset(Clock.systemUTC(), Duration.ofHours(-25))
        val expired = addChild(stub, "Fatou", model = null)

        open(fresh)
        assertEquals("Âge non renseigné", text(R.id.tvAge))
        assertEquals("Hors ligne", text(R.id.tvOnlineStatus))
        assertEquals("Inactive", text(R.id.tvProtectionLevel))
        assertEquals("Aucune", text(R.id.tvLastActivity))
        assertEquals("Appareil non identifié", text(R.id.tvDevice))
        assertEquals("Non lié", text(R.id.tvPairedAt))
        assertEquals(serverChild(fresh)!!.pairing_code, text(R.id.tvPairingCode))
        assertTrue(text(R.id.tvPairingExpiry).startsWith("Valide encore 23h "))
        assertEquals(View.GONE, visibility(R.id.btnDisconnect))

        open(expired)
        assertEquals("Code expiré", text(R.id.tvPairingExpiry))
    }

    @Test
    fun missingChildIdClosesTheScreen() {
        // finish() in onCreate: the platform goes straight to onDestroy, with no onResume.
        val screen = Robolectric.buildActivity(ChildDetailActivity::class.java).create().get()
        assertTrue(screen.isFinishing)
        assertEquals("Enfant introuvable", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unlockDisconnectAndRegenerateReachTheServer() {
        val id = addChild(stub, "Moussa")
        stub.reportState(id, "complete", 3, true)
        open(id)

        click(R.id.btnUnlock)
        waitFor { visibility(R.id.btnUnlock) == View.GONE }
        assertEquals(false, serverChild(id)!!.is_locked)

        click(R.id.btnDisconnect)
        confirmDialog()
        waitFor { visibility(R.id.cardPairing) == View.VISIBLE }
        assertEquals(false, serverChild(id)!!.is_active)
        assertEquals(View.GONE, visibility(R.id.btnDisconnect))

        val old = text(R.id.tvPairingCode)
        click(R.id.btnRegenerateCode)
        waitFor { text(R.id.tvPairingCode) != old }
        assertEquals(serverChild(id)!!.pairing_code, text(R.id.tvPairingCode))
    }

    @Test
    fun warningLimitAndResetReachTheServer() {
        val id = addChild(stub, "Moussa")
        stub.reportState(id, "complete", 2, false)
        open(id)

        click(R.id.btnWarningLimit)
        shadowOf(latestDialog()).clickOnItem(4)
        waitFor { text(R.id.btnWarningLimit) == "5" }
        assertEquals(5, serverChild(id)!!.warning_limit)

        click(R.id.btnResetWarnings)
        waitFor { text(R.id.tvWarningsState).startsWith("0 / 5") }
        assertEquals(0, serverChild(id)!!.warnings_used)

        stub.stop()
        click(R.id.btnResetWarnings)
        waitFor { ShadowToast.getTextOfLatestToast() == "Échec — vérifiez la connexion" }
    }

    @Test
    fun settingsReachTheServer() {
        val id = addChild(stub, "Moussa", 10)
        open(id)

        click(R.id.itemAge)
        (shadowOf(latestDialog()).view as EditText).setText("30")
        confirmDialog()
        assertEquals("Âge invalide (1 à 25)", ShadowToast.getTextOfLatestToast())
        click(R.id.itemAge)
        (shadowOf(latestDialog()).view as EditText).setText("12")
        confirmDialog()
        waitFor { text(R.id.tvAgeSetting) == "12 ans" }
        assertEquals(12, serverChild(id)!!.age)

        click(R.id.itemIntensity)
        shadowOf(latestDialog()).clickOnItem(2)
        waitFor { text(R.id.tvIntensitySetting) == "Très élevé" }
        assertEquals("tres_eleve", serverChild(id)!!.block_intensity)

        click(R.id.itemKeywords)
        (shadowOf(latestDialog()).view as EditText).setText("a, b\n\nc,")
        confirmDialog()
        waitFor { text(R.id.tvKeywordsSetting) == "3 mot(s)" }
        assertEquals("a, b\n\nc,", serverChild(id)!!.custom_keywords)
    }

    @Test
    fun deleteRemovesTheChildAndTheSelection() {
        val id = addChild(stub, "Moussa")
        prefs().selectedChildId = id
        open(id)
        click(R.id.btnDelete)
        confirmDialog()
        waitFor { activity.isFinishing }
        assertNull(serverChild(id))
        assertEquals("", prefs().selectedChildId)
    }

    @Test
    fun pickedPhotoReplacesTheInitial() {
        val id = addChild(stub, "Moussa")
        open(id)
        assertEquals("M", text(R.id.tvAvatar))
        click(R.id.avatarChild)
        val picked = pickImage(activity)
        assertEquals(picked.toList(), PhotoStorage.childFile(activity, id).readBytes().toList())
        assertEquals(View.VISIBLE, visibility(R.id.ivAvatar))
        assertEquals(View.GONE, visibility(R.id.tvAvatar))
    }
}
