/*
 * A java.security Certificate subclass that only carries an encoding and a key; it parses and
 * verifies nothing itself. The hex constructor lets HamCertificate read the certificate against
 * the issuer's key. It then keeps just that certificate's encoding and public key through the
 * private constructor. The public byte constructor takes both as given.
 */
package app.calypso;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Arrays;

/** A terminal certificate's encoded bytes with the public key that goes with it. */
public final class KeyMaterial extends Certificate {
    private final byte[] encoded;
    private final PublicKey publicKey;

    public KeyMaterial(byte[] encoded, PublicKey publicKey) {
        super("KCert");
        this.encoded = encoded;
        this.publicKey = publicKey;
    }

    /** A terminal certificate (hex) read with its issuer's key: its bytes and the key it carries. */
    public KeyMaterial(String certHex, PublicKey issuerKey) {
        this(new HamCertificate(certHex, issuerKey));
    }

    private KeyMaterial(HamCertificate cert) {
        this(cert.getEncoded(), cert.getPublicKey());
    }

    /** The certificate's modulus bytes, at their place in HamCertificate's layout. */
    public byte[] getModulus() {
        // This covers bytes 94 through 127, because copyOfRange's end is exclusive: 94 + 34 = 128
        // yields 34 bytes. An encoding shorter than 128 bytes comes back zero-padded, and one
        // shorter than 94 bytes throws.
        return Arrays.copyOfRange(encoded, 94, 94 + 34);
    }

    @Override
    public byte[] getEncoded() throws CertificateEncodingException {
        // Returns the stored array itself, so a caller that changes it also changes this
        // certificate's encoding and modulus.
        return encoded;
    }

    @Override
    public PublicKey getPublicKey() {
        return publicKey;
    }

    @Override
    public void verify(PublicKey key) {
        // Neither verify overload checks anything: both throw UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void verify(PublicKey key, String sigProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return "KeyMaterial";
    }
}
