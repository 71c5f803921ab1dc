/*
 * Stateless; SentryClient keeps one shared instance in its companion field.
 */
package app.errorreport;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SentryCompanion {
    public SentryCompanion(DefaultConstructorMarker constructorMarker) {
    }
}
