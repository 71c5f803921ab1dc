/*
 * Wraps the open ElvaVioActivity so that a failure code can be shown on it from any thread;
 * postCode only queues the view changes.
 */
package app.ui.remoteaction

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.elvaVio.ElvaVioActivity

/**
 * What ElvaVioService holds of the open ElvaVioActivity: the activity whose views it updates, and
 * where a failed remote-user step's code is shown (on the main thread) with the close button.
 */
class RemoteActionNotifier(val activity: ElvaVioActivity) {
    fun postCode(code: Int) {
        // Views may be touched only on the main thread, so the update is posted to its looper and
        // runs later.
        Handler(Looper.getMainLooper()).post {
            activity.findViewById<TextView>(R.id.text_1_status).text = activity.getString(R.string.remote_action_failed, code)
            val button = activity.findViewById<Button>(R.id.buttonLeft)
            button.visibility = View.VISIBLE
            button.text = activity.getString(R.string.text_status_remote_language_connect_label_2)
            // Closing leaves the screen.
            button.setOnClickListener { activity.finish() }
        }
    }
}
