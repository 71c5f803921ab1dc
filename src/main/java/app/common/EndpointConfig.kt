/*
 * Reads the endpoint table from a JVM system property.
 */
package app.common

import org.json.JSONObject

/**
 * The payment API hosts by form-token prefix: {"items": [{"prefix": "..", "endpoint": {"api": "https://..."}}]}.
 * The table comes from the setting payment.endpoints (JSON text); without it the table is empty
 * and no form token resolves to a host.
 */
object EndpointConfig {
    @JvmStatic
    val endpoints: JSONObject
        get() = JSONObject(System.getProperty("payment.endpoints", "{}"))
}
