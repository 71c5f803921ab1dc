/*
 * Holds caller identity and secret values as a mutable, serializable object whose text form hides
 * the secrets.
 */
package eu.zensarel.sdkticketing

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class CallerCredentials (
    var customerId: String? = null,
    var sseToken: String? = null,
    var hceMobeepasstoken: String? = null,
    var login: String? = null,
    var password: String? = null,
    var passphrase: String? = null,
    var versionApp: String? = null
): Serializable {
    /**
     * Copies each property to a local, then prints customerId, login and versionApp as they are
     * and shows sseToken, hceMobeepasstoken, password and passphrase as **** unless null; for
     * example password "abc" prints as password='****' while a null one prints password='null'.
     */
    override fun toString(): String {
        val customerId = customerId
        val sseToken = sseToken
        val hceMobeepasstoken = hceMobeepasstoken
        val login = login
        val password = password
        val phrase = passphrase
        val versionApp = versionApp

        return "CallerCredentials{" +
                "customerId='" + customerId + "\'" +
                ", sseToken='" + (if (sseToken == null) "null" else "****") + "\'" +
                ", hcemobeepassToken='" + (if (hceMobeepasstoken == null) "null" else "****") + "\'" +
                ", login='" + login + "\'" +
                ", password='" + (if (password == null) "null" else "****") + "\'" +
                ", passphrase='" + (if (phrase == null) "null" else "****") + "\'" +
                ", versionApp='" + versionApp + "\'" +
                "}"
    }
}
