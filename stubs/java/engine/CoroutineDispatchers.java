/*
 * Stand-in for Tink's engine factory (a cipher by algorithm name), as the merged callback classes implement it.
 */
package engine;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface CoroutineDispatchers {
    Object getCipher(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
