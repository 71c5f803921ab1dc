/*
 * The ordinal is the tab index, so reordering these entries changes the opened tab.
 */
package mainactions

/** The tab the main screen opens on, by its index (MainActivity.SELECTED_ITEM_KEY, WalletUiState.selectPage). */
enum class StartAction {
    CARD_MANAGEMENT,
    TARIFFS,
    PURCHASES
}
