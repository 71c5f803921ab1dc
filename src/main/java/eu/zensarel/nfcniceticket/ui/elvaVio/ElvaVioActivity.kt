/*
 * Shows a status screen while ElvaVioService works through pending remote user actions, and starts
 * that service if it is not already running. onCreate inflates the status layout and switches it
 * to a loading state. It then places a RemoteActionNotifier wrapping this activity in the
 * service's static callback slot, so the service can reach the screen when its work ends. The
 * static initViews is what the service posts to the main thread on success: it swaps the loading
 * animation for a language animation, sets the connect texts and turns the left button into a
 * close button. Every step catches its exceptions and hands them to toTreat.
 */
package eu.zensarel.nfcniceticket.ui.elvaVio

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.remoteaction.RemoteActionNotifier

class ElvaVioActivity: AppCompatActivity() {

    /**
     * Hides the left button and the static status image, then shows and starts the Lottie view and
     * fills both texts with the payment-processing strings. It must run after setContentView,
     * because every view it looks up belongs to screen_status.
     */
    fun showLoading() {

        try {
            val buttonTMP: Button = findViewById(R.id.buttonLeft)
            buttonTMP.visibility = View.GONE

            val imageViewTMP: ImageView = findViewById(R.id.image_0_status)
            imageViewTMP.visibility = View.GONE

            val image0TMP: LottieAnimationView = findViewById(R.id.image_1_status)
            image0TMP.visibility = View.VISIBLE
            image0TMP.playAnimation()

            val text0TMP: TextView = findViewById(R.id.text_0_status)
            text0TMP.text = getString(R.string.remote_action_preparing_payment_processing)

            val text1TMP: TextView = findViewById(R.id.text_1_status)
            text1TMP.text = getString(R.string.remote_action_payment_processing_context)

        } catch (e: Exception){
            e.toTreat()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            setContentView(R.layout.screen_status)

            showLoading()

            // The callback is registered before the running check, so a service that is already
            // running reports to this new screen instead of the one it had before.
            ElvaVioService.setActivityCallback(RemoteActionNotifier(this@ElvaVioActivity))

            // When the service is already running, no second start is sent; this screen then only
            // waits for the callback registered above.
            if (!ElvaVioService.getIsRunning()) {
                try {
                    val intent = Intent(applicationContext, ElvaVioService::class.java)
                    // From API 26 the start goes through startForegroundService, which the service
                    // answers by calling startForeground inside showNotification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(applicationContext, intent)
                    } else {
                        applicationContext.startService(intent)
                    }
                } catch (e: Exception) {
                    e.toTreat()
                }
            }
        } catch (e: Exception){
            e.toTreat()
        }
    }

    companion object {
        /**
         * Runs on the main thread, posted by ElvaVioService once neither user-action step has
         * failed. The activity must already show screen_status.
         */
        fun initViews(activity: ElvaVioActivity){
            try {
                activity.findViewById<TextView>(R.id.text_0_status).text =
                    activity.resources.getString(R.string.text_status_initial_title)

                val imageViewTMP: ImageView = activity.findViewById(R.id.image_0_status)
                val image0TMP: LottieAnimationView = activity.findViewById(R.id.image_1_status)
                val buttonTMP: Button = activity.findViewById(R.id.buttonLeft)
                val imageLanguageTMP: LottieAnimationView =
                    activity.findViewById(R.id.image_language_status)

                imageViewTMP.visibility = View.GONE
                image0TMP.visibility = View.GONE

                imageLanguageTMP.visibility = View.GONE
                imageLanguageTMP.visibility = View.VISIBLE
                imageLanguageTMP.cancelAnimation()
                imageLanguageTMP.setAnimation(R.raw.lottie_language_use_remote_connect)
                imageLanguageTMP.repeatCount = 0
                imageLanguageTMP.playAnimation()

                activity.findViewById<TextView>(R.id.text_0_status).text =
                    activity.getString(R.string.text_status_remote_language_connect_title_0)

                activity.findViewById<TextView>(R.id.text_1_status).text =
                    activity.getString(R.string.text_status_remote_language_connect_text_1)

                buttonTMP.visibility = View.VISIBLE
                buttonTMP.text = activity.getString(R.string.text_status_remote_language_connect_label_2)

                // ElvaVioService calls stopSelf right after posting initViews, so the only thing
                // left for the button to do is close the screen.
                activity.findViewById<Button>(R.id.buttonLeft).setOnClickListener {
                    activity.finish()
                }
            } catch (e: Exception){
                e.toTreat()
            }
        }
    }
}
