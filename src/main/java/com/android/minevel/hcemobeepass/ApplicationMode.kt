/*
 * Two-state value saying whether the app runs in background or foreground.
 */
package com.android.minevel.hcemobeepass

enum class ApplicationMode {
    BACKGROUND,
    FOREGROUND
}
