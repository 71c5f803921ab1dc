/*
 * Base AppCompat activity; its toTreat member lets Java subclasses reach the SDK's toTreat
 * extension.
 */
package base

import androidx.appcompat.app.AppCompatActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat

/** The app's AppCompat screens: hands a caught exception to the SDK's error treatment. */
open class BaseActivity : AppCompatActivity() {
    fun toTreat(exception: Exception) {
        exception.toTreat()
    }
}
