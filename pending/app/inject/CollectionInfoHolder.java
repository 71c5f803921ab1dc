/*
 * Wraps one object and returns it from get(). The object is either an accessibility CollectionInfo
 * built by the static factory or, with the no-argument constructor, a fresh plain Object.
 */
package app.inject;

import app.loader.PageLoader;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionInfoHolder implements Qd.a_2 {
    public final Object value;

    public CollectionInfoHolder(Object collectionInfo) {
        this.value = collectionInfo;
    }

    public static CollectionInfoHolder collectionInfo(int rowCount, int columnCount, int selectionMode) {
        // The false argument makes the collection non-hierarchical, and the counts and selection
        // mode pass through unchanged.
        var obj = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode);
        return new CollectionInfoHolder(obj);
    }


    public static CollectionInfoHolder instance;

    @Override
    public Object get() {
        return this.value;
    }

    public CollectionInfoHolder() {
        this.value = new Object();

        // The PageLoader receives this holder and 2, and is given to a Handler on the main looper
        // as its callback.
        PageLoader loadMore = new PageLoader(this, 2);
        new Handler(Looper.getMainLooper(), loadMore);
    }
}
