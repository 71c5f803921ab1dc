/*
 * Reads the saved bin table from the app's private files directory. When no file exists there, it
 * gives the text of an empty JSON array.
 */
package installments

import android.content.Context
import java.io.File

/**
 * The bin table (a JSON array of {"bin", "delay", "cuotas"} entries) kept in the app's files;
 * an empty array until one has been saved there.
 */
internal object BinTable {
    const val FILE_NAME = "bin_table.json"

    fun read(context: Context): String {
        val file = File(context.filesDir, FILE_NAME)
        // The whole file is returned as one string without parsing, so malformed content reaches
        // the caller as it is.
        return if (file.exists()) file.readText() else "[]"
    }
}
