/*
 * Base for color spaces identified by name: the value and the string form both derive from
 * getName, and subclasses cannot override either.
 */
package pdf.colorspace;

import values.PropertyKey;
import values.Value;

public abstract class NamedColorSpace extends ColorSpace2 {
    @Override
    public final Value getValue() {
        return PropertyKey.of(getName());
    }

    @Override
    public final String toString() {
        return getName();
    }
}
