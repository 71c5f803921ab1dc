/*
 * Lists the dump kinds with consecutive codes 0 to 6, in declaration order.
 */
package eu.zensarel.sdkticketing.validation.domain.entities

import androidx.annotation.Keep

/** Kind of card dump sent with a request; [code] is the "dump-type" value the server receives. */
@Keep
enum class DUMP_TYPE(val code: Int) {
    /**
     * Codes happen to equal ordinals, but the explicit code is the value carried.
     */
    VALIDATION(0),
    RELOAD(1),
    UPDATE_CARD(2),
    PERSO(3),
    TOKEN_UPDATE(4),
    CONTRACT_INVALIDATION(5),
    TRANSACTION_STATUS(6)
}
