/*
 * Error categories that callers pass to toTreat, which writes them into the Crashlytics log line.
 */
package com.android.minevel.hcemobeepass.usagemodule.extensions

enum class ExceptionType { DATABASE, NETWORK, UNKNOWN, ACTIVITY_LAUNCH, ASYNCTASK, VIEW_INFLATE, HCE_ERROR, NEW_CACHE_FEATURE }
