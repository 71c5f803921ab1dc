/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: the kinds of consent.
 */
package app.consent;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
