package app.caldavo

import android.content.Context
import android.util.Log
import app.payment2.PaymentSession
import brand.BrandKey
import brand.CardBrand
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Resolves card brands from a PAN by walking a digit trie in the BIN range JSON. The file is
 * streamed twice: once here for "values" and again on every lookup for "ranges".
 */
class BinRangeCardTypeResolver(
        private val context: Context,
        private val dnaBrandList: List<CardBrand>
): CardBrandResolver {

    /**
     * Maps a range key, as text, to a brand key string that may hold several brands joined by "|".
     */
    private val valuesByRange = LinkedHashMap<String, String>()

    init {

        // valuesByRange is always empty while init runs, so this block always executes.
        if (valuesByRange.isEmpty() || PaymentSession.initialized) {

            val reader = JsonReader(this.openRangeFile(context))

            // Seek to values
            this.seekToField(reader, "values")

            // Assumes "values" is a flat object of name to string pairs. A nested object is
            // skipped, and nextString() then reads the value that follows it.
            reader.beginObject();

            while (reader.hasNext()) {

                var charElemIt = ""
                val token = reader.peek()

                if (token == JsonToken.BEGIN_OBJECT) {
                    reader.skipValue()
                }

                if (token == JsonToken.NAME) {
                    charElemIt = reader.nextName()
                }

                val value = reader.nextString()
                valuesByRange[charElemIt] = value
            }

            reader.close();
            // Resets the shared flag after the values have been loaded.
            PaymentSession.initialized = false
        }
    }

    override fun findBrandsForPan(panNumber: String): List<CardBrand> {

        // Strips all whitespace, so "4111 1111" is looked up as "41111111".
        val searchString = panNumber.replace("\\s".toRegex(), "")
        val reader = JsonReader(this.openRangeFile(this.context))

        // Seek to ranges
        this.seekToField(reader, "ranges")

        // Check the ranges and get the card brand id
        val cardBrandIds = this.findRangeKey(searchString, reader, 0)

        // Check if we found a suitable card brand
        var cardBrandKey: String
        try {
            // Only positive keys are looked up. findRangeKey returns -1 on a miss, which maps to
            // the default brand.
            cardBrandKey = if (cardBrandIds > 0) {
                // A key absent from valuesByRange throws NullPointerException here, which the
                // catch below turns into the default brand.
                this.valuesByRange[cardBrandIds.toString()]!!
            } else {
                BrandKey.DEFAULT.name
            }
        }
        // No value is known for the found range key
        catch (e: Exception) {

            val errorMessage = "Found card type in BIN range file is not valid: $cardBrandIds. "
            Log.w("SdkLogger(${javaClass})", errorMessage + mapOf("values" to this.valuesByRange.toString()))

            cardBrandKey = BrandKey.DEFAULT.name
        }

        // Convert card brand key to card brand objects
        val availableBrands = ArrayList<CardBrand>()
        // A key such as "A|B" yields two candidate brands, kept in file order.
        val parts = cardBrandKey.split("|")

        for (p in parts) {
            val brand = CardBrand(p)
            // Keeps only brands present in dnaBrandList, relying on CardBrand equality.
            if (this.dnaBrandList.contains(brand)) {
                availableBrands.add(brand)
            }
        }

        if (availableBrands.isEmpty()) {
            // If no candidate is supported, the first one in the key is still returned, so the
            // result is never empty.
            val defaultBrand = parts.first()
            return listOf(CardBrand(defaultBrand))
        }

        return availableBrands
    }

    /**
     * Finds the range key.
     *
     * @param pan Searched pan.
     * @param reader Reader for json.
     * @param offset Starting offset.
     * @return int Returns the range key as integer. If the key was not found, -1 will be returned.
     */
    private fun findRangeKey(pan: String, reader: JsonReader, offset: Int): Int {

        // Offset is greater than string - no value found
        if (pan.isEmpty() || offset > pan.length) {
            // Closing here ends the stream for every caller, because the reader is shared through
            // the recursion.
            reader.close()
            return -1
        }

        var name = ""
        reader.beginObject()

        while (reader.hasNext()) {

            // Get next token
            val token = reader.peek()

            // Skip nested objects
            if (token == JsonToken.BEGIN_OBJECT) {
                reader.skipValue()
            }

            if (token == JsonToken.NAME) {
                name = reader.nextName()
            }

            // Do we have the correct object?
            if ("t" == name) {

                // The peek result is unused, and nextInt() throws if "t" is not numeric.
                reader.peek()
                val value = reader.nextInt()
                reader.close()

                // Return range key for card type
                return value
            }

            // Go one step deeper if we have the correct object in the tree
            if (offset < pan.length && pan[offset].toString() == name && reader.peek() == JsonToken.BEGIN_OBJECT) {
                // Each trie level is keyed by one PAN character. For "4111", the walk goes "4",
                // then "1", and so on, until a "t" field supplies the range key.
                return this.findRangeKey(pan, reader, offset + 1)
            }

            // Skip element
            reader.skipValue()
        }

        // Close reader
        reader.close()
        // No matching digit or "t" was found at this level. Deeper levels already returned, so the
        // longest path reached decides the result.
        return -1
    }

    /**
     * Opens the BIN range file from the app's files directory, falling back to the bundled asset.
     *
     * @param context Context used to open the file.
     * @return BufferedReader
     */
    private fun openRangeFile(context: Context): BufferedReader {
        // A downloaded copy in app files takes precedence over the bundled asset.
        return try {
            // Uses the platform default charset, unlike the asset fallback, which is explicitly
            // UTF-8.
            BufferedReader(InputStreamReader(context.openFileInput(BIN_RANGE_FILE)))
        } catch (e: FileNotFoundException) {
            BufferedReader(
                    InputStreamReader(
                            context.assets.open(BIN_RANGE_FILE),
                            Charsets.UTF_8
                    ),
                    8* 1024
            )
        }
    }

    /**
     * Seeks to field in json stream.
     *
     * @param reader Reader for json.
     * @param fieldName Name of the field to seek to.
     */
    private fun seekToField(reader: JsonReader, fieldName: String) {
        // Leaves the reader positioned just before the value of fieldName. If the field is absent,
        // the reader ends at the closing brace and the caller's beginObject() fails.
        reader.beginObject()
        var name: String? = null

        while (reader.hasNext()) {

            // Get next token
            val token = reader.peek()

            // Skip nested objects
            if (token == JsonToken.BEGIN_OBJECT) {
                reader.skipValue()
            }

            if (token == JsonToken.NAME) {
                name = reader.nextName()
            }

            // Do we have the correct field?
            if (fieldName != name) {
                reader.skipValue()
                continue
            }

            break
        }
    }

    companion object {
        private const val BIN_RANGE_FILE = "BINRangeFile.json"
    }
}
