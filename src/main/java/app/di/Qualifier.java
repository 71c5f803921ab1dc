/*
 * Marker annotation with no members; QualifierKey.of uses it as the default qualifier.
 */
package app.di;

public @interface Qualifier {
}
