/*
 * Builds a signed authentication-data record from values kept in SecurePrefs, a challenge value
 * from PoChallenge and a hex service payload, then serializes it. Each constructor fills the
 * header fields, the payload and a zeroed 222-byte buffer, may write descriptor bytes into that
 * buffer, and only then calls sign, so every field sign reads must be assigned before that call.
 * sign feeds the buffer and then the concatenated fields to an ISO 9796-2 PSS RSA signer using
 * SHA-256, keyed from SecurePrefs. serialize writes the same fields plus the signature, but not
 * the buffer. Mode 0 resets the stored sequence number to "0000" before it is read.
 */
package app.calypso;

import android.content.Context;

import result.ApduResult2;
import result.DataRecord;
import app.maptoken.HexUtils;
import app.maptoken.PoChallenge;
import app.maptoken.SecurePrefs;
import text.PadUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lombok.SneakyThrows;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.engines.RSAEngine;
import org.spongycastle.crypto.params.RSAKeyParameters;
import org.spongycastle.crypto.signers.ISO9796d2PSSSigner;

public class AuthDataBuilder {

    /**
     * Set from hex "21" in every constructor. It is the first byte of both the serialized record
     * and the signed data.
     */
    public final byte[] recordTag;
    public final byte[] recordType;
    public final byte[] sequenceNumber;
    public final byte[] reserved;
    /**
     * Not final because the third constructor replaces the stored value with its own count of
     * descriptor records.
     */
    public byte[] descriptorCount;
    /**
     * Read from SecurePrefs "SN Value" and left-padded with "0" to 16 hex digits, which gives 8
     * bytes when the stored value has at most 16 digits.
     */
    public final byte[] serialNumberValue;
    public final byte[] counterData;
    public final byte[] payload;
    public final byte[] signature;
    /**
     * Passed to the signer before the fields, so its 222 bytes are signed but never serialized. It
     * stays all zero in the first constructor and holds descriptor bytes in the other two.
     */
    public final byte[] buffer;

    /**
     * With mode 0 the stored sequence number is reset to "0000" before it is read, so the record
     * carries 00 00. Other modes reuse whatever value is stored. mode is also passed on to
     * PoChallenge.buildPoChallenge.
     */
    public AuthDataBuilder(int mode, String serviceContent, Context context) {
        SecurePrefs.init(context);
        if (mode == 0) {
            SecurePrefs.putString("AuthDataSequenceNbr", "0000");
        }
        recordTag = HexUtils.hexToBytes("21");
        recordType = HexUtils.hexToBytes("02");
        sequenceNumber = HexUtils.hexToBytes(SecurePrefs.getString("AuthDataSequenceNbr", "0000"));
        reserved = HexUtils.hexToBytes(SecurePrefs.getString("AuthRfu", "00"));
        descriptorCount = HexUtils.hexToBytes(SecurePrefs.getString("AuthDataDescriptorsNbr", "00"));
        serialNumberValue = HexUtils.hexToBytes(PadUtils.padLeft(16, SecurePrefs.getString("SN Value", "0000000000000000"), "0"));
        counterData = PoChallenge.buildPoChallenge(mode, context);
        payload = HexUtils.hexToBytes(serviceContent);
        // Must exist before sign runs, because sign passes all 222 bytes to the signer.
        buffer = new byte[222];
        this.signature = this.sign(context);
    }

    /**
     * Fields are written in the same order sign uses, so a verifier can rebuild the signed bytes
     * by putting the 222-byte buffer in front of everything before the signature. Field lengths
     * depend on the hex that SecurePrefs and the caller supply, and none of them are checked.
     */
    public byte[] serialize() throws IOException {
        // Create ByteArrayOutputStream to hold the serialized data
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Write recordTag (byte array)
        outputStream.write(recordTag);
        // Write recordType (byte array)
        outputStream.write(recordType);
        // Write sequenceNumber (byte array)
        outputStream.write(sequenceNumber);
        // Write reserved (byte array)
        outputStream.write(reserved);
        // Write descriptorCount (byte array)
        outputStream.write(descriptorCount);
        // Write serialNumberValue (byte array)
        outputStream.write(serialNumberValue);
        // Write counterData (byte array)
        outputStream.write(counterData);
        // Write payload (byte array)
        outputStream.write(payload);
        // Write signature (byte array)
        outputStream.write(signature);

        // Return the serialized byte array
        return outputStream.toByteArray();
    }


    @SneakyThrows
    public byte[] sign(Context context) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(recordTag); // 1 byte
        outputStream.write(recordType); // 1 byte
        outputStream.write(sequenceNumber);
        outputStream.write(reserved);
        outputStream.write(descriptorCount);
        outputStream.write(serialNumberValue);
        outputStream.write(counterData);
        outputStream.write(payload);
        // fields is the serialized record without its signature. Because the signer sees the
        // buffer first, the signed message is 222 bytes longer than the serialized body.
        byte[] fields = outputStream.toByteArray();

        SecurePrefs.init(context);
        RSAEngine rsa = new RSAEngine();
        SHA256Digest hash = new SHA256Digest();
        // The trailing arguments select SHA-256, a salt length of 0 and an implicit trailer.
        ISO9796d2PSSSigner signer = new ISO9796d2PSSSigner(rsa, hash, 0, true);
        // The modulus and private exponent are read from SecurePrefs on every call. The first
        // argument true marks the parameters as a private key.
        RSAKeyParameters rsaKeyParameters = new RSAKeyParameters(true, SecurePrefs.getBigInteger("CALYPSO_PRIVATE_KEY_MODULUS"), SecurePrefs.getBigInteger("CALYPSO_PRIVATE_KEY_EXPONENT"));
        signer.init(true, rsaKeyParameters);
        signer.update(buffer, 0, buffer.length);
        signer.update(fields, 0, fields.length);
        return signer.generateSignature();
    }

    /**
     * Same steps as the first constructor, but it also writes a descriptor into the buffer. Mode 1
     * writes a single 0x00 byte; any other mode writes 0x20 followed by the SHA-256 of the
     * certificate's 384-byte encoding. descriptorCount still comes from SecurePrefs.
     */
    public AuthDataBuilder(int mode, String serviceContent, Context context, HamCertificate kCert) throws NoSuchAlgorithmException {
        SecurePrefs.init(context);
        recordTag = HexUtils.hexToBytes("21");
        recordType = HexUtils.hexToBytes("02");

        if (mode == 0) {
            SecurePrefs.putString("AuthDataSequenceNbr", "0000");
        }

        sequenceNumber = HexUtils.hexToBytes(SecurePrefs.getString("AuthDataSequenceNbr", "0000"));
        reserved = HexUtils.hexToBytes(SecurePrefs.getString("AuthRfu", "00"));
        descriptorCount = HexUtils.hexToBytes(SecurePrefs.getString("AuthDataDescriptorsNbr", "00"));
        serialNumberValue = HexUtils.hexToBytes(PadUtils.padLeft(16, SecurePrefs.getString("SN Value", "0000000000000000"), "0"));
        counterData = PoChallenge.buildPoChallenge(mode, context);
        payload = HexUtils.hexToBytes(serviceContent);
        buffer = new byte[222];

        // Data Descriptor
        byte[] kCertHash = MessageDigest.getInstance("SHA-256").digest(kCert.getEncoded());
        String kCertHashStr = HexUtils.bytesToHex(kCertHash);
        // "20" plus 64 hex digits makes 33 bytes, which fits well within the 222-byte buffer.
        byte[] kCertHashBytes = HexUtils.hexToBytes("20" + kCertHashStr);
        if (mode == 1) {
            kCertHashBytes = HexUtils.hexToBytes("00");
        }
        // Buffer bytes after the copied descriptor stay zero and are still signed.
        System.arraycopy(kCertHashBytes, 0, buffer, 0, kCertHashBytes.length);
        signature = this.sign(context);
    }

    /**
     * Fills the buffer with descriptor entries built from the response records, followed by the
     * certificate-hash descriptor. descriptorCount is then set from the number of records.
     */
    public AuthDataBuilder(int mode, String serviceContent, Context context, HamCertificate kCert, ApduResult2 digitalSigningDescriptorRecord) throws IOException, NoSuchAlgorithmException {
        SecurePrefs.init(context);
        if (mode == 0) {
            SecurePrefs.putString("AuthDataSequenceNbr", "0000");
        }
        recordTag = HexUtils.hexToBytes("21");
        recordType = HexUtils.hexToBytes("02");
        sequenceNumber = HexUtils.hexToBytes(SecurePrefs.getString("AuthDataSequenceNbr", "0000"));
        reserved = HexUtils.hexToBytes(SecurePrefs.getString("AuthRfu", "00"));
        descriptorCount = HexUtils.hexToBytes(SecurePrefs.getString("AuthDataDescriptorsNbr", "00"));
        serialNumberValue = HexUtils.hexToBytes(PadUtils.padLeft(16, SecurePrefs.getString("SN Value", "0000000000000000"), "0"));
        counterData = PoChallenge.buildPoChallenge(mode, context);
        payload = HexUtils.hexToBytes(serviceContent);
        buffer = new byte[222];

        byte[] kCertHash = MessageDigest.getInstance("SHA-256").digest(kCert.getEncoded());
        String kCertHashStr = HexUtils.bytesToHex(kCertHash);

        int descriptorsCount = 0;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Every record is counted, including the first one, which is never written.
        for (DataRecord record : digitalSigningDescriptorRecord.responses) {
            // The first entry is skipped; each following one is written as 00, its length, then its bytes
            byte[] currentDescriptorEntry = HexUtils.hexToBytes(record.header + record.data);
            if (descriptorsCount > 0) {
                // Each written entry is a 0 value, then the entry's length, then the entry bytes,
                // all converted through byteToHex and hexToBytes.
                outputStream.write(HexUtils.hexToBytes(HexUtils.byteToHex(0)));
                outputStream.write(HexUtils.hexToBytes(HexUtils.byteToHex(currentDescriptorEntry.length)));
                outputStream.write(currentDescriptorEntry);
            }
            descriptorsCount++;
        }

        // Data Descriptor
        if (mode == 0) {
            outputStream.write(HexUtils.hexToBytes("20" + kCertHashStr));
        } else {
            outputStream.write(HexUtils.hexToBytes("00"));
        }

        byte[] dataDescriptors = outputStream.toByteArray();
        byte[] finalDataValidTime = dataDescriptors;
        // When the descriptor data fits, it starts at buffer offset 0 and the remaining bytes stay
        // zero. When it is longer, only its tail, which ends with the certificate-hash descriptor,
        // is kept in the buffer.
        if (dataDescriptors.length <= 222) {
            System.arraycopy(finalDataValidTime, 0, buffer, 0, finalDataValidTime.length);
        } else {
            // Only the last 222 bytes fit into the buffer
            System.arraycopy(finalDataValidTime, finalDataValidTime.length - 222, buffer, 0, 222);
            int diff = finalDataValidTime.length - 222;
            System.arraycopy(finalDataValidTime, 0, new byte[diff], 0, diff);
        }

        // The skipped first record is left out of the count, so three records give 2. With no
        // records at all, descriptorsCount is 0 and the value passed to byteToHex is -1.
        descriptorCount = HexUtils.hexToBytes(HexUtils.byteToHex(descriptorsCount - 1));

        // Runs after descriptorCount has been replaced, so the signature covers the computed
        // count.
        signature = this.sign(context);
    }
}
