/*
 * Builds four startup values into one immutable object step by step. Each Builder setter stores
 * one value and returns the builder, so calls chain, and build copies the current values into a
 * new Preferences.
 */
package i8

import android.content.Context

/**
 * Startup preferences of the application, made with Preferences.Builder.
 */
class Preferences private constructor(
    val context: Context?,
    val installedId: Int,
    val packageName: String?,
    val showTalkback: Boolean
) {
    /**
     * Any value that is never set keeps its default: a null context and package name, an installed
     * id of 0, and talkback off.
     */
    class Builder {
        private var context: Context? = null
        private var installedId: Int = 0
        private var packageName: String? = null
        private var showTalkback: Boolean = false

        fun context(context: Context) = apply { this.context = context }
        fun installedId(installedId: Int) = apply { this.installedId = installedId }
        fun packageName(packageName: String) = apply { this.packageName = packageName }
        fun showTalkback(showTalkback: Boolean) = apply { this.showTalkback = showTalkback }
        /**
         * Each build takes a snapshot, so later setter calls on the same builder leave objects
         * already built unchanged.
         */
        fun build() = Preferences(context, installedId, packageName, showTalkback)
    }
}
