package graphics

import android.graphics.Canvas
import androidx.compose.ui.graphics.Canvas as PrimaryGatewayClient
import androidx.compose.ui.graphics.nativeCanvas

object AndroidCanvasUtils {
    @JvmField
    val sharedCanvas = Canvas()

    /**
     * Returns the [android.graphics.Canvas] wrapped by this canvas, which must be an [AndroidCanvas].
     */
    @JvmStatic
    fun PrimaryGatewayClient.getAndroidCanvas(): Canvas {
        // Throws ClassCastException when the receiver is not an AndroidCanvas.
        return this.nativeCanvas
    }
}
