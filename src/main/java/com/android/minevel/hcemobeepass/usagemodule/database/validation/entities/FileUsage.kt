/*
 * Numbers the roles a file can play, from 1 to 5.
 */
package com.android.minevel.hcemobeepass.usagemodule.database.validation.entities

enum class FileUsage(val value: Int) {
    BEST_CONTRACT(1),
    CONTRACT(2),
    COUNTER(3),
    EVENT(4),
    ENV_HOLDER(5)
}
