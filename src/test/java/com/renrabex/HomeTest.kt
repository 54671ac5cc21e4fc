package com.renrabex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrabex.network.ParentApiClient
import com.renrabex.stub.ParentBackendStub
import com.renrabex.ui.MainActivity
import com.renrabex.ui.fragments.AlertesFragment
import com.renrabex.ui.fragments.ReglagesFragment
import com.renrabex.ui.pairing.PairingActivity
import java.time.Duration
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

/** Jobs 3, 4 and 5: the Accueil tab, adding a child, deleting a child. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var stub: ParentBackendStub

    @Before fun setUp() {
        stub = startStub()
        signUp("awa.diallo@example.com", name = null)
    }

    @After fun tearDown() = stub.stop()

    private fun rows(activity: MainActivity, id: Int) = activity.findViewById<RecyclerView>(id)

    @Test
    fun homeShowsChildrenLatestDetectionsAndBell() {
        val moussa = addChild(stub, "Moussa", 11)
        stub.reportState(moussa, "complete", 0, false)
        for (i in 1..6) stub.reportDetection(moussa, 0.1f * i, 0f, null, "com.app$i", "App $i", Duration.ofMinutes(60L * i))
        addChild(stub, "Aïcha", model = null)

        val activity = launchMain()
        assertEquals(moussa, prefs().selectedChildId)
        val children = rows(activity, R.id.rvChildren)
        waitFor { children.childCount == 2 }
        assertEquals(listOf("Moussa, 11 ans", "Protégé", "6 détections"), texts(children.getChildAt(0)))
        assertEquals(listOf("Aïcha", "Non appairé"), texts(children.getChildAt(1)))
        assertEquals("awa diallo", activity.findViewById<TextView>(R.id.tvParentName).text.toString())

        val recent = rows(activity, R.id.rvRecentDetections)
        waitFor { recent.adapter?.itemCount == 5 }
        // The newest is App 1 (0.10), the oldest of the five App 5 (0.50): no alert above 0.80.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.notificationDot).visibility)
        stub.reportDetection(moussa, 0.81f, 0f, null, "com.app7", "App 7", Duration.ZERO)
        activity.findViewById<View>(R.id.btnProfile).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ReglagesFragment }
        activity.navigateToTab(R.id.nav_accueil)
        waitFor { activity.findViewById<View>(R.id.notificationDot)?.visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.btnNotifications).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is AlertesFragment }
    }

    @Test
    fun noChildShowsEmptyState() {
        val activity = launchMain()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyChildren).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.notificationDot).visibility)
        assertEquals("", prefs().selectedChildId)
    }

    @Test
    fun addChildShowsTheServersCode() {
        val home = launchMain()
        home.findViewById<View>(R.id.btnAddChild).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PairingActivity::class.java.name, intent.component?.className)
        val pairing = Robolectric.buildActivity(PairingActivity::class.java, intent).setup().get()
        val name = pairing.findViewById<TextView>(R.id.etChildName)
        val age = pairing.findViewById<TextView>(R.id.etChildAge)
        val generate = pairing.findViewById<View>(R.id.btnGenerateCode)

        generate.performClick()
        assertEquals("Entrez le prénom de l'enfant", name.error.toString())
        name.text = "Moussa"
        age.text = "18"
        generate.performClick()
        assertEquals("Âge entre 1 et 17 ans", age.error.toString())
        assertEquals(0, runBlocking { ParentApiClient.service.getChildren().total })

        age.text = "9"
        generate.performClick()
        val code = pairing.findViewById<TextView>(R.id.tvPairingCode)
        waitFor { code.visibility == View.VISIBLE }
        val child = runBlocking { ParentApiClient.service.getChildren().children.single() }
        assertEquals(child.pairing_code, code.text.toString())
        assertEquals(9, child.age)
        assertEquals(View.VISIBLE, pairing.findViewById<View>(R.id.btnDone).visibility)
    }

    @Test
    fun deletingTheSelectedChildFallsBackToTheFirst() {
        val first = addChild(stub, "Moussa")
        val second = addChild(stub, "Aïcha")
        stub.reportDetection(first, 0.9f, 0f, null, "com.video", "Vidéos", Duration.ZERO)
        prefs().selectedChildId = second
        val activity = launchMain()
        val children = rows(activity, R.id.rvChildren)
        waitFor { children.childCount == 2 }

        children.getChildAt(1).findViewById<View>(R.id.btnDeleteChild).performClick()
        confirmDialog()
        waitFor { children.adapter?.itemCount == 1 && prefs().selectedChildId == first }
        assertEquals(null, serverChild(second))
        assertTrue(texts(children).contains("Moussa"))
        assertFalse(texts(children).contains("Aïcha"))

        // Deleting the last child also clears its recent detections.
        val recent = rows(activity, R.id.rvRecentDetections)
        waitFor { recent.adapter?.itemCount == 1 }
        children.getChildAt(0).findViewById<View>(R.id.btnDeleteChild).performClick()
        confirmDialog()
        waitFor { activity.findViewById<View>(R.id.emptyChildren).visibility == View.VISIBLE }
        assertEquals(0, recent.adapter!!.itemCount)
    }
}
