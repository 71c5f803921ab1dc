/*
 * errorCode reads and writes code directly; constants are singletons, so setting it on ERROR
 * changes it for every reader.
 */
package app.tariff.ui2

/**
 * Load state of the tariff list. TariffEventHandler switches on the ordinal (loading, error with
 * its code, success); LoadTariffsCoroutine sets the code as errorCode.
 */
enum class AccountState {
    LOADING,
    ERROR,
    SUCCESS;

    @JvmField
    var code: Int = 0

    var errorCode: Int
        get() = code
        set(value) {
            code = value
        }
}
