/*
 * Shows alert information for a tariff or a web ticket item in a Compose screen. onCreate reads a
 * serialized tariff or itemWeb, an optional LoadedTariff and a showAlertOnly flag from the intent.
 * It then parses the tariff's alerts into alertsFirst and alertsSecond and builds a title from
 * whichever item is present. The title is worked out twice: once into the activity title, and once
 * into screenTitle, which is wrapped in a Ref.ObjectRef and handed to TariffInfoLambda as the
 * Compose content. titleContent is the top bar composable, and its back button finishes the
 * activity.
 */
package eu.zensarel.nfcniceticket.ui.tariff

import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.tariff.ui.TariffInfoLambda
import kotlin.jvm.internal.Ref
import codec.ByteOps
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff
import eu.zensarel.sdkticketing.types.tariff.Tariff
import app.ticket.model.TicketItemSummary
import app.parser.AlertParser
import elsania.AlertBundle
import elsania.ElsaNia
import app.payment4.PaymentUtils
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

class TariffInformationComponentActivity : ComponentActivity() {
    companion object {
        /** Read by the screen's compiled Compose and click code, which pass it on unchanged. */
        const val DEFAULT_INDEX = 0
    }


    @JvmField var tariff: Tariff? = null
    @JvmField var itemWeb: TicketItemSummary? = null
    @JvmField var tariffDescription: LoadedTariff? = null

    @JvmField var showAlertOnly = false
    /**
     * Both are built from the tariff's alerts, so when tariff is null the parsers are handed null.
     */
    @JvmField var alertsFirst: AlertBundle? = null
    @JvmField var alertsSecond: ElsaNia? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // A window feature has to be requested before any content is set, and here content is
            // only set later through setContent.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            if (intent != null) {
                try {
                    // If the extra is present but not a String, the cast throws and the inner
                    // catch skips the rest of this block, so later fields keep their defaults.
                    if (intent.hasExtra("tariff")) {
                        tariff = ByteOps.deserialize(
                            Tariff::class.java,
                            (intent.getSerializableExtra("tariff") as String)
                        ) as Tariff?
                    } else if(intent.hasExtra("itemWeb")) {
                        itemWeb = ByteOps.deserialize(
                            TicketItemSummary::class.java,
                            (intent.getSerializableExtra("itemWeb") as String)
                        ) as TicketItemSummary?
                    }

                    if(intent.hasExtra("showAlertOnly"))
                        showAlertOnly = intent.getBooleanExtra("showAlertOnly", false)

                    if (intent.hasExtra("tariffDescription"))
                        tariffDescription = ByteOps.deserialize(
                            LoadedTariff::class.java,
                            (intent.getSerializableExtra("tariffDescription") as String)) as LoadedTariff?

                    alertsFirst = AlertParser.parseAlertDescriptions(tariff?.tariffElement?.alerts)
                    alertsSecond = AlertParser.parsePurchaseAlert(tariff?.tariffElement?.alerts)

                    // Builds the title from a name plus a price. The itemWeb amount is divided by
                    // 100 before formatting, so 250 is formatted as 2.5, while the tariff price is
                    // passed as it is.
                    if (showAlertOnly) {
                        tariff?.let {
                            val name = it.tariffElement?.name ?: ""
                            val price = PaymentUtils.formatPrice(it.price)+"€"
                            title = getString(R.string.alert_info_screen_title, name, price)
                        }

                        itemWeb?.let {
                            val title = it.title ?: ""
                            val price = PaymentUtils.formatPrice(it.amount.toDouble()/100)+"€"
                            this.title = getString(R.string.alert_info_screen_title, title, price)
                        }
                    }

                    // Runs after the showAlertOnly block and replaces its title whenever it
                    // assigns. A tariff or tariffDescription gives the tariff name; otherwise an
                    // itemWeb gives its title. A null name or title is appended as the text null.
                    if (tariff == null && tariffDescription == null) {
                        if (itemWeb != null || tariffDescription != null) title =
                            getString(R.string.alert_info) + " - " + itemWeb?.title
                    } else {
                        title = getString(R.string.alert_info) + " - " + tariff?.tariffElement?.name
                    }
                }catch (ex: Exception){
                    ex.toTreat()
                }
            }

            // Runs even when reading the extras failed, using whatever fields were set.
            // screenTitle stays empty when no item was loaded.
            try {
                var screenTitle = ""

                if (showAlertOnly) {
                    tariff?.let {
                        val name = it.tariffElement?.name ?: ""
                        val price = PaymentUtils.formatPrice(it.price)+"€"
                        screenTitle = getString(R.string.alert_info_screen_title, name, price)
                    }

                    itemWeb?.let {
                        val title = it.title ?: ""
                        val price = PaymentUtils.formatPrice(it.amount.toDouble()/100)+"€"
                        screenTitle = getString(R.string.alert_info_screen_title, title, price)
                    }
                }

                if (tariff == null && tariffDescription == null) {
                    if (itemWeb != null || tariffDescription != null)
                        screenTitle = getString(R.string.alert_info) + " - " + itemWeb?.title
                } else {
                    screenTitle = getString(R.string.alert_info) + " - " + tariff?.tariffElement?.name
                }

                // The screen's scaffold: its bar shows screenTitle, its content the tariff screen.
                val title = Ref.ObjectRef<String>().apply { element = screenTitle }
                setContent { TariffInfoLambda(this, title, 0).invoke(currentComposer, 0) }
            }catch (ex: Exception){
                ex.toTreat()
            }
        }catch (ex: Exception){ ex.toTreat()}
    }


    /**
     * Top bar with a back arrow that calls finish(). TopAppBarColors takes the container, scrolled
     * container, navigation icon, title and action icon colours in that order, so only the back
     * arrow gets the accent colour and the rest stay Color.Unspecified.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun titleContent(title: String) {
        val g = Color.Unspecified
        TopAppBar(
            title = { Text(text = title) },
            navigationIcon = {
                IconButton(onClick = { finish() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarColors(
                g,
                g,
                AppColors.accentColor,
                g,
                g
            )
        )
    }

}
