/*
 * Holds RSA key-generation constants as JVM static fields: the public exponent, the key size and a
 * default alias.
 */
package app.keystore

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

object RsaConstants {
    @JvmField
    val publicExponent = BigInteger("65537")

    @SerializedName("RSA_KEY_SIZE")
    const val rsaKeySize = 2048

    /**
     * The alias reuses the default config's server URL.
     */
    @JvmField
    val defaultAlias = HceDefaults.defaultConfig.serverUrl

    @JvmField
    val publicExponentHex: BigInteger = BigInteger("010001", 16)
}
