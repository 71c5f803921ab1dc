/*
 * Parses a hex-encoded signed card record into a 30-byte header, an optional payload and a
 * 256-byte signature, then checks the signature with an RSA public key using ISO 9796-2 PSS over
 * SHA-256 with message recovery. verifyAndRecover returns the payload followed by the recovered
 * message. splitRecords cuts that result into length-prefixed records, while decryptData RSA-OAEP
 * decrypts it into a CardHeader with a private key read from SecurePrefs. Failures go to toTreat
 * and yield empty arrays, lists or headers instead of exceptions.
 */
package app.calypso;

import android.content.Context;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import app.maptoken.HexUtils;
import app.maptoken.SecurePrefs;
import app.payment4.PaymentUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.engines.RSAEngine;
import org.spongycastle.crypto.params.RSAKeyParameters;
import org.spongycastle.crypto.signers.ISO9796d2PSSSigner;

public final class SignedCardRecord {
    public byte[] cardSerial;
    public byte[] authData;
    public byte[] payload;
    public byte[] signature;
    public byte[] keyId;

    public byte[] flags;

    public byte versionMajor;
    public byte versionMinor;
    public byte[] sequenceNumber = new byte[0];

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        new Companion(null);
    }

    public SignedCardRecord(String hexRecord, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Every field starts as an empty array before parsing, so a record that fails to parse
        // leaves empty fields rather than nulls.
        this.keyId = new byte[0];
        this.flags = new byte[0];
        this.cardSerial = new byte[0];
        this.authData = new byte[0];
        this.payload = new byte[0];
        this.signature = new byte[0];
        try {
            SharedPreferences prefs = SecurePrefs.prefs;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            // SecurePrefs is initialised with the application context before the sequence number
            // is written to it.
            SecurePrefs.init(applicationContext);
            byte[] recordBytes = HexUtils.hexToBytes(hexRecord);
            // Header offsets: 0 major version, 1 minor version, 2-3 sequence number, 4 key id, 5
            // flags, 6-13 card serial, 14-29 authentication data; a record under 2 bytes throws
            // here and leaves every field empty.
            this.versionMajor = recordBytes[0];
            this.versionMinor = recordBytes[1];
            byte[] sequenceBytes = Arrays.copyOfRange(recordBytes, 2, 4);
            Intrinsics.checkNotNullExpressionValue(sequenceBytes, "copyOfRange(...)");
            this.sequenceNumber = sequenceBytes;
            String sequenceHex = "";
            // Writes two uppercase hex digits per byte, so sequence bytes 0x01 and 0xA2 are stored
            // as "01A2".
            for (byte b : sequenceBytes) {
                sequenceHex = sequenceHex + String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
            }
            SecurePrefs.putString("AuthDataSequenceNbr", sequenceHex);
            byte[] keyIdBytes = Arrays.copyOfRange(recordBytes, 4, 5);
            Intrinsics.checkNotNullExpressionValue(keyIdBytes, "copyOfRange(...)");
            this.keyId = keyIdBytes;
            byte[] flagBytes = Arrays.copyOfRange(recordBytes, 5, 6);
            Intrinsics.checkNotNullExpressionValue(flagBytes, "copyOfRange(...)");
            this.flags = flagBytes;
            byte[] serialBytes = Arrays.copyOfRange(recordBytes, 6, 14);
            Intrinsics.checkNotNullExpressionValue(serialBytes, "copyOfRange(...)");
            this.cardSerial = serialBytes;
            byte[] authBytes = Arrays.copyOfRange(recordBytes, 14, 30);
            Intrinsics.checkNotNullExpressionValue(authBytes, "copyOfRange(...)");
            this.authData = authBytes;
            // The last 256 bytes are the signature; anything between the header and it is payload.
            if (recordBytes.length > 286) {
                // For a 300-byte record the payload is bytes 30 to 43 (14 bytes) and the signature
                // is bytes 44 to 299.
                byte[] payloadBytes = Arrays.copyOfRange(recordBytes, 30, recordBytes.length - 256);
                Intrinsics.checkNotNullExpressionValue(payloadBytes, "copyOfRange(...)");
                this.payload = payloadBytes;
                byte[] signatureBytes = Arrays.copyOfRange(recordBytes, recordBytes.length - 256, recordBytes.length);
                Intrinsics.checkNotNullExpressionValue(signatureBytes, "copyOfRange(...)");
                this.signature = signatureBytes;
            } else {
                this.payload = new byte[0];
                // At 286 bytes or fewer there is no payload; copyOfRange zero-fills past the end,
                // so a shorter record still gets a 256-byte signature padded with zeros.
                byte[] signatureBytes = Arrays.copyOfRange(recordBytes, 30, 286);
                Intrinsics.checkNotNullExpressionValue(signatureBytes, "copyOfRange(...)");
                this.signature = signatureBytes;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Returns a raw list of byte arrays; it is empty when verification fails, and after an
     * exception it holds the records read so far.
     */
    public final ArrayList splitRecords(PublicKey publicKey) {
        ArrayList arrayList = new ArrayList();
        try {
            byte[] recovered = verifyAndRecover(publicKey);
            if (recovered.length != 0) {
                int offset = 0;
                // Each record is a 2-byte length prefix (read as hex) followed by its bytes.
                do {
                    // The two prefix bytes become hex text parsed in base 16, so 0x00 0x0A gives
                    // 10: the record is bytes offset+2 to offset+12, and the next prefix starts at
                    // offset+12.
                    Integer length = Integer.valueOf(HexUtils.bytesToHex(Arrays.copyOfRange(recovered, offset, offset + 2)), 16);
                    // A length under 4 ends parsing, which also stops it at the zero bytes filling
                    // the unused end of the recovered-message area.
                    if (length.intValue() < 4) {
                        return arrayList;
                    }
                    byte[] record = Arrays.copyOfRange(recovered, offset + 2, offset + 2 + length.intValue());
                    Intrinsics.checkNotNull(record);
                    arrayList.add(record);
                    offset = offset + 2 + length.intValue();
                } while (offset < recovered.length);
            }
            return arrayList;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return arrayList;
        }
    }

    public final CardHeader decryptData(PublicKey publicKey, Context context) {
        try {
            byte[] recovered = verifyAndRecover(publicKey);
            SharedPreferences prefs = SecurePrefs.prefs;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            SecurePrefs.init(applicationContext);
            // The private key is rebuilt from eight CRT components read from SecurePrefs.
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateCrtKeySpec(SecurePrefs.getBigInteger("CALYPSO_PUBLIC_KEY_MODULUS"), SecurePrefs.getBigInteger("CALYPSO_PUBLIC_EXPONENT"), SecurePrefs.getBigInteger("CALYPSO_PRIVATE_KEY_EXPONENT"), SecurePrefs.getBigInteger("CALYPSO_PRIVATE_KEY_P"), SecurePrefs.getBigInteger("CALYPSO_PRIVATE_KEY_Q"), SecurePrefs.getBigInteger("CALYPSO_PRIVATE_KEY_DP"), SecurePrefs.getBigInteger("CALYPSO_PRIVATE_KEY_DQ"), SecurePrefs.getBigInteger("CALYPSO_PRIVATE_KEY_Q_INV")));
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; the whole verified-and-recovered array is the
            // ciphertext, and any failure yields a CardHeader over an empty array.
            cipher.init(2, privateKey);
            return new CardHeader(cipher.doFinal(recovered));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new CardHeader(new byte[0]);
        }
    }

    /**
     * Rebuilds the signed content, header fields and payload without the signature, in the order
     * the constructor read them; the buffer assumes a 30-byte header, so oversized public fields
     * overflow it and the partly filled array is returned.
     */
    public final byte[] serialize() {
        byte[] payload = this.payload;
        byte[] header = new byte[payload.length + 30];
        try {
            ByteBuffer buffer = ByteBuffer.wrap(header);
            buffer.put(this.versionMajor);
            buffer.put(this.versionMinor);
            buffer.put(this.sequenceNumber);
            buffer.put(this.keyId);
            buffer.put(this.flags);
            buffer.put(this.cardSerial);
            buffer.put(this.authData);
            buffer.put(payload);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return header;
    }

    public final byte[] verifyAndRecover(PublicKey publicKey) {
        byte[] combinedData = this.payload;
        try {
            RSAPublicKey rsaKey = (RSAPublicKey) publicKey;
            RSAEngine engine = new RSAEngine();
            SHA256Digest digest = new SHA256Digest();
            ISO9796d2PSSSigner signer = new ISO9796d2PSSSigner(engine, digest, 0, true);
            // Verification mode, using only the modulus and public exponent.
            signer.init(false, new RSAKeyParameters(false, rsaKey.getModulus(), rsaKey.getPublicExponent()));
            byte[] serialized = serialize();
            // The serialized header and payload are fed into the digest the signer was built on
            // before the signature is checked.
            digest.update(serialized, 0, serialized.length);
            boolean verified = signer.verifySignature(this.signature);
            // The recovered message is appended after the non-recoverable payload.
            byte[] combined = new byte[combinedData.length + 222];
            System.arraycopy(combinedData, 0, combined, 0, combinedData.length);
            byte[] recoveredMessage = signer.getRecoveredMessage();
            if (recoveredMessage != null) {
                System.arraycopy(recoveredMessage, 0, combined, combinedData.length, recoveredMessage.length);
            }
            combinedData = combined;
            PaymentUtils.logChunked("**************************************************");
            PaymentUtils.logChunked("**************  getVarData FUNCTION    **********");
            PaymentUtils.logChunked("**************************************************");
            String combinedText = "";
            try {
                combinedText = Arrays.toString(combinedData);
                Intrinsics.checkNotNullExpressionValue(combinedText, "toString(...)");
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            PaymentUtils.logChunked("COMBINED RESULT ".concat(combinedText));
            PaymentUtils.logChunked("VERIFY SIGNATURE RESULT " + verified);
            PaymentUtils.logChunked("**************************************************");
            // The combined data is built and logged even on a failed check, but it is returned
            // only when the signature verified.
            if (!verified) {
                combinedData = new byte[0];
            }
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
            combinedData = new byte[0];
        }
        return combinedData;
    }
}
