/*
 * Enum constants are singletons, so ERROR's errorCode is shared by every reader until it is
 * overwritten.
 */
package app.splash

/**
 * What the splash screen shows or opens once loading ends; ERROR carries the code that the error
 * dialog shows.
 */
enum class SplashLoadingState {
    LOADING,
    ERROR,
    FIRST_LAUNCH,
    FRONT_APPLICATION_UPDATE_NEEDED,
    LOADED;

    @JvmField
    var errorCode: Int? = null
}
