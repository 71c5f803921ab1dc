/*
 * Lets Java read Compose layout coordinates, passing each size or position as two 32-bit halves of
 * one Long.
 */
package layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

/** Java-callable access to Compose layout coordinates, packed as the generated code reads them. */
object LayoutCoordinatesUtil {
    @JvmStatic
    fun root(coordinates: LayoutCoordinates): LayoutCoordinates = coordinates.findRootCoordinates()

    @JvmStatic
    fun size(coordinates: LayoutCoordinates): Long =
        (coordinates.size.width.toLong() shl 32) or (coordinates.size.height.toLong() and 0xffffffffL)

    @JvmStatic
    fun localPosition(coordinates: LayoutCoordinates, offset: Long): Long {
        // The offset holds the float bits of x in the high half and of y in the low half. The
        // position converted to root coordinates comes back packed the same way.
        val p = coordinates.localToRoot(Offset(Float.fromBits((offset ushr 32).toInt()), Float.fromBits(offset.toInt())))
        return (p.x.toRawBits().toLong() shl 32) or (p.y.toRawBits().toLong() and 0xffffffffL)
    }
}
