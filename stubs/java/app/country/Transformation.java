/*
 * Stand-in for a text field's visual transformation, written from the merged callback classes' use: the offsets each way between original and transformed text.
 */
package app.country;

import java.util.List;

public final class Transformation {
    public final List originalToTransformed;
    public final List transformedToOriginal;

    public Transformation(List originalToTransformed, List transformedToOriginal) {
        this.originalToTransformed = originalToTransformed;
        this.transformedToOriginal = transformedToOriginal;
    }
}
