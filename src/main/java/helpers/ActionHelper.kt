package helpers

import android.app.Activity

/** Actions of the older screens. */
object ActionHelper {
    /** Closes the application, as the error dialog's A_CLOSE_APP does. */
    @JvmStatic
    fun closeApp(activity: Activity) = activity.finishAffinity()
}
