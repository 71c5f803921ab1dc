/*
 * Each constant carries its limit; for example, HIGHEST is 120 seconds.
 */
package network

/** Time limits of the SDK's HTTP calls, in seconds (call, connect, read and write). */
enum class ApiTimeout(val seconds: Long) {
    MEDIUM(30),
    OGONE_TIMEOUT(60),
    HIGHEST(120)
}
