/*
 * Shows the help screen. It inflates the layout and installs the toolbar as the action bar, with
 * an up arrow and an empty title. It then gives each of the two buttons a NeedHelpClickListener,
 * told apart only by the index 0 or 1. All overrides except onPrepareOptionsMenu catch exceptions
 * and pass them to toTreat, so they are not thrown further.
 */
package eu.zensarel.nfcniceticket.ui.needHelp

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.ui.help.NeedHelpClickListener

class NeedHelpActivity : BaseActivity() {
    companion object {
        /** Read by the screen's compiled Compose and click code, which pass it on unchanged. */
        const val initialValue = 0
    }

    /**
     * Nullable so that a layout without the view leaves the field null; the safe-call
     * setOnClickListener below then does nothing instead of throwing.
     */
    var firstButton: Button? = null
    var secondButton: Button? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_need_help)

            // toolbar
            val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            // This must run in onCreate. onCreateOptionsMenu later reads supportActionBar, which
            // stays null without this call, and the up arrow would then not appear.
            setSupportActionBar(toolbar)

            //First Button
            firstButton = findViewById<View>(R.id.needHelpFirstButton) as Button?
            //Second Button
            secondButton = findViewById<View>(R.id.needHelpSecondButton) as Button?
            firstButton?.setOnClickListener(NeedHelpClickListener(this, 0))
            // The indices 0 and 1 are the only difference between the two listeners, so swapping
            // them swaps what the buttons do.
            secondButton?.setOnClickListener(NeedHelpClickListener(this, 1))
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onStop() {
        try {
            super.onStop()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val inflater = menuInflater
            inflater.inflate(R.menu.nav_menu, menu)
            val actionBar = supportActionBar
            if (actionBar != null) {
                // The empty title leaves only the up arrow and the menu in the bar.
                actionBar.title = ""
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
            return super.onCreateOptionsMenu(menu)
        } catch (e: Exception) {
            e.toTreat()
        }
        // Reached only after a caught exception; returning true still shows the menu.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // android.R.id.home is the up arrow enabled in onCreateOptionsMenu, and it acts the
            // same as the back button.
            if (item.itemId == android.R.id.home) {
                onBackPressed()
                return true
            }
            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            e.toTreat()
        }
        // Reached only after a caught exception; the event is reported as handled.
        return true
    }

    override fun onResume() {
        try {
            super.onResume()
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
