/*
 * Stand-in for the CMS library's cipher identifiers (package-private in Bouncy Castle's PKIX), written
 * from the merged callback classes' use: the default content cipher.
 */
package oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

public final class CipherOidConstants {
    public static final ASN1ObjectIdentifier defaultCipher = PKCSObjectIdentifiers.des_EDE3_CBC;

    private CipherOidConstants() {
    }
}
