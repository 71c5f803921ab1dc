/*
 * Holds SDK-wide constants: a broadcast action name, debug and logging flags taken from the
 * default gateway config's sandbox setting, the server URL and locale values.
 */
package eu.zensarel.sdkticketing.shared

import androidx.annotation.Keep
import app.remote.GatewayConfigs.DEFAULT_CONFIG
import java.util.Locale

@Keep const val VALIDATION_PROCESS_BROADCAST_ACTION =
    "VALIDATION_PROCESS_BROADCAST_ACTION"

@JvmField val isDebugBuild = DEFAULT_CONFIG.sandbox
val isLoggingEnabled: Boolean = isDebugBuild
/**
 * Read on every access, so an "sdk.server.url" system property set at any time overrides the
 * configured URL.
 */
val baseUrl: String get() = System.getProperty("sdk.server.url") ?: DEFAULT_CONFIG.serverUrl

@JvmField val frenchLocale : Locale = Locale.FRANCE
/**
 * Captured once at initialization; later changes to the default locale are not reflected.
 */
@JvmField val defaultLocale = Locale.getDefault().toString()
