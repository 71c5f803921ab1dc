/*
 * Read-only Collection view over an ArrayList delegate. Queries and toArray go straight to the
 * delegate, every mutator throws UnsupportedOperationException, and iterators are wrapped so that
 * removing through them is refused too. The class has no constructor or initializer for delegate,
 * so the field must be assigned before any query, or that query throws NullPointerException.
 */
package util.collection;

import org.apache.commons.collections4.iterators.UnmodifiableIterator;

import org.apache.commons.collections4.Unmodifiable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class UnmodifiableCollection implements Unmodifiable, Collection, Serializable {
    /**
     * Nothing is copied, so later changes made directly to this list show through the view.
     */
    public ArrayList delegate;

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object obj) {
        return this.delegate.contains(obj);
    }

    @Override
    public boolean containsAll(Collection collection) {
        return this.delegate.containsAll(collection);
    }

    @Override
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public Iterator iterator() {
        Iterator iterator = this.delegate.iterator();
        if (iterator == null) {
            throw new NullPointerException("Iterator must not be null");
        }
        // An iterator that is already Unmodifiable is returned as is; any other is wrapped by
        // commons-collections so its remove throws.
        if (iterator instanceof Unmodifiable) {
            return iterator;
        }
        return UnmodifiableIterator.unmodifiableIterator(iterator);
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public Object[] toArray() {
        // ArrayList returns a new array, so changing it does not change the collection.
        return this.delegate.toArray();
    }

    @Override
    public String toString() {
        return this.delegate.toString();
    }

    @Override
    public Object[] toArray(Object[] array) {
        // Follows the ArrayList rule: a large enough array is filled and returned, otherwise a new
        // array of the same runtime type is allocated.
        return this.delegate.toArray(array);
    }
}
