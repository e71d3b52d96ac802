/*
 * Shows one of three fragments in a container, chosen from the bottom navigation, and wires the
 * billing events so the fragments' buttons can act. Each selection replaces the container's
 * fragment with a new instance. The home fragment is shown on a fresh start.
 */
package com.ralterel.webmail.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralterel.webmail.R

/** After sign-in: the home part, the premium part and the settings, one at a time. */
class SubscriptionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        setSupportActionBar(findViewById(R.id.toolbar))
        observeBillingEvents(this)
        // Returning true marks the item as selected in the navigation bar.
        findViewById<BottomNavigationView>(R.id.navigation).setOnItemSelectedListener {
            show(it.itemId)
            true
        }
        // After recreation the fragment manager restores the shown fragment, so home is set only
        // on a fresh start.
        if (savedInstanceState == null) {
            show(R.id.nav_home)
        }
    }

    /**
     * Any id other than premium or settings, nav_home included, shows home.
     */
    private fun show(itemId: Int) {
        val fragment = when (itemId) {
            R.id.nav_premium -> PremiumFragment.newInstance()
            R.id.nav_settings -> SettingsFragment.newInstance()
            else -> HomeFragment.newInstance()
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
