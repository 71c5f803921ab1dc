/*
 * Turns the server's session answer into a CardSet. extractPayload picks out the form token, and
 * parseCardSet decodes it. parseCardSet then stores the decoded object in TokenParser.dna and
 * checks the top-level keys before any field is read. Brand cards, saved cards and categories are
 * read in that order into the same CardSet, with TokenParser doing the field, token and
 * wallet-metadata parsing.
 */
package card.token

import android.util.Base64
import app.payment7.Card2
import app.payment7.CardEntry
import app.payment7.CardSet
import app.payment7.PaymentApp
import app.payment7.FormField
import brand.CardBrand
import config.AppId
import org.json.JSONObject

/**
 * Reads the card configuration (DNA) of a payment session from the server's answer: the form token
 * is a two-character host prefix followed by the DNA's JSON in Base64.
 */
object CredentialsProvider {

    /** The form token: the answer itself, or the "formToken" of an answer in JSON. */
    @JvmStatic
    fun extractPayload(serverResponse: String): String {
        // Trimming first lets an answer with leading whitespace still be recognised as JSON by its
        // brace. A JSON answer without formToken makes getString throw JSONException.
        val answer = serverResponse.trim()
        return if (answer.startsWith("{")) JSONObject(answer).getString("formToken") else answer
    }

    /** Builds the session's card set: its cards by brand, the saved cards, the card categories and Google Pay's metadata. */
    @JvmStatic
    fun parseCardSet(formToken: String): CardSet {
        val dna = try {
            // substring(2) drops the host prefix. A token shorter than two characters, bad Base64
            // or invalid JSON all reach the catch, which reports the problem and rethrows the same
            // exception.
            JSONObject(String(Base64.decode(formToken.substring(2), Base64.DEFAULT), Charsets.UTF_8))
        } catch (e: Exception) {
            TokenParser.reportInvalidToken("Form token cannot be read: ${e.message}")
            throw e
        }
        TokenParser.dna = dna
        // The keys are checked before the CardSet constructor below reads amount, currency,
        // shopName, mode and version with the throwing getters.
        TokenParser.requireProperties(dna, TokenKeys.topLevelKeys)
        // brands stays null when brandPriority is absent, but testCards falls back to an empty
        // list. Both keep the order of their JSON arrays.
        val brands = dna.optJSONArray("brandPriority")?.let { list -> (0 until list.length()).map { CardBrand(list.getString(it)) } }
        val testCards = dna.optJSONArray("testCards")?.let { list -> (0 until list.length()).map { list.getString(it) } } ?: emptyList()
        val cardSet = CardSet(
            dna.getLong("amount"), dna.getString("currency"), dna.getString("shopName"), dna.getString("mode"),
            dna.getInt("version"), dna.optString("jSessionId"), dna.optString("country"),
            dna.optString("apiRestVersion", "V4"), dna.optString("orderId").ifEmpty { null }, brands, testCards
        )
        // optBoolean gives false when useToken is missing.
        cardSet.useToken = dna.optBoolean("useToken")

        // Cards by brand; a brand with copyFrom starts from that brand's fields. GOOGLEPAY holds the wallet's metadata.
        val cards = dna.getJSONObject("cards")
        for (name in cards.keys()) {
            // The wallet entry is not a card brand, so it only sets the agreement and is left out
            // of cards.
            if (name == "GOOGLEPAY") {
                cardSet.agreement = TokenParser.parseGooglePayMetadata(cards)
                continue
            }
            val cardJson = cards.getJSONObject(name)
            val card = Card2(CardBrand(name))
            if (TokenParser.hasCopyFrom(cardJson, name)) {
                // The parent's fields are added before applyFields runs, so the brand's own fields
                // are applied after the copied ones.
                TokenParser.findParentCard(cardSet, cardJson.getString("copyFrom")).fields.forEach { card.addField(it) }
            }
            TokenParser.applyFields(cardJson.optJSONObject("fields"), card, false)
            cardSet.cards.add(card)
        }

        // Saved cards, then the card categories (their brands and extra fields)
        dna.optJSONObject("tokens")?.let { cardSet.cardTokens.addAll(TokenParser.parseCards(it, cardSet) as List<CardEntry>) }
        val categories = dna.optJSONObject("categories")
        // With no categories object the loop runs over an empty iterator, so the !! below only
        // runs when categories is non-null.
        for (name in categories?.keys() ?: emptyList<String>().iterator()) {
            val category = categories!!.getJSONObject(name)
            val option = PaymentApp(name, AppId(name))
            // Each category becomes a PaymentApp named after its key. Its brands list and its
            // extra form fields are both optional.
            category.optJSONArray("brands")?.let { list -> for (i in 0 until list.length()) option.items.add(list.getString(i)) }
            category.optJSONObject("fields")?.let { fields ->
                for (key in fields.keys()) option.extras.add(TokenParser.parseField(fields.getJSONObject(key), key) as FormField)
            }
            cardSet.cardOptions.add(option)
        }
        return cardSet
    }
}
