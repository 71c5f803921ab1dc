/*
 * Splits a 384-byte certificate, given as hex text or raw bytes, into fixed-offset fields, and
 * joins them again for encoding, Base64 and hex output. Signature checks hash the first 128 bytes,
 * verify the last 256 against an RSA key, and leave the configured signer in a shared field.
 * getPublicKey depends on that field: it first runs verify, with the stored key or with one built
 * from an embedded modulus, and then reads the recovered message from the signer. The constructors
 * log and swallow parse errors, so a short input yields an object whose later fields are unset.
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

import kotlin.jvm.internal.DebugLog

import org.spongycastle.crypto.Digest
import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.engines.RSAEngine
import org.spongycastle.crypto.params.RSAKeyParameters
import org.spongycastle.crypto.signers.ISO9796d2PSSSigner

import com.bumptech.glide.HexUtils

import B5.ErrorLogger

import f.RsaParams

/**
 * Certificate made of fixed-size fields, signed with ISO 9796-2 PSS over SHA-256.
 */
@Keep
class KCert : Certificate {
    /**
     * verify assigns a new signer on each call, and getPublicKey reads the recovered message from
     * it, so it holds a usable value only after a verify has run.
     */
    private lateinit var signer:ISO9796d2PSSSigner
    /**
     * The constructors write these one-byte arrays in place, so they stay zero if the input is
     * empty.
     */
    private var KCertType:ByteArray = ByteArray(1)
    private var KCertStructureVersion: ByteArray = ByteArray(1)
    /**
     * getPublicKey tries this key first and falls back to the embedded modulus when it is null.
     */
    private var publicKeyMod: PublicKey? = null
    /**
     * Each index is the previous index plus its length, e.g. 2 + 29 = 31 and 94 + 34 = 128, and
     * the 256-byte signature ends at 128 + 256 = 384. The constructors repeat these offsets as
     * literals.
     */
    private val KCERTTYPE_INDEX = 0
    private val KCERTTYPE_LENGTH = 1
    private val KCERTSTRUCTUREVERSION_INDEX = 1
    private val KCERTSTRUCTUREVERSION_LENGTH = 1
    private val KCERTISSUERKEYREFERENCE_INDEX = 2
    private val KCERTISSUERKEYREFERENCE_LENGTH = 29
    private val KCERTTARGETKEYREFERENCE_INDEX = 31
    private val KCERTTARGETKEYREFERENCE_LENGTH = 29
    private val KCERTSTARTDATE_INDEX = 60
    private val KCERTSTARTDATE_LENGTH = 4
    private val KCERTPARAMETERS_INDEX = 64
    private val KCERTPARAMETERS_LENGTH = 6
    private val KCERTRFU_INDEX = 70
    private val KCERTRFU_LENGTH = 24
    private val KCERTPUBLICKEYHEADER_INDEX = 94
    private val KCERTPUBLICKEYHEADER_LENGTH = 34
    private val KCERTSIGNATURE_INDEX = 128
    private val KCERTSIGNATURE_LENGTH = 256
    /**
     * These stay unset if the input ends before a field's start offset. Reading one then throws
     * UninitializedPropertyAccessException, which getEncoded and getPublicKey catch and log.
     */
    private lateinit var KCertIssuerKeyReference: ByteArray/*(29)*/
        private lateinit var KCertTargetKeyReference: ByteArray/*(29)*/
        private lateinit var KCertStartDate: ByteArray/*(4)*/
        private lateinit var KCertParameters: ByteArray/*(6)*/
        private lateinit var KCertRfu: ByteArray/*(24)*/
        private lateinit var KCertPublicKeyHeader: ByteArray/*(34)*/
        private lateinit var KCertSignature: ByteArray/*(256)*/

    /**
     * copyOfRange pads with zeros past the end of the data and throws only when a start offset
     * lies beyond it. With 100 bytes, the header gets 6 real bytes and 28 zeros, then the
     * signature copy throws and the signature stays unset. Bytes past 384 are ignored.
     */
    constructor(s: String?) : super("KCert") {
        try {
            val data: ByteArray = HexUtils.decodeHex(s)
            KCertType[0] = data[0]
            KCertStructureVersion[0]= data[1]
            KCertIssuerKeyReference = Arrays.copyOfRange(data, 2, 31)
            KCertTargetKeyReference = Arrays.copyOfRange(data, 31, 60)
            KCertStartDate = Arrays.copyOfRange(data, 60, 64)
            KCertParameters = Arrays.copyOfRange(data, 64, 70)
            KCertRfu = Arrays.copyOfRange(data, 70, 94)
            KCertPublicKeyHeader = Arrays.copyOfRange(data, 94, 128)
            KCertSignature = Arrays.copyOfRange(data, 128, 384)
            // Hex characters 96 to 111 are bytes 48 to 55, inside the target key reference. A
            // string shorter than 112 characters throws here only after every field is set, so the
            // exception is just logged.
            DebugLog.log("HAM SERIAL NUMBER : " + s?.substring(96,112))
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }

    /**
     * Uses the same layout as the hex constructor without the decode step. No key is stored, so
     * getPublicKey uses the embedded modulus.
     */
    constructor(data: ByteArray) : super("KCert") {
        try {
            KCertType[0] = data[0]
            KCertStructureVersion[0] = data[1]
            KCertIssuerKeyReference = Arrays.copyOfRange(data, 2, 31)
            KCertTargetKeyReference = Arrays.copyOfRange(data, 31, 60)
            KCertStartDate = Arrays.copyOfRange(data, 60, 64)
            KCertParameters = Arrays.copyOfRange(data, 64, 70)
            KCertRfu = Arrays.copyOfRange(data, 70, 94)
            KCertPublicKeyHeader = Arrays.copyOfRange(data, 94, 128)
            KCertSignature = Arrays.copyOfRange(data, 128, 384)
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }

    constructor(data: ByteArray, publicKeyMod: PublicKey?) : super("KCert") {
        try {
            KCertType[0] = data[0]
            KCertStructureVersion[0] = data[1]
            KCertIssuerKeyReference = Arrays.copyOfRange(data, 2, 31)
            KCertTargetKeyReference = Arrays.copyOfRange(data, 31, 60)
            KCertStartDate = Arrays.copyOfRange(data, 60, 64)
            KCertParameters = Arrays.copyOfRange(data, 64, 70)
            KCertRfu = Arrays.copyOfRange(data, 70, 94)
            KCertPublicKeyHeader = Arrays.copyOfRange(data, 94, 128)
            KCertSignature = Arrays.copyOfRange(data, 128, 384)
            // The key is assigned last, so if parsing throws first it stays null and getPublicKey
            // falls back to the embedded modulus.
            this.publicKeyMod = publicKeyMod
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }

    constructor(s: String?, publicKeyMod: PublicKey?) : super("KCert") {
        try {
            val data: ByteArray = HexUtils.decodeHex(s)
            KCertType[0] = data[0]
            KCertStructureVersion[0] = data[1]
            KCertIssuerKeyReference = Arrays.copyOfRange(data, 2, 31)
            KCertTargetKeyReference = Arrays.copyOfRange(data, 31, 60)
            KCertStartDate = Arrays.copyOfRange(data, 60, 64)
            KCertParameters = Arrays.copyOfRange(data, 64, 70)
            KCertRfu = Arrays.copyOfRange(data, 70, 94)
            KCertPublicKeyHeader = Arrays.copyOfRange(data, 94, 128)
            KCertSignature = Arrays.copyOfRange(data, 128, 384)
            this.publicKeyMod = publicKeyMod
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }

    override fun getEncoded(): ByteArray {
        // The field sizes 1+1+29+29+4+6+24+34+256 add up to exactly 384, so the buffer fills
        // without overflow. If a field is unset, its put throws, the error is logged, and the
        // bytes after it stay zero.
        val concatenationArray = ByteArray(384)
        try {
            val combined = ByteBuffer.wrap(concatenationArray)
            combined.put(KCertType)
            combined.put(KCertStructureVersion)
            combined.put(KCertIssuerKeyReference)
            combined.put(KCertTargetKeyReference)
            combined.put(KCertStartDate)
            combined.put(KCertParameters)
            combined.put(KCertRfu)
            combined.put(KCertPublicKeyHeader)
            combined.put(KCertSignature)
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
        return concatenationArray
    }

    /**
     * Holds every field except the signature, 128 bytes in total. verify feeds these to the digest
     * as the signed data that is not carried inside the signature.
     */
    fun getNonRecoverableMessage(): ByteArray {
        val concatenationArray = ByteArray(128)
        try {
            val combined = ByteBuffer.wrap(concatenationArray)
            combined.put(KCertType)
            combined.put(KCertStructureVersion)
            combined.put(KCertIssuerKeyReference)
            combined.put(KCertTargetKeyReference)
            combined.put(KCertStartDate)
            combined.put(KCertParameters)
            combined.put(KCertRfu)
            combined.put(KCertPublicKeyHeader)
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
        return concatenationArray
    }

    override fun getPublicKey():PublicKey? {
        // The key modulus is the public key header followed by the message recovered from the signature
        val constructorMessage = KCertPublicKeyHeader
        // 34 + 256 - 34 gives 256 bytes, a 2048-bit modulus. The header fills bytes 0 to 33 and up
        // to 222 recovered bytes fill the rest.
        val message = ByteArray(constructorMessage.size + KCertSignature.size - 34)
        System.arraycopy(constructorMessage, 0, message, 0, constructorMessage.size)
        var pubKey: PublicKey? = null

        try {
            // This modulus builds the fallback key, used only when no key was given to the
            // constructor.
            var pubMod =
                BigInteger(
                    "CE5EBAAFAA078F598C470D061EA8BD53BB9254245B076258EFA1D8BDBB4A3BF23481EA68263800B50ED83FEE81C027BAB3824C9D32F93429E94F2608714BA726A6DCBFA9398C12D80D086F48F0054A42FEE29085E0F2482A0676DDA3CFAEFE2FA4A8863504EBB1F528787B99D400B25FC1273C1BE7CC17778CAC4075B7D907DB8C7B0F8CC65A5C81C9021C3BE02DA6FC1D91D666D38B7C85323C0E6AE7C9179D9062FA8882133737043E72BC503C9161A0A9D8AB9A3FEFA3B901EBE4110997EF51FDB8988403528DADB9C871FA8C458694DE292EFBE392584F8755A04FB5C453F7BA2F5A366AB29048B5CC133E60E0C8F269D6B677BCFAD6961830DE463F7E31",
                    16
                )
            // Both branches run verify, which checks the signature and also sets up signer. A
            // failed check throws SignatureException, which is caught below, so the method returns
            // null.
            if (publicKeyMod != null) {
                verify(publicKeyMod)
            }else{
                val keyType = RsaParams.keyType
                var keyFactory: KeyFactory? = null
                var pubKeyTest:PublicKey? = null
                try {
                    val RSAPublicKeySpec = RSAPublicKeySpec(pubMod, RsaParams.publicExponent!!)
                    keyFactory= KeyFactory.getInstance("RSA")
                    pubKeyTest = keyFactory?.generatePublic(RSAPublicKeySpec)
                }catch (e: Exception){
                    ErrorLogger.logException(e)
                }
                // If building the fallback key failed, pubKeyTest is null, the cast inside verify
                // fails, and verification reports failure.
                verify(pubKeyTest)
            }
            val recoveredMessage = signer!!.recoveredMessage
            // A null or empty recovered message leaves pubKey null.
            if (recoveredMessage != null && recoveredMessage!!.size > 0) {
                // The recovered bytes go right after the 34-byte header. More than 222 of them
                // would overrun message and throw, which is caught and yields null; fewer leave
                // trailing zero bytes.
                System.arraycopy(
                    recoveredMessage,
                    0,
                    message,
                    KCertPublicKeyHeader.size,
                    recoveredMessage.size
                )
                // Parsing from hex makes the modulus non-negative even when the first header byte
                // has its top bit set, which the signed byte-array constructor would read as
                // negative.
                pubMod = BigInteger(HexUtils.encodeHex(message), 16)
                val RSAPublicKeySpec = RSAPublicKeySpec(pubMod, RsaParams.publicExponent!!)
                val keyFactory = KeyFactory.getInstance("RSA")
                pubKey = keyFactory.generatePublic(RSAPublicKeySpec)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return pubKey
    }
    /**
     * The 384 encoded bytes become 512 Base64 characters.
     */
    fun toBase64String(): String? {
        return try {
            org.spongycastle.util.encoders.Base64.toBase64String(getEncoded())
        } catch (e: CertificateEncodingException) {
            ErrorLogger.logException(e)
            null
        }
    }

    override fun toString(): String? {
        return try {
            // The 384 encoded bytes become 768 hex characters.
            HexUtils.encodeHex(getEncoded())
        } catch (e: CertificateEncodingException) {
            ErrorLogger.logException(e)
            null
        }
    }

    override fun verify(key: PublicKey?) {
        val verified = try {
            val pubKey = key as RSAPublicKey
            var rsaEngine = RSAEngine()
            val md: Digest
            md = SHA256Digest()
            // The signer uses salt length 0 and an implicit trailer. Each call replaces the signer
            // that getPublicKey later reads.
            signer = ISO9796d2PSSSigner(rsaEngine, md, 0, true)
            // false marks these as public-key parameters, as verification requires.
            val rsaKeyParameters = RSAKeyParameters(
                false,
                pubKey.modulus,
                pubKey.publicExponent
            )
            signer.init(false, rsaKeyParameters)

            // Updating the digest directly bypasses the signer's buffer for recoverable bytes, so
            // all 128 bytes go into the hash of the non-recoverable part that verifySignature
            // checks.
            md.update(getNonRecoverableMessage(), 0, getNonRecoverableMessage().size)
            // Any exception, such as a null or non-RSA key failing the cast, counts as false.
            signer.verifySignature(KCertSignature)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            false
        }
        if (!verified) {
            throw SignatureException("KCert signature verification failed")
        }
    }

    /**
     * Runs the same check as the one-argument verify and also replaces the shared signer.
     */
    override fun verify(key: PublicKey?, s: String?) {
        val md: Digest
        val verified = try {
            val pubK = key as RSAPublicKey
            val rsaEngine = RSAEngine()
            md = SHA256Digest()
            signer = ISO9796d2PSSSigner(rsaEngine, md, 0, true)
            val rsaKeyParameters = RSAKeyParameters(
                false,
                pubK.modulus,
                pubK.publicExponent
            )
            signer.init(false, rsaKeyParameters)
            md.update(getNonRecoverableMessage(), 0, getNonRecoverableMessage().size)
            signer.verifySignature(KCertSignature)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            false
        }
        if (!verified) {
            throw SignatureException("KCert signature verification failed")
        }
    }
}
