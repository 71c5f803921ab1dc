/*
 * Three kinds of session failure: bad configuration, unavailability and too many requests.
 */
package app.session;

public enum FailureKind {
    BAD_CONFIG,
    UNAVAILABLE,
    TOO_MANY_REQUESTS,
}
