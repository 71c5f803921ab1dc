/*
 * Provides an activity that ends itself while it is being created, so it shows no screen of its
 * own.
 */
package eu.zensarel.rceandroidlibrary.ui

import android.app.Activity
import android.os.Bundle
import eu.zensarel.rceandroidlibrary.common.ByteArrayHolder

class NfcTransparentActivity : Activity() {
    companion object StaticHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Calling finish() right after super.onCreate closes the activity before any content
            // is set.
            finish()
        } catch (exception: Exception) {
            ByteArrayHolder.byteArrays
        }
    }
}
