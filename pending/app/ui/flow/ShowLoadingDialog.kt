/*
 * Builds and shows a loading dialog over the given activity: it reuses the card-list layout with
 * the logo hidden, a looping animation, the app name and a cancel button wired to
 * ScreenClickDispatcher. The dialog is stored in the shared loadingDialog variable, and a call
 * made while it is showing returns without building another. Work runs between uiMutex.b and
 * uiMutex.e, and exceptions are passed to toTreat.
 */
package app.ui.flow

import android.app.AlertDialog
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.click.ScreenClickDispatcher
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat

/**
 * Function that enable a "Dialog" style show of the "Loading.." screen (an animated loading icon with a text).
 */
suspend fun ShowLoadingDialog(activity: MainActivity) {
    uiMutex.b()
    try {
        // Returning here still runs the finally block, so uiMutex.e is reached on this path too.
        if (loadingDialog?.isShowing() == true) return
        val inflater = activity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.activity_card_list, null)
        val logoImg = dialogView.findViewById<ImageView>(R.id.app_logo_img)
        logoImg.visibility = View.GONE

        val animationView = dialogView.findViewById<LottieAnimationView>(R.id.loading_dialog_animation)
        animationView.visibility = View.VISIBLE
        animationView.d()
        animationView.repeatCount = LottieDrawable.INFINITE
        animationView.g()

        val appNameTxt = dialogView.findViewById<TextView>(R.id.app_name_text)
        appNameTxt.text = activity.getText(R.string.app_name)
        appNameTxt.gravity = Gravity.CENTER_HORIZONTAL

        val cancelBtn = dialogView.findViewById<TextView>(R.id.cancel_btn)
        cancelBtn.setText(activity.getText(R.string.cancel))
        cancelBtn.setOnClickListener(ScreenClickDispatcher(activity, ClickedButtonId.BTN_CANCEL_DIALOG))

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setView(dialogView)
        loadingDialog = builder.create()
        // Back-press and outside taps cannot dismiss it, leaving the cancel button as the user's
        // way out.
        loadingDialog?.setCancelable(false)
        // If the activity is finishing, loadingDialog still holds the new dialog, but it is never
        // shown.
        if (!activity.isFinishing()) loadingDialog?.show()
    } catch (e: java.lang.Exception) {
        e.toTreat()
    } finally {
        uiMutex.e()
    }
}
