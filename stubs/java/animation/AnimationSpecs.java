/*
 * Stand-in for Compose's per-dimension animation specs, written from the merged callback classes' use.
 */
package animation;

import androidx.compose.animation.core.AnimationSpec;

public interface AnimationSpecs {
    AnimationSpec get(int index);
}
