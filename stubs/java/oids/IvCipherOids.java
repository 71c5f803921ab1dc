/*
 * Stand-in for the CMS library's cipher identifiers (package-private in Bouncy Castle's PKIX), written
 * from the merged callback classes' use: the CBC ciphers whose parameters are a bare IV.
 */
package oids;

import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

public final class IvCipherOids {
    public static final String cipherOid = PKCSObjectIdentifiers.RC2_CBC.getId();
    public static final String altCipherOid = OIWObjectIdentifiers.desCBC.getId();
    /** CAST5-CBC. */
    public static final String legacyCipherOid = "1.2.840.113533.7.66.10";
    public static final String extraCipherOid = PKCSObjectIdentifiers.des_EDE3_CBC.getId();

    private IvCipherOids() {
    }
}
