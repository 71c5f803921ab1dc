/*
 * Each call rewraps the packed Long in Constraints and reads one bound. An unbounded maximum comes
 * back as Constraints.Infinity.
 */
package constraints

import androidx.compose.ui.unit.Constraints

/** Compose's packed layout constraints read from Java, which can't name the inline class's members. */
object ConstraintUtils {
    @JvmStatic
    fun getMaxHeight(packedConstraints: Long): Int = Constraints(packedConstraints).maxHeight

    @JvmStatic
    fun getMaxWidth(packedConstraints: Long): Int = Constraints(packedConstraints).maxWidth
}
