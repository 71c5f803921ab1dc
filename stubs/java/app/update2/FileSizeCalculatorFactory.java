/*
 * Stand-in for Play's in-app update component graph (its generated injection classes), written from the merged callback classes' use: the folder whose free space an update is checked against.
 */
package app.update2;

import android.content.Context;

import javax.inject.Provider;

public final class FileSizeCalculatorFactory implements Provider {
    private final Provider context;

    public FileSizeCalculatorFactory(Provider context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return ((Context) context.get()).getFilesDir();
    }
}
