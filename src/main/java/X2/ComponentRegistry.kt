/*
 * Builds one cached registry per process from the InitializationProvider's manifest meta-data,
 * keeping each key whose value is "androidx.startup". Later calls to from return that instance and
 * ignore their context, and remove drops entries from it.
 */
package X2

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider

/**
 * The androidx.startup initializers that the manifest's InitializationProvider lists; one that is
 * removed here is no longer started through the registry.
 */
class ComponentRegistry private constructor(val components: MutableSet<String>) {

    fun remove(component: Class<*>): Boolean = components.remove(component.name)

    companion object {
        private var registry: ComponentRegistry? = null

        @JvmStatic
        fun from(context: Context): ComponentRegistry = registry ?: ComponentRegistry(
            try {
                val provider = ComponentName(context.packageName, InitializationProvider::class.java.name)
                val metaData = context.packageManager.getProviderInfo(provider, PackageManager.GET_META_DATA).metaData
                // remove compares keys with Class.getName, so a key matches only a fully qualified
                // class name. Missing meta-data, or a missing provider below, gives an empty set.
                metaData?.keySet()?.filter { metaData.getString(it) == "androidx.startup" }?.toMutableSet() ?: mutableSetOf()
            } catch (e: PackageManager.NameNotFoundException) {
                mutableSetOf()
            }
        ).also { registry = it }
    }
}
