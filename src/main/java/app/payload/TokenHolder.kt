/*
 * Serializes a TokenHolder as one flat JSON object through its JsonAdapter: the header's own
 * fields, plus the data under one extra key.
 */
package app.payload

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * Body of the perso and reloading calls: the signed PO data (header), with the perso server's data
 * (he00005002) beside its fields when there is any.
 */
@JsonAdapter(TokenHolder.Serializer::class)
class TokenHolder(val header: SignedTicketRequest?, val data: Any?) {
    class Serializer : JsonSerializer<TokenHolder> {
        /**
         * A null header, or one that does not serialize to a JSON object, starts from an empty
         * object; so a null header with data set gives an object holding only he00005002, and both
         * null give an empty object.
         */
        override fun serialize(src: TokenHolder, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            ((src.header?.let { context.serialize(it) } as? JsonObject) ?: JsonObject()).also { body ->
                src.data?.let { body.add("he00005002", context.serialize(it)) }
            }
    }
}

/** The perso call's name for the same body. */
typealias TokenResponse = TokenHolder
