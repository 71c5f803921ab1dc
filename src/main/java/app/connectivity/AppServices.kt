/*
 * Two transitions: a network became usable, or it went away.
 */
package app.connectivity

/**
 * Internet connectivity events that ConnectivityMonitor.connectionSubject relays.
 */
enum class AppServices {
    A_WAY_TO_CONNECT_TO_THE_INTERNET_IS_AVAILABLE,
    A_WAY_TO_CONNECT_TO_THE_INTERNET_IS_STOPPED
}
