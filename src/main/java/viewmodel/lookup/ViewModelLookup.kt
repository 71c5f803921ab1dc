/*
 * Returns the ViewModel stored under a key, or builds and stores a new one through the factory
 * when the key holds nothing or an instance of another class. Each lookup runs under this object's
 * lock, so a check and the creation that follows it cannot interleave with another call on the
 * same lookup.
 */
package viewmodel.lookup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

class ViewModelLookup(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras,
) {
    private val lock = Any()

    operator fun <T : ViewModel> get(modelClass: KClass<T>, key: String): T =
        synchronized(lock) {
            val existingViewModel = store.get(key)

            // isInstance is false for null, so a missing key also leads to creation; a reused
            // model is first passed to onRequery when the factory supports it.
            if (modelClass.isInstance(existingViewModel)) {
                (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(existingViewModel!!)
                @Suppress("UNCHECKED_CAST")
                return existingViewModel as T
            } else {
                // Copying leaves defaultExtras unchanged while the key is added for the factory.
                val extras = MutableCreationExtras(defaultExtras)
                extras[ViewModelProvider.VIEW_MODEL_KEY] = key
                // Fall back to the older Factory.create overloads
                val viewModel = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(modelClass.java, extras)
                    } catch (e: AbstractMethodError) {
                        factory.create(modelClass.java)
                    }
                }
                // put also clears the view model it replaces
                store.put(key, viewModel)

                return viewModel
            }
        }
}
