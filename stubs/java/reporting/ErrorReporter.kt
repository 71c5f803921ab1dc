package reporting

import android.content.Context
import android.util.Log

/**
 * Stand-in for the crash/error reporting service that the app starts and reports to (an outside
 * service that is not rebuilt): it keeps the reports of this process and writes them to the log.
 */
object ErrorReporter {
    @JvmStatic var context: Context? = null
    @JvmStatic val reports = mutableListOf<Throwable>()

    @JvmStatic fun start(context: Context) {
        this.context = context
    }

    @JvmStatic fun report(error: Throwable) {
        synchronized(reports) { reports.add(error) }
        Log.e("ErrorReporter", error.toString(), error)
    }
}
