/*
 * Stand-in for Tink's cipher engine wrapper (a cipher by algorithm name and provider).
 */
package engine;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class CipherProvider {
    public Object create(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
    }
}
