/*
 * Runs the installation screen. It shows a loading card, starts the view model, and reacts to each
 * InstallationState published on installationEvent. Depending on the state, it shows an error
 * dialog, replaces the loading card with a finished message and a next button, opens MainActivity
 * on a chosen bottom-navigation item in a fresh task, or closes the app. The observer is
 * registered before viewModel.run so that states emitted by that run are delivered, and it is
 * removed in onDestroy. Each step catches exceptions and passes them to ErrorReporter.
 */
package eu.zensarel.nfcniceticket.ui.installation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import dialogs.DialogHelper
import reporting.ErrorReporter
import helpers.ActionHelper
import helpers.ButtonClickListener
import setup.InstallationState
import setup.InstallationViewModel
import viewmodel.PaymentClickListener
import prefs.PrefsHelper

class InstallationActivity : AppCompatActivity() {

    private val viewModel : InstallationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            // Set content view first
            setContentView(R.layout.activity_installation)

            val progressBar: ProgressBar = findViewById(R.id.progressBar)

            // Only non-null content from getContentIfNotHandled is handled. It is cast to
            // InstallationState, and the when statement picks the reaction.
            viewModel.installationEvent.observe(this) { result ->
                result.let {
                    val state = result.getContentIfNotHandled() as InstallationState?

                    if (state != null) {
                        when (state) {
                            // If the state carries no errorCode, the dialog gets the code of
                            // GLOBAL_UNKNOWN_ERROR instead. The "A_CLOSE_APP" key is passed along
                            // as the dialog's action.
                            InstallationState.INSTALLATION_NOT_AVAILABLE -> DialogHelper.showDialog(
                                this,
                                this,
                                state.errorCode
                                    ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code,
                                "A_CLOSE_APP"
                            )
                            InstallationState.INSTALLATION_END_WITHOUT_ERROR -> {
                                try {
                                    // Each flag defaults to false when unset. If either flag is
                                    // true, the user goes straight to MainActivity on item 1.
                                    // Otherwise the finished message is shown in place on this
                                    // screen.
                                    if(PrefsHelper.getFlag(
                                            "USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION", false
                                        ) || PrefsHelper.getFlag(
                                            "USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION", false
                                    )) {
                                        try {
                                            // CLEAR_TASK combined with NEW_TASK starts
                                            // MainActivity as the root of a fresh task, so back
                                            // from there does not return to this screen.
                                            finish()
                                            val intent = Intent(this, MainActivity::class.java)
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                            // Tells MainActivity which bottom navigation item to
                                            // select: 1 on this path, and 2 for
                                            // CONNECTED_USER_ALL_OK.
                                            intent.putExtra("BOTTOM_NAVIGATION_SELECTED_ITEM", 1)
                                            startActivity(intent)
                                        } catch (e: Exception) {
                                            ErrorReporter.report(e)
                                        }
                                    }
                                    else {
                                        // Change title text
                                        findViewById<TextView>(R.id.title).text = "";

                                        // These views belong to the same item_chargement card that
                                        // showLoadingState filled, so this branch swaps the card's
                                        // content rather than creating new views.
                                        val itemChargement =
                                            findViewById<FrameLayout>(R.id.item_chargement)
                                        val img =
                                            itemChargement.findViewById<ImageView>(R.id.img)
                                        val endOfInstallationAnimationView =
                                            itemChargement.findViewById<LottieAnimationView>(R.id.endOfInstallationAnimationView)
                                        val imgGif =
                                            itemChargement.findViewById<LottieAnimationView>(R.id.img_gif)
                                        val button =
                                            itemChargement.findViewById<Button>(R.id.button_action)

                                        // Hides the static image and the loading animation started
                                        // in showLoadingState, so only the check animation remains
                                        // visible once it is shown again.
                                        img.visibility = View.GONE
                                        imgGif.visibility = View.GONE
                                        endOfInstallationAnimationView.visibility = View.GONE

                                        endOfInstallationAnimationView.visibility = View.VISIBLE
                                        // Stops whatever the view was playing before the check
                                        // composition is loaded. A repeat count of 0 plays the new
                                        // animation a single time.
                                        endOfInstallationAnimationView.cancelAnimation()
                                        endOfInstallationAnimationView.setAnimation(R.raw.check)
                                        endOfInstallationAnimationView.setRepeatCount(0)
                                        endOfInstallationAnimationView.playAnimation()
                                        itemChargement.findViewById<TextView>(R.id.title).text =
                                            getString(R.string.finally_installation_title)
                                        itemChargement.findViewById<TextView>(R.id.info).text =
                                            getString(R.string.finally_installation_text)

                                        // Reuses the button from showLoadingState. New text and a
                                        // new listener replace the close-app ones, with
                                        // BUTTON_ACTION_OPEN_MAIN_PAGE (10) as the action.
                                        button.visibility = View.VISIBLE
                                        button.text = getString(R.string.next)
                                        button.setOnClickListener(
                                            PaymentClickListener(
                                                BUTTON_ACTION_OPEN_MAIN_PAGE,
                                                this
                                            )
                                        )
                                    }
                                } catch (e: Exception) {
                                    // This inner catch covers both the navigation path and the
                                    // finished-message path, so a failure in either is reported
                                    // and the observer keeps running.
                                    ErrorReporter.report(e)
                                }

                            }


                            // Follows the same fresh-task navigation as the flagged path above,
                            // but selects item 2.
                            InstallationState.CONNECTED_USER_ALL_OK -> {
                                finish()
                                val intent = Intent(this, MainActivity::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.putExtra(
                                    "BOTTOM_NAVIGATION_SELECTED_ITEM",
                                    2
                                )
                                startActivity(intent)
                            }

                            // Shows the dialog with the code 7 and no action key.
                            InstallationState.CONNECTED_USER_NO_NFC -> DialogHelper.showDialog(
                                this,
                                this,
                                7,
                                null
                            )

                            // Closes the app directly, without a dialog.
                            InstallationState.CONNECTED_USER_INFO -> {
                                ActionHelper.closeApp(this)
                            }
                        }
                    }
                }
            }


            // The loading card is set up before run starts, so it is already on screen while
            // installation proceeds.
            showLoadingState()

            viewModel.run(this)

        } catch (exception: Exception) {

            ErrorReporter.report(exception)
        }
    }

    /**
     * Puts the card into its loading look. It makes card_load visible, gives the button its text
     * and a ButtonClickListener with BUTTON_ACTION_CLOSE_APP (3), hides the static image, shows
     * and plays img_gif, and sets the loading title and info texts. The
     * INSTALLATION_END_WITHOUT_ERROR branch later overwrites each of these.
     */
    private fun showLoadingState() {
        try {
            // Start loading animation




            findViewById<View>(R.id.card_load).visibility = View.VISIBLE

            val itemChargement = findViewById<FrameLayout>(R.id.item_chargement)
            val button = itemChargement.findViewById<Button>(R.id.button_action)

            button.visibility = View.VISIBLE
            // The button stays usable during loading, and its listener receives the button itself,
            // the close-app action and this activity.
            button.text = this.resources.getText(R.string.prevent_me_when_finish)
            button.setOnClickListener(
                ButtonClickListener(
                    button,
                    BUTTON_ACTION_CLOSE_APP,
                    this
                )
            )

            itemChargement.findViewById<ImageView>(R.id.img).visibility = View.GONE
            itemChargement.findViewById<LottieAnimationView>(R.id.img_gif).visibility =View.VISIBLE
            itemChargement.findViewById<LottieAnimationView>(R.id.img_gif).playAnimation()
            itemChargement.findViewById<TextView>(R.id.title).text = getString(R.string.loading)
            itemChargement.findViewById<TextView>(R.id.info).text = getString(R.string.loading_info)



        } catch (exception: Exception) {

            ErrorReporter.report(exception)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // Removes the installationEvent observer registered in onCreate.
            viewModel.installationEvent.removeObservers(this)

        } catch(e: Exception){
            ErrorReporter.report(e)

        }
    }

    /**
     * Action codes handed to the click listeners: 3 is used while loading, and 10 once
     * installation ends without error.
     */
    companion object {
        // Button action types
        private const val BUTTON_ACTION_CLOSE_APP = 3
        private const val BUTTON_ACTION_OPEN_MAIN_PAGE = 10
    }
}
