/*
 * Runs the ticket checkout screen and hands control back to the main screen. onCreate reads the
 * tariff, discounted tariff, quantity, article code and optional coupon from intent extras into
 * the shared TariffViewModel. With a coupon it starts a Galrezo payment at once; otherwise it sets
 * the state to payment mode selection and loads the modes on the IO dispatcher. The Compose
 * screen, the back button (through finishAndOpenMain) and onActivityResult all read that same view
 * model. The view model is reset on destroy unless a configuration change caused it.
 */
package eu.zensarel.nfcniceticket.ui.payment.proceed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import app.payment4.PaymentStatus
import app.payment4.PaymentUtils
import app.payment4.ProceedContentLambda
import app.payment4.ProceedPaymentSection
import app.payment4.TariffViewModel
import app.galrezo.GalrezoPaymentMethod
import app.ui.theme.AppColors
import app.sidesheet.JsonCredentialsParser
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation
import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount
import eu.zensarel.sdkticketing.user.domain.entities.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProceedHCEPaymentComponentActivity : AppCompatActivity() {

    /**
     * Scoped to this activity, so its state survives rotation; every method here reads or writes
     * it.
     */
    val viewModel: TariffViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PaymentContent(showSheet: Boolean) {
        // A transparent bar whose navigation icon slot hosts the payment section; by the Material3
        // constructor order, the accent colour is the navigation icon content colour.
        TopAppBar(
            title = {},
            navigationIcon = { ProceedPaymentSection(showSheet, this@ProceedHCEPaymentComponentActivity).invoke(currentComposer, 0) },
            colors = TopAppBarColors(Color.Transparent, Color.Transparent, AppColors.accentColor, Color.Transparent, Color.Transparent)
        )
    }

    fun finishAndOpenMain() {
        try {
            // Any status not listed below, such as one in progress, leaves the activity open, so a
            // back press does nothing then.
            when (viewModel.loadingState.value) {
                PaymentStatus.SUCCESS -> {
                    // Finishing before the start and using NEW_TASK with CLEAR_TASK leaves
                    // MainActivity as the only screen in a fresh task.
                    finish()

                    val intent = Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra(MainActivity.SELECTED_ITEM_KEY, 2) // Add extra to indicate source
                    }
                    startActivity(intent)
                }

                // Every incomplete or failed outcome opens MainActivity with item 1, while success
                // uses item 2.
                PaymentStatus.NEED_PAYMENT_MODE_SELECTION,
                PaymentStatus.USER_TRIED_TO_CHOOSE_PAYMENT_METHOD_WITHOUT_CHECKING_THE_CGV,
                PaymentStatus.ERROR,
                PaymentStatus.PAYMENT_CANCELED_BY_USER -> {
                    finish()

                    val intent = Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra(MainActivity.SELECTED_ITEM_KEY, 1) // Add extra to indicate source
                    }
                    startActivity(intent)
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Failures are passed to toTreat and not rethrown, so a back press never crashes the
            // screen.
            e.toTreat()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)

            // Only a successful result for request 3235 that carries data is handled; all other
            // results are ignored.
            if (requestCode == 3235
                && resultCode == Activity.RESULT_OK
                && data != null
            ) {
                val uri = data.data
                if (uri != null) {
                    // Without a purchased tariff in the loaded data, no receipt is written.
                    val purchasedTariff = viewModel.loadedTariffData?.purchasedTariff
                    purchasedTariff?.let {
                        // Missing values fall back to empty defaults, and the plain tariff takes
                        // priority over the discounted tariff's inner one.
                        PaymentUtils.writePurchaseReceiptPdf(
                            viewModel.userState.value ?: User(),
                            uri,
                            this,
                            purchasedTariff,
                            viewModel.paymentMethodState.value ?: ApplicationInformation(),
                            viewModel.tariff ?: viewModel.tariffWithDiscount?.tariff ?: Tariff()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            // Tied to this activity's lifecycle, so every back press goes through the status check
            // in finishAndOpenMain.
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        finishAndOpenMain()
                    }
                }
            )

            // The tariffs arrive as JSON strings. A non-string extra fails the cast and is caught
            // by the outer handler.
            if (intent.hasExtra("tariff")) {
                viewModel.tariff = JsonCredentialsParser.fromJson(
                    Tariff::class.java,
                    intent.getSerializableExtra("tariff") as String
                )
            }
            if (intent.hasExtra("tariffWithDiscount")) {
                viewModel.tariffWithDiscount = JsonCredentialsParser.fromJson(
                    TariffWithDiscount::class.java,
                    intent.getSerializableExtra("tariffWithDiscount") as String
                )
            }
            // The number of tickets chosen before payment, which the checkout selects.
            viewModel.quantity = if (intent.hasExtra("quantity")) intent.getIntExtra("quantity", 1) else 1

            if (intent.hasExtra("articleCode")) {
                viewModel.articleCode = intent.getStringExtra("articleCode") ?: ""
            }

            // Falls back to the first article of the tariff, then of the discounted tariff. For
            // example, with no extra, a null tariff and discounted articles [A, B], A's code is
            // used.
            if (viewModel.articleCode.isEmpty()) {
                viewModel.articleCode =
                    viewModel.tariff?.articles?.firstOrNull()?.articleCode
                        ?: viewModel.tariffWithDiscount?.tariff?.articles?.firstOrNull()?.articleCode
                                ?: ""
            }

            // Left empty by every source, the screen exits through finishAndOpenMain, which acts
            // on whatever loading state the view model holds at this point.
            if (viewModel.articleCode.isEmpty())
                finishAndOpenMain()

            // The theme, a surface and a scaffold: PaymentContent(true) as its top bar, the payment
            // screen of the loading state as its content.
            setContent {
                ProceedContentLambda(this, 0).invoke(currentComposer, 0)
            }

            // A coupon code is stored as the order number and goes straight to the standard Galrezo
            // payment, skipping mode selection.
            if (intent.hasExtra("couponCode")) {
                viewModel.orderNumber = intent.getStringExtra("couponCode") ?: ""

                // Only on first creation, so recreating the activity after rotation does not start
                // a second verification.
                if (savedInstanceState == null) {
                    try {
                        // Separate try blocks mean a failure to set the busy flag still lets
                        // verification run.
                        viewModel.busyState.value = true
                    } catch (e: Exception) {
                        e.toTreat()
                    }

                    try {
                        viewModel.verifyPayment(GalrezoPaymentMethod.NORMAL, this, this)
                    } catch (e: Exception) {
                        e.toTreat()
                    }
                }
            } else {
                try {
                    // The state is set before the load is launched, so the screen shows mode
                    // selection straight away.
                    viewModel.loadingState.value = PaymentStatus.NEED_PAYMENT_MODE_SELECTION
                    // Launched in viewModelScope, so the load keeps running across activity
                    // recreation.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.loadPaymentModes()
                    }
                } catch (e: Exception) {
                    e.toTreat()
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()

            // Resetting only on a real finish keeps checkout state through rotation and clears it
            // when the user leaves.
            if (!isChangingConfigurations) viewModel.reset()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    companion object {
        /** Read by the screen's compiled lambdas; nothing depends on its value. */
        const val INITIAL_STATE = 0
    }
}
