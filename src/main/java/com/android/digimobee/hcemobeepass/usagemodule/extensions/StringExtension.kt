/*
 * Small helpers: a random version-4 UUID as text, a String extension that logs itself at error
 * level only when GlobalConfig.IS_DEBUG is true, and a tag constant.
 */
package com.android.minevel.hcemobeepass.usagemodule.extensions

import android.util.Log

import com.android.minevel.hcemobeepass.usagemodule.GlobalConfig

import java.util.UUID

fun createUniqueIdV4() = UUID.randomUUID().toString()

fun String.toDebug(tag: String = "MODULE USAGE") {
    if (GlobalConfig.IS_DEBUG) {
        Log.e(tag, this)
    }
}

const val TAG_TEST_FOREGROUND_SERVICE_AND_BROADCAST_AT_APP_START =
    "TAG_TEST_FOREGROUND_SERVICE_AND_BROADCAST_AT_APP_START"
