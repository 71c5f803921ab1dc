/*
 * Stand-in for the CMS library's cipher internals (package-private in Bouncy Castle's PKIX), written from the merged callback classes' use: makes the cipher of an algorithm identifier.
 */
package cms;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cms.CMSException;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class CipherFactory {
    /** Names of the algorithms' parameters, by identifier; unlisted ones go by their identifier. */
    public static final Map parameterNames = new HashMap();

    /**
     * Uses the identifier alone; Bouncy Castle first tries its mapped cipher name.
     */
    public Cipher createCipher(ASN1ObjectIdentifier algorithm) throws CMSException {
        try {
            return Cipher.getInstance(algorithm.getId());
        } catch (GeneralSecurityException e) {
            throw new CMSException("cannot create cipher: " + e.getMessage(), e);
        }
    }
}
