/*
 * Holds an empty, read-only map, so no setting has a default here.
 */
package ha

/**
 * The settings the application starts with.
 */
object DefaultSettings {
    val settings: Map<String, String> = emptyMap()
}
