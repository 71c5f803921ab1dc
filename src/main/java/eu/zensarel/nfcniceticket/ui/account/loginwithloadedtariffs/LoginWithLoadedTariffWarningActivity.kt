/*
 * Shows a warning screen. onCreate inflates the layout and routes the system back action to an
 * ActivityEventHandler with code 3. Each onResume attaches WarningClickListener instances with ids
 * 0, 1 and 2 to the checkout text, the close-transaction text and the back image. Exceptions in
 * both callbacks go to toTreat instead of propagating.
 */
package eu.zensarel.nfcniceticket.ui.account.loginwithloadedtariffs

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import base.BaseActivity
import app.callbacks.ActivityEventHandler
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import warning.WarningClickListener

class LoginWithLoadedTariffWarningActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_login_with_loaded_tariffs_warning)

            onBackPressedDispatcher.addCallback(
                this,
                ActivityEventHandler(this, 3)
            )
        } catch (e: Exception) {
            toTreat(e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()

            // Listeners are set again on every resume, but setOnClickListener replaces the view's
            // previous listener, so repeated resumes never stack handlers.
            findViewById<TextView>(R.id.checkout).setOnClickListener(
                WarningClickListener(
                    this,
                    id = 0
                )
            )

            findViewById<TextView>(R.id.close_transaction).setOnClickListener(
                WarningClickListener(
                    this,
                    id = 1
                )
            )

            findViewById<ImageView>(R.id.back).setOnClickListener(
                WarningClickListener(
                    this,
                    id = 2
                )
            )
        } catch (e: Exception) {
            toTreat(e)
        }
    }
}
