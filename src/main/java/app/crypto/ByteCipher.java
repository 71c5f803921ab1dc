/*
 * Maps bytes to bytes under an int mode, possibly throwing GeneralSecurityException.
 */
package app.crypto;

import java.security.GeneralSecurityException;

public interface ByteCipher {
    byte[] transform(int mode, byte[] data) throws GeneralSecurityException;
}
