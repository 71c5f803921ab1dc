package dialogs

import androidx.compose.runtime.Composer

/** Dialog calls of the compiled Compose code in Java. */
object DialogUtils {
    /**
     * Restart body of a dialog host composable (ComposeContentLambda id 8) that the first commit
     * does not hold; nothing creates that lambda, and it shows nothing.
     */
    @JvmStatic
    fun provideDialogs(changed: Int, composer: Composer) {
    }
}
