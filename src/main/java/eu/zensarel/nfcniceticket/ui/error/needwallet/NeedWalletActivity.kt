/*
 * Shows the need-wallet screen: onCreate inflates its layout and attaches a ScreenClickDispatcher
 * with code 6 to the create-account view. Any exception goes to toTreat, and if inflation or the
 * lookup throws, the listener is never attached.
 */
package eu.zensarel.nfcniceticket.ui.error.needwallet

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.ScreenClickDispatcher
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import nfc.connection.NfcApplicationCleaner

class NeedWalletActivity : AppCompatActivity() {
    private val viewModel: NfcApplicationCleaner by viewModels()

    // add click listeners on create
     public override fun onCreate(savedInstanceState: Bundle?) {
         try {
             super.onCreate(savedInstanceState)
             setContentView(R.layout.activity_need_wallet)
            // Add the click listener to the button
             val createChildBtn: View = findViewById<View>(R.id.tv_create_new_account)
             createChildBtn.setOnClickListener(ScreenClickDispatcher(this, 6))
         } catch (e: java.lang.Exception) { e.toTreat() }
    }
}
