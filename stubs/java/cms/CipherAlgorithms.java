/*
 * Stand-in for the CMS library's cipher internals (package-private in Bouncy Castle's PKIX), written from the merged callback classes' use: the names of the supported ciphers.
 */
package cms;

import java.util.HashSet;

public final class CipherAlgorithms {
    public static final HashSet supportedNames = new HashSet();

    private CipherAlgorithms() {
    }
}
