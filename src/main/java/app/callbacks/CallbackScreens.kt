/*
 * Composable screen bodies drawn inside a scaffold's content area. Each body takes the scaffold's
 * innerPadding and adds 16 dp of its own. The two update screens share UpdateContent, which shows
 * a spinner while checking and otherwise an optional required-update message. SupportContent turns
 * help centre JSON objects into clickable rows and reads their fields through the text helper.
 */
@file:JvmName("CallbackScreens")

package app.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.google.gson.JsonObject
import app.update.UpdateApplicationState
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation
import walletinstall.WalletInstallState
import walletupdate.WalletUpdateState

// Screen contents that the callbacks (ContentLambda, ComposableDispatcher) draw inside their
// scaffolds.

/** The contact screen: the application's service information that support asks for. */
@Composable
fun ApplicationInformationContent(innerPadding: PaddingValues, information: ApplicationInformation?) {
    // The scaffold's insets are applied first and the 16 dp margin inside them, so content clears
    // the bars with a gap.
    Column(Modifier.padding(innerPadding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.contact_information_title))
        // Null information stands for "still loading", so a spinner replaces the three rows. A
        // null field inside a loaded object prints as an empty string through orEmpty.
        if (information != null) {
            Text(stringResource(R.string.contact_service_serial_number, information.serviceSerialNumber.orEmpty()))
            Text(stringResource(R.string.contact_decimal_serial_number, information.decimalServiceSerialNumber.orEmpty()))
            Text(stringResource(R.string.contact_language, information.languageCode.orEmpty()))
        } else {
            CircularProgressIndicator()
        }
    }
}

/** The front application update screen while the check runs or when an update is required. */
@Composable
fun UpdateApplicationContent(state: UpdateApplicationState, innerPadding: PaddingValues) =
    UpdateContent(state == UpdateApplicationState.CHECKING, R.string.update_required_application, innerPadding)

/** The wallet application update screen while the check runs or when an update is required (none when it is not). */
@Composable
fun WalletUpdateContent(state: WalletUpdateState, innerPadding: PaddingValues) =
    UpdateContent(state == WalletUpdateState.CHECKING, R.string.update_required_wallet.takeIf { state == WalletUpdateState.FORCE_UPDATE }, innerPadding)

/** The wallet install message inside the scaffold's padding (ComposableDispatcher 3). */
@Composable
fun WalletInstallContent(state: WalletInstallState, innerPadding: PaddingValues) =
    Text(stringResource(R.string.wallet_install_message), Modifier.padding(innerPadding).padding(16.dp))

/**
 * Checking takes priority over requiredText. When not checking and requiredText is null, the
 * column is empty. WalletUpdateContent passes null for any state but FORCE_UPDATE.
 * UpdateApplicationContent always passes its text, so any of its states other than CHECKING shows
 * the required message.
 */
@Composable
private fun UpdateContent(checking: Boolean, requiredText: Int?, innerPadding: PaddingValues) {
    Column(
        Modifier.fillMaxSize().padding(innerPadding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (checking) {
            CircularProgressIndicator()
            Text(stringResource(R.string.update_checking))
        } else if (requiredText != null) {
            Text(stringResource(requiredText))
        }
    }
}

/** A plain text in the given modifier. */
@Composable
fun TextContent(text: String, modifier: Modifier) = Text(text, modifier)

/**
 * The support screen of the help centre: its categories, a category's articles, or one article's
 * text (HTML), as [state] says; [onArticle] gets an article's id, [onCategory] a category.
 */
@Composable
fun SupportContent(
    innerPadding: PaddingValues, state: SupportScreenState?, article: JsonObject?, articles: ArrayList<JsonObject>?,
    categories: ArrayList<JsonObject>?, onArticle: (String) -> Unit, onCategory: (JsonObject) -> Unit
) {
    // A single LazyColumn serves all three views, and state picks which items are emitted. A null
    // state, or any state not listed, falls through to one spinner item.
    LazyColumn(Modifier.fillMaxSize().padding(innerPadding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        when (state) {
            // A categories list that is not loaded yet (null) yields no rows instead of throwing.
            // A click passes the whole category object.
            SupportScreenState.SHOWING_CATEGORIES -> items(categories.orEmpty()) { category ->
                Text(category.text("name"), Modifier.clickable { onCategory(category) })
            }
            // Only the article's id is passed, so an article without an id reports an empty
            // string.
            SupportScreenState.SHOWING_ARTICLES -> items(articles.orEmpty()) { item ->
                Text(item.text("name"), Modifier.clickable { onArticle(item.text("id")) })
            }
            // Title and body sit in one item. The body HTML is parsed in compact mode and then
            // flattened with toString, so tags and styling are dropped and only plain text shows.
            SupportScreenState.SHOWING_ARTICLE_DETAILS -> item {
                Text(article?.text("name").orEmpty())
                Text(HtmlCompat.fromHtml(article?.text("text").orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString())
            }
            else -> item { CircularProgressIndicator() }
        }
    }
}

/**
 * Returns an empty string for an absent key, a JSON null (JsonNull is not a primitive), an array
 * or an object. Numbers come back through asString in their text form, so an id of 42 gives "42".
 */
private fun JsonObject.text(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
