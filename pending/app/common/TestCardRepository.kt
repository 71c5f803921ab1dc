package app.common

import android.content.Context
import brand.CardBrand
import org.json.JSONObject
import testcard.TestCard
import testcard.TestCardBrand
import testcard.TestCardStatus
import java.io.InputStream

object TestCardRepository {

    private var cachedCards = listOf<TestCardBrand>()

    @JvmStatic
    fun loadTestCards(context: Context): List<TestCardBrand> {
        // The asset is parsed only while the cache is empty, so a file that fails to parse leaves
        // it empty and is read again on the next call.
        if (cachedCards.isEmpty()) {
            val inputStream: InputStream = context.assets.open("TestCardsFile.json")

            val text = inputStream.bufferedReader(Charsets.UTF_8).readText()
            try{
                val jsonObject = JSONObject(text)

                val jsonArray = jsonObject.getJSONArray("cards")

                val tmpCachedCards = mutableListOf<TestCardBrand>()

                for (i in 0 until jsonArray.length()) {
                    val brandCardJsonObject = jsonArray.getJSONObject(i)

                    val testCardBrand = TestCardBrand(CardBrand(brandCardJsonObject.getString("brand")))

                    testCardBrand.entries?.addAll( brandCardJsonObject.getJSONArray("cards").let { cardsJsonArray ->

                        val cards = mutableListOf<TestCard>()

                        for (j in 0 until cardsJsonArray.length()) {
                            val cardJsonObject = cardsJsonArray.getJSONObject(j)

                            val card = TestCard(
                                cardJsonObject.getString("pan"),
                                cardJsonObject.optString("expiryDate"),
                                cardJsonObject.optString("securityCode"),
                                TestCardStatus.parseStatus(cardJsonObject.getString("status")),
                                cardJsonObject.getString("detail"),
                                cardJsonObject.optJSONArray("brands").let { brandsJsonArray ->
                                    val brands = mutableListOf<CardBrand>()
                                    // A missing brands array gives an empty list rather than null.
                                    if(brandsJsonArray != null) {
                                        for (j in 0 until brandsJsonArray.length()) {
                                            brands.add(
                                                CardBrand(
                                                    brandsJsonArray.get(j) as String
                                                )
                                            )
                                        }
                                    }
                                    brands
                                },
                            cardJsonObject.optJSONArray("properties").let { propertiesJsonArray ->
                                val properties = mutableListOf<String>()
                                if(propertiesJsonArray != null) {
                                    for (j in 0 until propertiesJsonArray.length()) {
                                        properties.add(
                                            propertiesJsonArray.get(j) as String
                                        )
                                    }
                                }
                                properties
                            }
                            )

                            // Status is parsed twice from the same "status" key, once in the
                            // constructor and once here, so both values come from one source.
                            card.status = TestCardStatus.parseStatus(cardJsonObject.getString("status"))

                            cards.add(card)
                        }

                        cards
                    })

                    tmpCachedCards.add(testCardBrand)
                }

                // The cache is set only after every brand has parsed, so a bad entry never leaves
                // it half filled.
                cachedCards = tmpCachedCards.toList()
            }
            catch (e:RuntimeException)
            {
                // A malformed file (JSONException is a RuntimeException) or a non-string inside
                // brands or properties gives an empty result rather than a crash.
                cachedCards = emptyList()
            }

        }
        return cachedCards
    }

    @JvmStatic
    fun filterTestCards(testCardList: List<TestCardBrand>, propertyFilterList: List<String>): MutableList<TestCardBrand>{
        val ret = mutableListOf<TestCardBrand>()

        testCardList.forEach {
            val entry = TestCardBrand(it.brand)

            val filteredCards = mutableListOf<TestCard>()

            it.entries?.forEach { card ->
                card as TestCard
                if (card.properties.isEmpty() || propertyFilterList.intersect(card.properties).isNotEmpty()) {

                    filteredCards.add(card)
                }
            }

            entry?.entries?.addAll(filteredCards)

            // A brand is still added when none of its cards pass, so the result keeps one entry
            // per input brand.
            ret.add(entry)
        }

        return ret
    }
}
