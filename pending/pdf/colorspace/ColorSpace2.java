/*
 * Abstract color space base: subclasses report a name and a component count, and getValue yields
 * null unless a subclass overrides it.
 */
package pdf.colorspace;

import common.ValueHolder;
import values.Value;

public abstract class ColorSpace2 implements ValueHolder {
    public abstract String getName();

    public abstract int getComponentCount();

    @Override
    public Value getValue() {
        return null;
    }
}
