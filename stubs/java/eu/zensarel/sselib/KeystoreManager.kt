package eu.zensarel.sselib

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.security.Signature

/**
 * Stand-in for the device's hardware key store (AndroidKeyStore, which the host here lacks): RSA
 * key pairs made on first use of an alias and kept for the process; signatures are SHA256withRSA.
 */
class KeystoreManager {
    fun signData(alias: String, data: String): ByteArray =
        Signature.getInstance("SHA256withRSA").run {
            initSign(keyPairFor(alias, KEY_SIZE).private)
            update(data.toByteArray())
            sign()
        }

    fun sign(data: String): ByteArray = signData(DEFAULT_ALIAS, data)

    fun verifySignature(data: ByteArray, signature: ByteArray, publicKey: PublicKey): Boolean =
        Signature.getInstance("SHA256withRSA").run {
            initVerify(publicKey)
            update(data)
            verify(signature)
        }

    companion object {
        private const val DEFAULT_ALIAS = "HE00008208"
        private const val KEY_SIZE = 2048
        private val keyPairs = HashMap<String, KeyPair>()

        @JvmStatic
        fun getKeyPair(keySize: Int): KeyPair? = keyPairFor(DEFAULT_ALIAS, keySize)

        @Synchronized
        private fun keyPairFor(alias: String, keySize: Int): KeyPair =
            keyPairs.getOrPut(alias) { KeyPairGenerator.getInstance("RSA").apply { initialize(keySize) }.generateKeyPair() }
    }
}
