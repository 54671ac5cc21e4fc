/*
 * Checks where MainActivity, the launcher, sends the user. With no saved session it starts
 * LoginActivity and finishes. After signUp it shows the bottom navigation with its four tabs,
 * selects Accueil first and can switch to Réglages.
 */
package com.renrabex

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renrabex.ui.LoginActivity
import com.renrabex.ui.MainActivity
import com.renrabex.ui.fragments.AccueilFragment
import com.renrabex.ui.fragments.ReglagesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var stub: com.renrabex.stub.ParentBackendStub

    @Before fun setUp() { stub = startStub() }
    @After fun tearDown() = stub.stop()

    @Test
    fun loggedOutHandsOverToLogin() {
        // Only create is run, and the handover is already visible then.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loggedInShowsTabsWithAccueilFirst() {
        // signUp saves a session before the launcher is built, so the same launcher keeps the user
        // on the tabs.
        signUp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        assertEquals(listOf("Accueil", "Alertes", "Historique", "Réglages"),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertEquals(R.id.nav_accueil, nav.selectedItemId)
        // The first fragment is only in place after the looper runs, so waitFor idles it until
        // Accueil fills the container.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is AccueilFragment }

        activity.navigateToTab(R.id.nav_reglages)
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ReglagesFragment }
        // The navigation bar stays visible after the switch to the settings tab.
        assertEquals(View.VISIBLE, nav.visibility)
    }
}
