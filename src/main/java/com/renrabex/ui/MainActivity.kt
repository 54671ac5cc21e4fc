package com.renrabex.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renrabex.R
import com.renrabex.ui.fragments.AccueilFragment
import com.renrabex.ui.fragments.AlertesFragment
import com.renrabex.ui.fragments.HistoriqueFragment
import com.renrabex.ui.fragments.ReglagesFragment
import com.renrabex.utils.ParentPreferencesManager

/**
 * Launcher: hands over to LoginActivity when no session is saved, otherwise hosts the four tabs
 * of the bottom navigation, Accueil first.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var bottomNav: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ParentPreferencesManager(this).isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        bottomNav = findViewById(R.id.bottomNav)
        bottomNav.setOnItemSelectedListener { item ->
            val fragment: Fragment = when (item.itemId) {
                R.id.nav_alertes -> AlertesFragment()
                R.id.nav_historique -> HistoriqueFragment()
                R.id.nav_reglages -> ReglagesFragment()
                else -> AccueilFragment()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
            true
        }
        // A recreated activity keeps the tab the fragment manager restored.
        if (savedInstanceState == null) navigateToTab(R.id.nav_accueil)
    }

    /** Selects a tab as if its item had been tapped. */
    fun navigateToTab(itemId: Int) {
        bottomNav.selectedItemId = itemId
    }
}
