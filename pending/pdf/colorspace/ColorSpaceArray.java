/*
 * Holds a ListValue and returns that same list from getValue; the no-argument constructor starts
 * with three zero floats, while the other keeps whatever list it receives.
 */
package pdf.colorspace;

import common.ValueHolder;
import values.FloatValue;
import values.ListValue;
import values.Value;

public final class ColorSpaceArray implements ValueHolder {
    public final ListValue array;

    public ColorSpaceArray() {
        this.array = new ListValue();
        this.array.add((new FloatValue( 0f)));
        this.array.add((new FloatValue( 0f)));
        this.array.add((new FloatValue( 0f)));
    }

    public ColorSpaceArray(ListValue array) {
        this.array = array;
    }

    @Override
    public Value getValue() {
        return array;
    }
}
