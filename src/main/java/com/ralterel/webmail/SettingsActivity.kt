/*
 * Hosts SettingsFragment in the container under a toolbar action bar. It also wires the shared
 * billing events, so buttons in settings can launch purchases or open Play Store pages.
 */
package com.ralterel.webmail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralterel.webmail.ui.SettingsFragment
import com.ralterel.webmail.ui.observeBillingEvents

/** The settings screen, opened from the sign-in screen's menu. */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById(R.id.toolbar))
        observeBillingEvents(this)
        // Only on a fresh start: on recreation the fragment manager restores the shown fragment
        // itself, and a replace here would discard its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, SettingsFragment.newInstance()).commit()
        }
    }
}
