/*
 * Splits a fixed-layout 384-byte certificate into fields, reassembles them, and checks its RSA
 * signature with the ISO 9796-2 PSS scheme, using SHA-256, zero salt and an implicit trailer,
 * against the issuer key given at construction. The constructor slices the bytes into private
 * arrays. getEncoded and getNonRecoverableMessage concatenate those arrays again in layout order.
 * verify builds the shared signer, and getPublicKey calls verify before it reads that signer's
 * recovered message, so the signer is only set once a verify call has run.
 */
package eu.zensarel.sselib.models

import androidx.annotation.Keep
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SignatureException
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.security.interfaces.RSAPublicKey
import java.security.spec.RSAPublicKeySpec
import java.util.Arrays
import org.spongycastle.crypto.Digest
import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.engines.RSAEngine
import org.spongycastle.crypto.params.RSAKeyParameters
import org.spongycastle.crypto.signers.ISO9796d2PSSSigner

/**
 * Wraps the byte layout as a java.security Certificate of type "SCert"; the field slices are fixed
 * at construction and never reassigned.
 */
@Keep
class SCert(
    certBytes: ByteArray,
    key: PublicKey
) : Certificate("SCert") {
    /**
     * The three single-byte fields are held as one-element arrays so that ByteBuffer.put can write
     * them the same way as the longer slices.
     */
    private val SCertType = ByteArray(1)
    private val SCertStructureVersion = ByteArray(1)
    private val SCertIssuerAidSize = ByteArray(1)
    private val SCERT_TYPE_LENGTH = 1
    private val SCERT_STRUCTURE_LENGTH = 1
    private val SCERT_ISSUER_AID_SIZE_LENGTH = 1
    private val SCERT_ISSUER_AID_VALUE_LENGTH = 16
    private val SCERT_ISSUER_REFERENCE_LENGTH = 8
    private val SCERT_ISSUER_KEY_ID_LENGTH = 4
    private val SCERT_RFU_1_LENGTH = 19
    private val SCERT_PO_SN_VALUE_LENGTH = 6
    private val SCERT_RFU_2_LENGTH = 38
    private val SCERT_PO_PUBLIC_KEY_HEADER_LENGTH = 34
    private val SCertSignature_LENGTH = 256
    /**
     * Each index is the previous index plus the previous length, e.g. 94 + 34 = 128, so the ten
     * header fields fill bytes 0–127 and the 256-byte signature fills 128–383.
     */
    private val SCERT_TYPE_INDEX = 0
    private val SCERT_STRUCTURE_INDEX = 1
    private val SCERT_ISSUER_AID_SIZE_INDEX = 2
    private val SCERT_ISSUER_AID_VALUE_INDEX = 3
    private val SCERT_ISSUER_REFERENCE_INDEX = 19
    private val SCERT_ISSUER_KEY_ID_INDEX = 27
    private val SCERT_RFU_1_INDEX = 31
    private val SCERT_PO_SN_VALUE_INDEX = 50
    private val SCERT_RFU_2_INDEX = 56
    private val SCERT_PO_PUBLIC_KEY_HEADER_INDEX = 94
    private val SCertSignature_INDEX = 128
    private val SCertIssuerAidValue: ByteArray
    private val SCertIssuerReference: ByteArray
    private val SCertIssuerKeyId: ByteArray
    private val SCertRfu1: ByteArray
    private val SCertPoSNValue: ByteArray
    private val SCertRfu2: ByteArray
    private val SCertPoPublicKeyHeader: ByteArray
    private val SCertSignature: ByteArray
    private val iamPK: RSAPublicKey
    /**
     * Set only inside verify; reading it in getPublicKey before any verify call would throw
     * because it is lateinit.
     */
    private lateinit var signer: ISO9796d2PSSSigner

    /**
     * Arrays.copyOfRange pads with zeros past the end of the input, so a 200-byte input leaves
     * signature bytes 72–255 as zero; an input shorter than 3 bytes throws on the single-byte
     * reads.
     */
    init {
        SCertType[0] = certBytes[SCERT_TYPE_INDEX]
        SCertStructureVersion[0] = certBytes[SCERT_STRUCTURE_INDEX]
        SCertIssuerAidSize[0] = certBytes[SCERT_ISSUER_AID_SIZE_INDEX]
        SCertIssuerAidValue = Arrays.copyOfRange(certBytes, SCERT_ISSUER_AID_VALUE_INDEX, SCERT_ISSUER_AID_VALUE_INDEX + SCERT_ISSUER_AID_VALUE_LENGTH)
        SCertIssuerReference = Arrays.copyOfRange(certBytes, SCERT_ISSUER_REFERENCE_INDEX, SCERT_ISSUER_REFERENCE_INDEX + SCERT_ISSUER_REFERENCE_LENGTH)
        SCertIssuerKeyId = Arrays.copyOfRange(certBytes, SCERT_ISSUER_KEY_ID_INDEX, SCERT_ISSUER_KEY_ID_INDEX + SCERT_ISSUER_KEY_ID_LENGTH)
        SCertRfu1 = Arrays.copyOfRange(certBytes, SCERT_RFU_1_INDEX, SCERT_RFU_1_INDEX + SCERT_RFU_1_LENGTH)
        SCertPoSNValue = Arrays.copyOfRange(certBytes, SCERT_PO_SN_VALUE_INDEX, SCERT_PO_SN_VALUE_INDEX + SCERT_PO_SN_VALUE_LENGTH)
        SCertRfu2 = Arrays.copyOfRange(certBytes, SCERT_RFU_2_INDEX, SCERT_RFU_2_INDEX + SCERT_RFU_2_LENGTH)
        SCertPoPublicKeyHeader = Arrays.copyOfRange(certBytes, SCERT_PO_PUBLIC_KEY_HEADER_INDEX, SCERT_PO_PUBLIC_KEY_HEADER_INDEX + SCERT_PO_PUBLIC_KEY_HEADER_LENGTH)
        SCertSignature = Arrays.copyOfRange(certBytes, SCertSignature_INDEX, SCertSignature_INDEX + SCertSignature_LENGTH)
        // Throws ClassCastException when the issuer key is not RSA.
        iamPK = key as RSAPublicKey
    }

    /**
     * Hex characters 38–53 are bytes 19–26, the slice stored as SCertIssuerReference; a string
     * shorter than 54 characters makes substring throw.
     */
    constructor(hexaEncodedMess: String, key: PublicKey) : this(hexaEncodedMess.hexToBytes(), key) {
        Logger.log("HAM SERIAL NUMBER : " + hexaEncodedMess.substring(38, 54))
    }

    override fun getEncoded(): ByteArray {

        // 1+1+1+16+8+4+19+6+38+34+256 = 384 bytes, which the eleven puts fill exactly in layout
        // order.
        val iSCert = ByteArray(SCERT_TYPE_LENGTH+SCERT_STRUCTURE_LENGTH+SCERT_ISSUER_AID_SIZE_LENGTH+SCERT_ISSUER_AID_VALUE_LENGTH+SCERT_ISSUER_REFERENCE_LENGTH+
        SCERT_ISSUER_KEY_ID_LENGTH+SCERT_RFU_1_LENGTH+SCERT_PO_SN_VALUE_LENGTH+SCERT_RFU_2_LENGTH+SCERT_PO_PUBLIC_KEY_HEADER_LENGTH+SCertSignature_LENGTH)
        val wrapped = ByteBuffer.wrap(iSCert) // big-endian by default

        wrapped.put(SCertType)
        wrapped.put(SCertStructureVersion)
        wrapped.put(SCertIssuerAidSize)
        wrapped.put(SCertIssuerAidValue)
        wrapped.put(SCertIssuerReference)
        wrapped.put(SCertIssuerKeyId)
        wrapped.put(SCertRfu1)
        wrapped.put(SCertPoSNValue)
        wrapped.put(SCertRfu2)
        wrapped.put(SCertPoPublicKeyHeader)
        wrapped.put(SCertSignature)

        return  iSCert
    }

    /**
     * Returns the first 128 bytes of the layout, the same as getEncoded without the signature; the
     * buffer is sized to the sum of the ten header lengths, so the puts fill it exactly.
     */
    fun getNonRecoverableMessage(): ByteArray {
        val iSCert = ByteArray(SCERT_TYPE_LENGTH+SCERT_STRUCTURE_LENGTH+SCERT_ISSUER_AID_SIZE_LENGTH+SCERT_ISSUER_AID_VALUE_LENGTH+SCERT_ISSUER_REFERENCE_LENGTH+
                SCERT_ISSUER_KEY_ID_LENGTH+SCERT_RFU_1_LENGTH+SCERT_PO_SN_VALUE_LENGTH+SCERT_RFU_2_LENGTH+SCERT_PO_PUBLIC_KEY_HEADER_LENGTH)
        try {
            val wrapped = ByteBuffer.wrap(iSCert) // big-endian by default

            wrapped.put(SCertType)
            wrapped.put(SCertStructureVersion)
            wrapped.put(SCertIssuerAidSize)
            wrapped.put(SCertIssuerAidValue)
            wrapped.put(SCertIssuerReference)
            wrapped.put(SCertIssuerKeyId)
            wrapped.put(SCertRfu1)
            wrapped.put(SCertPoSNValue)
            wrapped.put(SCertRfu2)
            wrapped.put(SCertPoPublicKeyHeader)
        } catch (e: Exception) {
            ErrorManager.handle(e)
        }

        return iSCert
    }

    /**
     * Returns null when verification fails, when nothing is recovered, or when any step throws,
     * since every exception is handled locally.
     */
    override fun getPublicKey(): PublicKey? {
        // Modulus = public key header followed by the part recovered from the signature
        val tmpSCertPoPublicKeyValue = ByteArray(SCertPoPublicKeyHeader.size + SCertSignature.size - SCERT_PO_PUBLIC_KEY_HEADER_LENGTH)
        System.arraycopy(SCertPoPublicKeyHeader, 0, tmpSCertPoPublicKeyValue, 0, SCertPoPublicKeyHeader.size)

        try {
            // Verifies with the issuer key stored at construction, and in doing so sets the signer
            // whose recovered message is read next.
            this.verify(iamPK)
            val crec = signer.recoveredMessage
            if (crec!=null && crec.size>0) {
                System.arraycopy(crec, 0, tmpSCertPoPublicKeyValue, SCertPoPublicKeyHeader.size, crec.size)

                val publicKeyBytes1 = tmpSCertPoPublicKeyValue.toHex()
                // Going through hex with radix 16 keeps the modulus positive even when the
                // header's first byte has its top bit set.
                val modulus = BigInteger(publicKeyBytes1, 16)
                val publicKeySpec = RSAPublicKeySpec(modulus, Constants.RSA_PUBLIC_EXPONENT)
                val keyFactory = KeyFactory.getInstance("RSA")
                return keyFactory.generatePublic(publicKeySpec)
            }
        } catch (e: Exception) {
            ErrorManager.handle(e)
        }

        return null
    }

    fun getSCertPoSNValue(): ByteArray {
        return SCertPoSNValue
    }

    /**
     * Gives the 384-byte encoding as hex, or null if encoding throws CertificateEncodingException.
     */
    override fun toString(): String? {
        var res: String? = null

        try {
            res = getEncoded().toHex()
        } catch (e: CertificateEncodingException) {
            ErrorManager.handle(e)
        }

        return res
    }

    /**
     * Any exception, including a non-RSA key, is turned into a false result, so every failure
     * reaches the caller as SignatureException.
     */
    override fun verify(key: PublicKey?) {
        val verified = try {
            val engine = RSAEngine()
            val digest: Digest = SHA256Digest()

            // Arguments are the RSA engine, SHA-256, a salt length of 0 and the implicit trailer
            // flag.
            signer = ISO9796d2PSSSigner(engine, digest, 0, true)
            val params = RSAKeyParameters(false, (key as RSAPublicKey).modulus, key.publicExponent)

            signer.init(false, params)
            digest.update(getNonRecoverableMessage(), 0, getNonRecoverableMessage().size)
            signer.verifySignature(SCertSignature)
        } catch (e: Exception) {
            ErrorManager.handle(e)
            false
        }
        if (!verified) {
            throw SignatureException("SCert signature verification failed")
        }
    }

    /**
     * Behaves like the single-argument verify; sigProvider is not used.
     */
    override fun verify(key: PublicKey?, sigProvider: String?) {
        val verified = try {
            val engine = RSAEngine()
            val digest = SHA256Digest()

            signer = ISO9796d2PSSSigner(engine, digest, 0, true)
            val params = RSAKeyParameters(false, (key as RSAPublicKey).modulus, key.publicExponent)

            signer.init(false, params)
            digest.update(getNonRecoverableMessage(), 0, getNonRecoverableMessage().size)
            signer.verifySignature(SCertSignature)
        } catch (e: Exception) {
            ErrorManager.handle(e)
            false
        }
        if (!verified) {
            throw SignatureException("SCert signature verification failed")
        }
    }
}
