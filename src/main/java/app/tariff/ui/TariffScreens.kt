/*
 * Compose pieces of the tariff screens. Two small sections emit nothing when their flag is false,
 * and a scrolling column shows a tariff's description followed by up to four alert groups. Every
 * alert group is optional, and each line inside a group is shown only when it is non-null, so
 * missing data leaves no blank rows.
 */
@file:JvmName("TariffScreens")

package app.tariff.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.parser.AlertParser
import app.ticket.model.TicketItemSummary
import elsania.AlertBundle
import elsania.ElsaNia
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff
import eu.zensarel.sdkticketing.types.tariff.Tariff

// Text sections of the tariff details screen (TariffDetailsContent); each shows its text only when
// its flag is set.

/** A section header: the note of the tariff, in the theme's title style. */
@Composable
fun showSectionHeader(text: String, visible: Boolean) {
    // When visible is false nothing is emitted, so no space is reserved for the header.
    if (visible) Text(text, Modifier.fillMaxWidth(), style = MaterialTheme.typography.titleMedium)
}

/** A title written in capitals: the link line of the tariff. */
@Composable
fun showUppercaseTitle(text: String, visible: Boolean) {
    // Kotlin's uppercase() uses the invariant root locale, so the result does not change with the
    // device language.
    if (visible) Text(text.uppercase(), Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold)
}

/**
 * The tariff information screen (TariffInformationComponentActivity) inside its scaffold's padding:
 * the description of the tariff (or of the loaded tariff) unless only the alerts are asked for, then
 * the alerts parsed from the tariff (both groups; each text shows when it was found).
 */
@Composable
fun showTariffScreen(tariff: Tariff?, itemWeb: TicketItemSummary?, tariffDescription: LoadedTariff?, showAlertOnly: Boolean,
                     alertsFirst: AlertBundle?, alertsSecond: ElsaNia?, innerPadding: PaddingValues) {
    // The scaffold padding comes first, then 16 dp inside it; the column scrolls, so long alert
    // text is not cut off.
    Column(Modifier.padding(innerPadding).padding(16.dp).verticalScroll(rememberScrollState())) {
        // The description is the back end's XML: its long description's text is shown, plain text as it is.
        val description = (tariff?.tariffElement?.description ?: tariffDescription?.tariff?.description)
            ?.let { AlertParser.parseArticleDescriptions(it).endDateText.value ?: it }
        // showAlertOnly hides only the description; the alerts below are shown either way.
        if (!showAlertOnly && description != null) Text(description, Modifier.fillMaxWidth())
        alertsFirst?.purchaseAlertData?.let {
            // A null title is passed as "" with visible false, so no header is emitted for it.
            showSectionHeader(it.title ?: "", it.title != null)
            // Lines keep a fixed order of profile label, end date, then text, and null lines are
            // skipped.
            for (line in listOf(it.profileLabel, it.endDate, it.text)) if (line != null) Text(line, Modifier.fillMaxWidth())
        }
        // This alert shows its text alone, without a header.
        alertsFirst?.emptyAlert?.textAlert?.let { Text(it, Modifier.fillMaxWidth()) }
        alertsSecond?.purchaseAlert?.let {
            showSectionHeader(it.title ?: "", it.title != null)
            for (line in listOf(it.profileLabel, it.endDate, it.text)) if (line != null) Text(line, Modifier.fillMaxWidth())
        }
        alertsSecond?.profileAlert?.let {
            showSectionHeader(it.title ?: "", it.title != null)
            // The profile alert has no profile label line, only the end date and the text.
            for (line in listOf(it.endDate, it.text)) if (line != null) Text(line, Modifier.fillMaxWidth())
        }
    }
}
