package app.errorreport;

import kotlinsupport.ConstructorMarker;

/**
 * Holder for static access to SentryClient. It has no state.
 */
public final class SentryCompanion {
    public SentryCompanion(ConstructorMarker constructorMarker) {
    }
}
