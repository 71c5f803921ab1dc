/*
 * Trims each HTTP log message to its first maxLines lines before verbose logging. With maxLines 3,
 * a five-line message keeps lines one to three.
 */
package logging

import okhttp3.logging.HttpLoggingInterceptor

/** HTTP log of the SDK's calls: each logged message is cut to its first maxLines lines. */
class LineLogger(private val maxLines: Int) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) = logVerbose(message.lineSequence().take(maxLines).joinToString("\n"))
}
