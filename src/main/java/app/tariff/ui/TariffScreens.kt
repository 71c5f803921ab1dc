@file:JvmName("TariffScreens")

package app.tariff.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

// Text sections of the tariff details screen (TariffDetailsContent); each shows its text only when
// its flag is set.

/** A section header: the note of the tariff, in the theme's title style. */
@Composable
fun showSectionHeader(text: String, visible: Boolean) {
    if (visible) Text(text, Modifier.fillMaxWidth(), style = MaterialTheme.typography.titleMedium)
}

/** A title written in capitals: the link line of the tariff. */
@Composable
fun showUppercaseTitle(text: String, visible: Boolean) {
    if (visible) Text(text.uppercase(), Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold)
}
