/*
 * Keeps one AssetManager for the process. It stays null until setAssets runs, and a later call
 * replaces it.
 */
package w8

import android.content.res.AssetManager

/**
 * Holds the application's assets, set once at startup.
 */
object AssetStore {
    @JvmStatic
    var assets: AssetManager? = null
        private set

    @JvmStatic
    fun setAssets(assets: AssetManager) {
        this.assets = assets
    }
}
