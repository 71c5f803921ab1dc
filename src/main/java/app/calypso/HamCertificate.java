/*
 * Parses a fixed 384-byte certificate record, given as hex text or raw bytes, into header,
 * identifier, date, key and signature fields, then checks its 256-byte signature with ISO 9796-2
 * PSS over SHA-256 with message recovery. The first 128 bytes are the signed body: getSignedPart
 * rebuilds it from the fields, and getEncoded appends the signature to it. verify stores its
 * configured signer in a shared field, and getPublicKey depends on that by calling verify first
 * and then reading the recovered message from the signer. The certified key's modulus is the
 * 34-byte modulus field followed by those recovered bytes.
 */
package app.calypso;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import app.keystore.RsaConstants;
import app.maptoken.HexUtils;
import app.util.AppUtils;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.engines.RSAEngine;
import org.spongycastle.crypto.params.RSAKeyParameters;
import org.spongycastle.crypto.signers.ISO9796d2PSSSigner;

public class HamCertificate extends Certificate {

    /**
     * Single-byte header fields at offsets 0 and 1; the arrays are final, so the constructors fill
     * them in place.
     */
    public final byte[] headerA = new byte[1];
    public final byte[] headerB = new byte[1];
    /**
     * Byte ranges in the record: issuer 2 to 30, holder 31 to 59, expiry 60 to 63, caData 64 to
     * 69, keyInfo 70 to 93, modulus 94 to 127, signature 128 to 383.
     */
    public byte[] issuerId;
    public byte[] holderId;
    public byte[] expiry;
    public byte[] caData;
    public byte[] keyInfo;
    public byte[] modulus;
    public byte[] signature;

    /**
     * Key that getPublicKey checks the signature with; it stays null for constructors without a
     * key, so getPublicKey then falls back to the built-in root key.
     */
    public PublicKey issuerKey = null;
    /**
     * Set by the last verify call: null after a failed check, otherwise it holds the recovered
     * message that getPublicKey reads.
     */
    public ISO9796d2PSSSigner signer;

    /**
     * Any slicing failure is passed to toTreat and leaves the later fields null; for example, a
     * 100-byte input yields a zero-padded modulus, but copyOfRange from 128 throws, so signature
     * stays null.
     */
    public HamCertificate(String certBytes, PublicKey issuerKey) {
        super("KCert");
        try {
            byte[] byteArray = HexUtils.hexToBytes(certBytes);
            headerA[0] = byteArray[0];
            headerB[0] = byteArray[1];
            issuerId = Arrays.copyOfRange(byteArray, 2, 2 + 29);
            holderId = Arrays.copyOfRange(byteArray, 31, 31 + 29);
            expiry = Arrays.copyOfRange(byteArray, 60, 60 + 4);
            caData = Arrays.copyOfRange(byteArray, 64, 64 + 6);
            keyInfo = Arrays.copyOfRange(byteArray, 70, 70 + 24);
            modulus = Arrays.copyOfRange(byteArray, 94, 94 + 34);
            signature = Arrays.copyOfRange(byteArray, 128, 128 + 256);

            this.issuerKey = issuerKey;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public HamCertificate(String certBytes) {
        super("KCert");
        try {
            byte[] byteArray = HexUtils.hexToBytes(certBytes);
            headerA[0] = byteArray[0];
            headerB[0] = byteArray[1];
            issuerId = Arrays.copyOfRange(byteArray, 2, 2 + 29);
            holderId = Arrays.copyOfRange(byteArray, 31, 31 + 29);
            expiry = Arrays.copyOfRange(byteArray, 60, 60 + 4);
            caData = Arrays.copyOfRange(byteArray, 64, 64 + 6);
            keyInfo = Arrays.copyOfRange(byteArray, 70, 70 + 24);
            modulus = Arrays.copyOfRange(byteArray, 94, 94 + 34);
            signature = Arrays.copyOfRange(byteArray, 128, 128 + 256);

            // Extraction du numéro de série HAM
            String serialNumberHex = certBytes.substring(96, 112);
            // Hex characters 96 to 111 are bytes 48 to 55, which lie inside the holder field
            // (bytes 31 to 59). The substring reads the original text, so it needs at least 112
            // characters.
            AppUtils.logVerbose("***************************************************");
            AppUtils.logVerbose("**************         KCERT        ***************");
            AppUtils.logVerbose("***************************************************");
            AppUtils.logVerbose("HAM SERIAL NUMBER : " + serialNumberHex);
            AppUtils.logVerbose("***************************************************");
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Takes the bytes directly with the same slicing; copyOfRange copies each field, so later
     * changes to byteArray do not reach them.
     */
    public HamCertificate(byte[] byteArray, PublicKey issuerKey) {
        super("KCert");
        try {
            headerA[0] = byteArray[0];
            headerB[0] = byteArray[1];
            issuerId = Arrays.copyOfRange(byteArray, 2, 2 + 29);
            holderId = Arrays.copyOfRange(byteArray, 31, 31 + 29);
            expiry = Arrays.copyOfRange(byteArray, 60, 60 + 4);
            caData = Arrays.copyOfRange(byteArray, 64, 64 + 6);
            keyInfo = Arrays.copyOfRange(byteArray, 70, 70 + 24);
            modulus = Arrays.copyOfRange(byteArray, 94, 94 + 34);
            signature = Arrays.copyOfRange(byteArray, 128, 128 + 256);

            this.issuerKey = issuerKey;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public HamCertificate(byte[] byteArray) {
        super("KCert");
        try {
            headerA[0] = byteArray[0];
            headerB[0] = byteArray[1];
            issuerId = Arrays.copyOfRange(byteArray, 2, 2 + 29);
            holderId = Arrays.copyOfRange(byteArray, 31, 31 + 29);
            expiry = Arrays.copyOfRange(byteArray, 60, 60 + 4);
            caData = Arrays.copyOfRange(byteArray, 64, 64 + 6);
            keyInfo = Arrays.copyOfRange(byteArray, 70, 70 + 24);
            modulus = Arrays.copyOfRange(byteArray, 94, 94 + 34);
            signature = Arrays.copyOfRange(byteArray, 128, 128 + 256);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * The field sizes sum to 1+1+29+29+4+6+24+34 = 128, so the buffer is filled exactly. If a
     * field is null, put throws, the error goes to toTreat and the rest of the array stays zero.
     */
    public byte[] getSignedPart() {
        byte[] result = new byte[128];
        try {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            buffer.put(headerA);
            buffer.put(headerB);
            buffer.put(issuerId);
            buffer.put(holderId);
            buffer.put(expiry);
            buffer.put(caData);
            buffer.put(keyInfo);
            buffer.put(modulus);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return result;
    }

    @Override
    public byte[] getEncoded() {
        // Same layout plus the 256-byte signature, giving 128 + 256 = 384 bytes.
        byte[] result = new byte[384];
        try {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            buffer.put(headerA);
            buffer.put(headerB);
            buffer.put(issuerId);
            buffer.put(holderId);
            buffer.put(expiry);
            buffer.put(caData);
            buffer.put(keyInfo);
            buffer.put(modulus);
            buffer.put(signature);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return result;
    }

    @Override
    public PublicKey getPublicKey() {
        PublicKey publicKey = null;
        // With full-size fields this is 34 + 256 - 34 = 256 bytes: the modulus field fills offsets
        // 0 to 33, and the recovered message goes in from offset 34.
        byte[] keyBytes = new byte[modulus.length + signature.length - 34];
        System.arraycopy(modulus, 0, keyBytes, 0, modulus.length);
        try {
            // Modulus of the built-in root key, used only when no issuer key was given.
            BigInteger publicModulus = new BigInteger("CE5EBAAFAA078F598C470D061EA8BD53BB9254245B076258EFA1D8BDBB4A3BF23481EA68263800B50ED83FEE81C027BAB3824C9D32F93429E94F2608714BA726A6DCBFA9398C12D80D086F48F0054A42FEE29085E0F2482A0676DDA3CFAEFE2FA4A8863504EBB1F528787B99D400B25FC1273C1BE7CC17778CAC4075B7D907DB8C7B0F8CC65A5C81C9021C3BE02DA6FC1D91D666D38B7C85323C0E6AE7C9179D9062FA8882133737043E72BC503C9161A0A9D8AB9A3FEFA3B901EBE4110997EF51FDB8988403528DADB9C871FA8C458694DE292EFBE392584F8755A04FB5C453F7BA2F5A366AB29048B5CC133E60E0C8F269D6B677BCFAD6961830DE463F7E31", 16);
            if (issuerKey != null) {
                // verify throws SignatureException when the check fails; the outer catch hands it
                // to toTreat and the method returns null.
                this.verify(issuerKey);
            } else {
                // Without an issuer key, verify against the built-in root key
                PublicKey rootKey;
                try {
                    RSAPublicKeySpec rootKeySpec = new RSAPublicKeySpec(publicModulus, RsaConstants.publicExponentHex);
                    rootKey = KeyFactory.getInstance("RSA").generatePublic(rootKeySpec);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    // A null root key makes verify fail and throw, so getPublicKey ends with null.
                    rootKey = null;
                }
                this.verify(rootKey);
            }
            // Only a successful verify leaves signer set, so this reads the message recovered from
            // the signature just checked.
            byte[] recoveredMessage = signer != null ? signer.getRecoveredMessage() : null;
            if (recoveredMessage != null && recoveredMessage.length > 0) {
                // A recovered message longer than 256 - 34 = 222 bytes makes this copy throw, and
                // null is returned.
                System.arraycopy(recoveredMessage, 0, keyBytes, modulus.length, recoveredMessage.length);
                // Parsing the hex with radix 16 gives a non-negative value even when the first
                // byte has its top bit set.
                BigInteger keyModulus = new BigInteger(HexUtils.bytesToHex(keyBytes), 16);
                RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(keyModulus, RsaConstants.publicExponentHex);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                publicKey = keyFactory.generatePublic(publicKeySpec);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return publicKey;
    }

    @Override
    public String toString() {
        // Hex form of the full 384-byte encoding, so with complete fields it is 768 characters
        // long.
        String hexString = HexUtils.bytesToHex(this.getEncoded());
        return hexString;
    }

    @Override
    public void verify(PublicKey key) throws SignatureException {
        try {
            // A null or non-RSA key throws here or at getModulus; the catch clears signer, so the
            // check below reports failure.
            RSAPublicKey rsaKey = (RSAPublicKey) key;
            RSAEngine signerRsa = new RSAEngine();
            Digest hash = new SHA256Digest();
            // Salt length 0 and implicit set to true are the PSS settings the signature must
            // match; the signer is kept in the field for message recovery.
            signer = new ISO9796d2PSSSigner(signerRsa, hash, 0, true);
            RSAKeyParameters rsaKeyParams = new RSAKeyParameters(false, rsaKey.getModulus(), rsaKey.getPublicExponent());
            signer.init(false, rsaKeyParams);
            byte[] body = this.getSignedPart();
            // Feeds the 128 signed bytes into the digest that the signer was built with, before
            // the signature is checked.
            hash.update(body, 0, 128);
            // Every failed path leaves signer null, and that is the single condition tested below.
            if (!signer.verifySignature(signature)) {
                signer = null;
            }
        } catch (Exception e) {
            signer = null;
            ExceptionExtensionKt.toTreat(e);
        }
        if (signer == null) {
            throw new SignatureException("Certificate signature does not verify");
        }
    }

    @Override
    public void verify(PublicKey key, String sigProvider) throws SignatureException {
        try {
            RSAPublicKey rsaKey = (RSAPublicKey) key;

            RSAEngine signerRsa = new RSAEngine();
            Digest hash = new SHA256Digest();
            signer = new ISO9796d2PSSSigner(signerRsa, hash, 0, true);
            RSAKeyParameters rsaKeyParams = new RSAKeyParameters(false, rsaKey.getModulus(), rsaKey.getPublicExponent());
            signer.init(false, rsaKeyParams);
            byte[] body = this.getSignedPart();
            hash.update(body, 0, 128);
            if (!signer.verifySignature(signature)) {
                signer = null;
            }
        } catch (Exception e) {
            signer = null;
            ExceptionExtensionKt.toTreat(e);
        }
        if (signer == null) {
            throw new SignatureException("Certificate signature does not verify");
        }
    }


}
