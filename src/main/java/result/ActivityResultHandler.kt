/*
 * Reruns the confirm step's click on the fragment's view when the started screen returns OK.
 */
package result

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.ui.cardload.ConfirmClickListener

/** Result of a screen the load confirmation step starts: an OK result goes on as its confirm button does. */
class ActivityResultHandler(private val fragment: Fragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other code, such as RESULT_CANCELED, is ignored; requireView throws if the fragment
        // has no view.
        if (result.resultCode == Activity.RESULT_OK) {
            ConfirmClickListener(fragment, 1).onClick(fragment.requireView())
        }
    }
}
