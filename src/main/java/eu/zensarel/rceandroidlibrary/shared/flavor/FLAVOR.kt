/*
 * Enumerates the two back ends a build can target, TISSEO and RLA.
 */
package eu.zensarel.rceandroidlibrary.shared.flavor

/**
 * The back ends the library is built for; BuildConfig.CURRENT_FLAVOR picks one.
 */
enum class FLAVOR {
    TISSEO,
    RLA
}
