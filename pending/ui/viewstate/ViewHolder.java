/*
 * Wraps a view for row state, holding a checked flag and an index, and casts the given provider to
 * a View.
 */
package ui.viewstate;

import android.view.View;

public final class ViewHolder {

    public final View view;
    public boolean checked = false;
    public int index = 0;

    public ViewHolder(CredentialsProvider view) {
        this.view = (View) view;
    }
}
