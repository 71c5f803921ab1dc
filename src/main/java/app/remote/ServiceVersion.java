/*
 * Four interface versions in ascending order; any code that picks a client by ordinal depends on
 * this order staying as it is.
 */
package app.remote;

/**
 * Version of the wallet application's remote service interface found by ServiceConnector; the
 * ordinal picks the client (V2: aidlRemoteServicev2, V3: v3, V4: v4, V1: the first interface).
 */
public enum ServiceVersion {
    V1,
    V2,
    V3,
    V4
}
