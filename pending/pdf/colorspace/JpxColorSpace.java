/*
 * Wraps an Android ColorSpace under the fixed name JPX; it has no value object, so getValue always
 * throws UnsupportedOperationException.
 */
package pdf.colorspace;

import android.graphics.ColorSpace;
import android.os.Build;

import values.Value;

public final class JpxColorSpace extends ColorSpace2 {
    public final ColorSpace colorSpace;

    public JpxColorSpace(ColorSpace colorSpace) {
        this.colorSpace = colorSpace;
    }

    @Override
    public String getName() {
        return "JPX";
    }

    @Override
    public int getComponentCount() {
        // The count is read from the wrapped space only above API level 26; at 26 or below the
        // result is 0.
        if (Build.VERSION.SDK_INT > 26) {
            return this.colorSpace.getComponentCount();
        }
        return 0;
    }

    @Override
    public Value getValue() {
        throw new UnsupportedOperationException("JPX color spaces don't have COS objects");
    }
}
