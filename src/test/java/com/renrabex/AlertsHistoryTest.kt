package com.renrabex

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.renrabex.network.ParentApiClient
import com.renrabex.stub.ParentBackendStub
import com.renrabex.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 9 and 10: the Alertes and Historique tabs of the selected child. */
@RunWith(RobolectricTestRunner::class)
class AlertsHistoryTest {
    private lateinit var stub: ParentBackendStub

    @Before fun setUp() {
        stub = startStub()
        signUp()
    }

    @After fun tearDown() = stub.stop()

    /** Starts the app, then taps [tab] and waits for its [view]. */
    private fun openTab(tab: Int, view: Int): MainActivity = launchMain().also {
        it.navigateToTab(tab)
        waitFor { it.findViewById<View>(view) != null }
    }

    @Test
    fun alertsAboveThresholdUnlockTheLockedChild() {
        val id = addChild(stub, "Moussa")
        stub.reportState(id, "complete", 3, true)
        for (score in listOf(0.95f, 0.85f, 0.80f, 0.5f)) {
            stub.reportDetection(id, score, 0f, null, "com.video", "Vidéos", Duration.ofMinutes((score * 100).toLong()))
        }
        val activity = openTab(R.id.nav_alertes, R.id.rvAlerts)
        val list = activity.findViewById<RecyclerView>(R.id.rvAlerts)
        waitFor { list?.childCount == 2 }
        // Newest first: 0.85 came 85 minutes ago, 0.95 95 minutes ago.
        assertEquals(listOf("Nudité détectée", "85%", "Vidéos"), texts(list.getChildAt(0)).take(3))
        assertTrue(texts(list.getChildAt(1)).contains("95%"))

        list.getChildAt(0).findViewById<View>(R.id.btnUnlockAlert).performClick()
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals("Appareil débloqué avec succès", ShadowToast.getTextOfLatestToast())
        assertFalse(serverChild(id)!!.is_locked)
    }

    @Test
    fun alertsEmptyViewAndNoUnlockForAnUnlockedChild() {
        var activity = openTab(R.id.nav_alertes, R.id.rvAlerts)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyAlerts).visibility)

        val id = addChild(stub, "Moussa")
        stub.reportDetection(id, 0.80f, 0f, null, "com.video", "Vidéos", Duration.ZERO)
        activity = openTab(R.id.nav_alertes, R.id.rvAlerts)
        waitFor { activity.findViewById<View>(R.id.emptyAlerts)?.visibility == View.VISIBLE }

        stub.reportDetection(id, 0.9f, 0f, null, "com.video", "Vidéos", Duration.ZERO)
        activity = openTab(R.id.nav_alertes, R.id.rvAlerts)
        val list = activity.findViewById<RecyclerView>(R.id.rvAlerts)
        waitFor { list?.childCount == 1 }
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.btnUnlockAlert).visibility)
    }

    @Test
    fun historyListsFiftyWithCollapsibleText() {
        val id = addChild(stub, "Moussa")
        for (i in 1..55) stub.reportDetection(id, 0.9f, 0f, null, "com.video", "Vidéos", Duration.ofMinutes(i + 1L))
        stub.reportDetection(id, 0.2f, 0.9f, "mot ".repeat(400), "com.chat", "Chat", Duration.ZERO)
        val activity = openTab(R.id.nav_historique, R.id.tabLayout)
        val list = activity.findViewById<RecyclerView>(R.id.rvHistory)
        waitFor { list?.childCount ?: 0 > 0 }
        assertEquals(50, list.adapter!!.itemCount)

        val row = list.getChildAt(0)
        val text = row.findViewById<TextView>(R.id.tvExtractedText)
        assertEquals(4, text.maxLines)
        row.findViewById<View>(R.id.sensitiveContainer).performClick()
        assertEquals(Int.MAX_VALUE, text.maxLines)
        assertEquals("Voir moins", row.findViewById<TextView>(R.id.tvExpandHint).text.toString())
    }

    @Test
    fun statsShowTheServersFiguresForEachPeriod() {
        val id = addChild(stub, "Moussa")
        for (i in 0 until 40) {
            val app = listOf("Vidéos", "Chat", "Jeux")[i % 3]
            stub.reportDetection(id, if (i % 4 == 0) 0.3f else 0.9f, 0f, null, "com.$i", app, Duration.ofHours(i * 17L))
        }
        val activity = openTab(R.id.nav_historique, R.id.tabLayout)
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewStats).visibility)

        for ((button, period) in listOf(0 to "week", R.id.btnPeriodDay to "day", R.id.btnPeriodMonth to "month")) {
            if (button != 0) activity.findViewById<View>(button).performClick()
            val stats = runBlocking { ParentApiClient.service.getStats(id, period) }
            val chart = activity.findViewById<BarChart>(R.id.barChart)
            waitFor { chart.data?.entryCount == mapOf("day" to 1, "week" to 7, "month" to 30)[period] }
            assertTrue(stats.total > 0)
            assertEquals(stats.total.toString(), activity.findViewById<TextView>(R.id.tvTotalDetections).text.toString())
            assertEquals("${stats.efficacy_pct.toInt()}%", activity.findViewById<TextView>(R.id.tvEfficacy).text.toString())
            val apps = activity.findViewById<LinearLayout>(R.id.appStatsContainer)
            assertEquals(stats.by_app.size, apps.childCount)
            assertEquals(stats.by_app[0].app_name, texts(apps.getChildAt(0))[0])
        }
    }
}
