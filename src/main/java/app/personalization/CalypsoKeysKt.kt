/*
 * Generates an RSA key pair with SpongyCastle, stores its public and CRT private components in
 * SecurePrefs and then sets a success flag. The public key is also kept as hex of its DER
 * SubjectPublicKeyInfo encoding. Any exception, including a failed write, skips the remaining
 * writes and the flag and is passed to toTreat.
 */
package app.personalization

import kotlinx.coroutines.Dispatchers
import app.keystore.RsaConstants
import app.maptoken.SecurePrefs
import app.maptoken.HexUtils
import app.update2.CoroutineScopeFactory
import eu.zensarel.sdkticketing.library.extensions.toTreat
import java.security.SecureRandom
import org.spongycastle.asn1.DERNull
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.spongycastle.asn1.pkcs.RSAPublicKey
import org.spongycastle.asn1.x509.AlgorithmIdentifier
import org.spongycastle.crypto.generators.RSAKeyPairGenerator
import org.spongycastle.crypto.params.RSAKeyGenerationParameters
import org.spongycastle.crypto.params.RSAKeyParameters
import org.spongycastle.crypto.params.RSAPrivateCrtKeyParameters
import org.spongycastle.jcajce.provider.asymmetric.util.KeyUtil
import org.spongycastle.jcajce.provider.asymmetric.util.PrimeCertaintyCalculator

/**
 * This scope is built from Dispatchers.Default and is not referenced by the function in this file.
 */
private val scope =
    CoroutineScopeFactory.create(Dispatchers.Default)

/**
 * Generates the RSA key pair used for Calypso PO operations.
 *
 * The public and private key components are stored in [SecurePrefs], and the
 * generation is marked as successful once all values are written.
 */
fun generateCalypsoKeys() {
    try {

        val kpGen = RSAKeyPairGenerator()

        // Exponent and modulus size come from RsaConstants, and the prime certainty is derived
        // from that size, so larger keys get more primality testing.
        kpGen.init(
            RSAKeyGenerationParameters(
                RsaConstants.publicExponent, SecureRandom(), RsaConstants.rsaKeySize,
                PrimeCertaintyCalculator.getDefaultCertainty(RsaConstants.rsaKeySize)
            )
        )

        kpGen.generateKeyPair().let {

            // RSAKeyPairGenerator yields a public RSAKeyParameters and a private
            // RSAPrivateCrtKeyParameters; a failed cast would land in the catch below.
            val publicKey = it.public as RSAKeyParameters
            val privateKey = it.private as RSAPrivateCrtKeyParameters

            // The rsaEncryption identifier with a DER NULL parameter is the standard X.509 form
            // for an RSA public key.
            val sps = KeyUtil.getEncodedSubjectPublicKeyInfo(
                AlgorithmIdentifier(
                    PKCSObjectIdentifiers.rsaEncryption,
                    DERNull.INSTANCE
                ), RSAPublicKey(publicKey.modulus, publicKey.exponent)
            )


            // BigInteger.toString gives base-10 text, so these values must be read back as
            // decimal, unlike the hex CALYPSO_PUBLIC_KEY.
            SecurePrefs.putString("CALYPSO_PUBLIC_EXPONENT", publicKey.exponent.toString())
            SecurePrefs.putString("CALYPSO_PUBLIC_KEY_MODULUS", publicKey.modulus.toString())
            SecurePrefs.putString(
                "CALYPSO_PUBLIC_KEY",
                HexUtils.bytesToHex(sps)
            )
            // Storing p, q, dP, dQ and qInv with the private exponent keeps the CRT form
            // available.
            SecurePrefs.putString("CALYPSO_PRIVATE_KEY_EXPONENT", privateKey.exponent.toString())
            SecurePrefs.putString("CALYPSO_PRIVATE_KEY_MODULUS", privateKey.modulus.toString())
            SecurePrefs.putString("CALYPSO_PRIVATE_KEY_DP", privateKey.dp.toString())
            SecurePrefs.putString("CALYPSO_PRIVATE_KEY_DQ", privateKey.dq.toString())
            SecurePrefs.putString("CALYPSO_PRIVATE_KEY_P", privateKey.p.toString())
            SecurePrefs.putString("CALYPSO_PRIVATE_KEY_Q", privateKey.q.toString())
            SecurePrefs.putString("CALYPSO_PRIVATE_KEY_Q_INV", privateKey.qInv.toString())
            // Written last, so the flag is true only when every component above was stored without
            // an exception.
            SecurePrefs.putBoolean("HAS_PO_KEY_PAIR_GENERATION_BEEN_DONE_WITH_SUCCESS", true)

        }

    } catch (e: Exception) {
        e.toTreat()
    }
}
