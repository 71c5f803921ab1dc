/*
 * Sets up a Failsafe retry policy builder with a fixed delay in whole seconds and a cap on
 * retries. Both methods return the builder they were given, now configured.
 */
package helpers

import dev.failsafe.RetryPolicyBuilder
import java.time.Duration

/** The retry set-up that the HTTP gateways share: a fixed delay in seconds and a retry ceiling. */
object StringFieldAppender {
    /**
     * Calls withDelay and then withMaxRetries on the same builder. For example, 2 and 3 give two
     * seconds between attempts and at most three retries.
     */
    @JvmStatic
    fun <R> configureRetries(delaySeconds: Long, builder: RetryPolicyBuilder<R>, maxRetries: Int): RetryPolicyBuilder<R> =
        builder.withDelay(Duration.ofSeconds(delaySeconds)).withMaxRetries(maxRetries)

    /**
     * Gives the same result as configureRetries under a second name.
     */
    @JvmStatic
    fun <R> withDelayAndMaxRetries(delaySeconds: Long, builder: RetryPolicyBuilder<R>, maxRetries: Int): RetryPolicyBuilder<R> =
        configureRetries(delaySeconds, builder, maxRetries)
}
