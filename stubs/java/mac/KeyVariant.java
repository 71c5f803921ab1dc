/*
 * Stand-in for Tink's MAC key internals, written from the merged callback classes' use: the output prefix variants of CMAC and HMAC keys.
 */
package mac;

public enum KeyVariant {
    CMAC_TINK, CMAC_CRUNCHY, CMAC_LEGACY, CMAC_NO_PREFIX, HMAC_TINK, HMAC_CRUNCHY, HMAC_LEGACY, HMAC_NO_PREFIX
}
