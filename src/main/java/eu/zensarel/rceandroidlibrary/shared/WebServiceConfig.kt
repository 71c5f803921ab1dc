/*
 * Computes the server addresses on every read rather than once, so a runtime change to the system
 * property reaches later calls.
 */
@file:JvmName("WebServiceConfigKt")

package eu.zensarel.rceandroidlibrary.shared

import eu.zensarel.rceandroidlibrary.BuildConfig

/**
 * Address of the RCE web services: the system property "rce.base.url", else the built one.
 */
val baseServerUrl: String
    get() = System.getProperty("rce.base.url", BuildConfig.BASE_SERVER_URL)

/**
 * Same address as baseServerUrl, recomputed on each read.
 */
val authServerUrl: String
    get() = baseServerUrl

/** Raw resource of the pinned certificates; 0 keeps the platform's trust. */
val CERT_RAW_RES_ID: Int = 0
