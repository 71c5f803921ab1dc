/*
 * Sets the tutorial layout and its two button listeners in onCreate, with the whole setup inside
 * one try.
 */
package eu.zensarel.nfcniceticket.ui.others

import android.os.Bundle
import android.widget.Button
import app.listener.TutorialClickListener
import base.BaseActivity
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat

/**
 * Validation tutorial, opened from the menu and the card screen: how to validate a ticket, a back
 * button and a button to the support screen (TutorialClickListener 0 and 1).
 */
class TutoValidationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception, even one from super.onCreate or inflation, goes to toTreat instead of
        // crashing, and the screen keeps only what was set up before the failing step.
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_tuto_validation)
            findViewById<Button>(R.id.tutoValidationBackButton).setOnClickListener(TutorialClickListener(this, 0))
            findViewById<Button>(R.id.tutoValidationSupportButton).setOnClickListener(TutorialClickListener(this, 1))
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
