package wallet

import android.content.Context
import android.content.Intent
import app.ticketing2.ConnectionState
import app.ticketing2.ResultCallback
import eu.zensarel.sdkticketing.library.extensions.toTreat

/**
 * Wallet state callback registered while the user installs the wallet app: once the wallet
 * connects, the app opens again from its start, which then finds the wallet in place.
 */
class WalletState(private val context: Context) : ResultCallback {
    override fun onResult(connectionState: ConnectionState) {
        try {
            if (connectionState == ConnectionState.CONNECTED) {
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                    context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
