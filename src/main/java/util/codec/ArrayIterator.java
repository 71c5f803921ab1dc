/*
 * Read-only forward iterator over an object array, with a cursor that starts at 0 and moves one
 * slot on each next call.
 */
package util.codec;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator {
    public final Object[] elements;
    /**
     * Index of the next element to return; it equals elements.length once the iterator is
     * exhausted.
     */
    public int index = 0;

    public ArrayIterator(Object[] objArr) {
        this.elements = objArr;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.elements.length;
    }

    @Override
    public final Object next() {
        int i = this.index;
        Object[] objArr = this.elements;
        // Throws once the cursor reaches the end, so a 2-element array throws on the third call.
        if (i == objArr.length) {
            throw new NoSuchElementException("Out of elements: " + this.index);
        }
        this.index = i + 1;
        return objArr[i];
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Cannot remove element from an Array.");
    }
}
