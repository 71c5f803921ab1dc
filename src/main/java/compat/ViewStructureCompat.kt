/*
 * Both helpers write onto a ViewStructure that autofill passes in, and @RequiresApi limits callers
 * to API 26 and above.
 */
package compat

import android.os.Build
import android.text.InputType
import android.view.ViewStructure
import androidx.annotation.RequiresApi

/** Marks an autofill node's data as sensitive, so autofill services neither save nor show it. */
@RequiresApi(Build.VERSION_CODES.O)
object ViewStructureCompat {
    @JvmStatic
    fun markSensitive(structure: ViewStructure) {
        structure.setDataIsSensitive(true)
    }

    /** An editable sensitive node also reports password input. */
    @JvmStatic
    fun markSensitiveInput(structure: ViewStructure) {
        // A password variation makes autofill services treat the node like a password field. It
        // replaces whatever input type was set before.
        structure.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }
}
