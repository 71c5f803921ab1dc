/*
 * Process-wide string settings, empty until startup code assigns a map.
 */
package Gf

/**
 * Settings in force for the process, set at startup.
 */
object AppConfig {
    var settings: Map<String, String> = emptyMap()
}
