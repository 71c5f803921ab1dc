/*
 * Enum states of the screen shown after a payment.
 */
package hb

import eu.zensarel.sdkticketing.types.functionexecution.LoadTariffReturnedData

/** Steps of the screen after a payment; tariffData is the loading's answer once there is one. */
enum class PostPaymentState {
    LOADING,
    TOKEN_COMMUNICATION_FAILED,
    DOWNLOAD_TOKEN_DISABLED,
    DOWNLOAD_ERROR,
    DOWNLOAD_SUCCESS,
    TARIFF_LOADED,
    ERROR,
    DOWNLOAD_AND_PAYMENT;

    /**
     * Enum constants are singletons, so tariffData set on one constant is shared by every use of
     * it until it is overwritten.
     */
    var tariffData: LoadTariffReturnedData? = null
}
