/*
 * Routes the user at startup. It shows a loading dialog that cannot be dismissed, then sends a
 * logged-in user to installation and anyone else to the account screen with the pre-installation
 * origin, finishing itself in both cases. The dialog is kept in a field so onDestroy can close it.
 */
package eu.zensarel.nfcniceticket.ui.preinstallation

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity
import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat

import origin.AccountOrigin
import app.ticketing2.UserAuthHelper
import wallet.prefs.WalletPrefs

class PreInstallationActivity : AppCompatActivity() {
	private var progressDialog: AlertDialog? = null
	
	override fun onCreate(savedInstanceState: Bundle?) {
		try {
			super.onCreate(savedInstanceState)
			
			try {
				val builder = AlertDialog.Builder(this)
				// Back presses and outside taps cannot close the dialog while routing runs.
				builder.setCancelable(false)
				builder.setView(R.layout.layout_loading_dialog)
				progressDialog = builder.create()
				progressDialog!!.show()
			} catch (e: Exception) {
				e.toTreat()
			}
			
			// A null result means no user is logged in.
			if (UserAuthHelper.loadLoggedInUser(this, this) != null) {
				this@PreInstallationActivity.finish()
				this@PreInstallationActivity.startActivity(
					Intent(
						this@PreInstallationActivity,
						InstallationComponentActivity::class.java
					)
				)
			} else {
				val wallet = WalletPrefs(applicationContext)
				this@PreInstallationActivity.finish()
				MyAccountActivity.start(
					this@PreInstallationActivity,
					AccountOrigin.FROM_PREINSTALLATION_ACTIVITY
				)
			}
		} catch (e: Exception) {
			e.toTreat()
		}
	}
	
	override fun onDestroy() {
		// The dialog is dismissed before super.onDestroy so its window is not left attached, and
		// the field is cleared.
		if (progressDialog != null) {
			progressDialog!!.dismiss()
			progressDialog = null
		}
		
		super.onDestroy()
	}
}
