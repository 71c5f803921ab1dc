/*
 * Focus listener that acts by mode. Mode 0 colours the target TextView prymary_color while focused
 * and black otherwise. Any other mode forwards the event to the query-text focus listener that the
 * SearchView holds, read through reflection. The target is fixed at construction and can differ
 * from the view whose focus changed: UiUtils.bindFocusTextColor attaches mode 0 to an EditText so
 * that it recolours a separate label.
 */
package app.ui;

import android.view.View;
import eu.zensarel.nfcniceticket.R;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

@SuppressWarnings("unused")
public final class ColorFocusListener implements View.OnFocusChangeListener {

    public final int mode;
    public final View target;

    public ColorFocusListener(final View target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        switch (this.mode) {
            case 0:
                try {
                    // If the target is not a TextView, the cast failure is caught and the colour
                    // stays unchanged.
                    final TextView textView = (TextView) target;
                    final int colorPrimaryColor = hasFocus
                            ? textView.getContext().getResources().getColor(R.color.prymary_color)
                            : textView.getContext().getResources().getColor(R.color.black);
                    textView.setTextColor(colorPrimaryColor);
                } catch (final Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            default:
                // This cast is outside any try, so a target that is not a SearchView throws to the
                // caller.
                final SearchView searchView = (SearchView) this.target;
                // The field is package-private in androidx, so it is read reflectively.
                final View.OnFocusChangeListener listener;
                try {
                    final java.lang.reflect.Field field = SearchView.class.getDeclaredField("mOnQueryTextFocusChangeListener");
                    field.setAccessible(true);
                    listener = (View.OnFocusChangeListener) field.get(searchView);
                } catch (final ReflectiveOperationException e) {
                    // If the field is missing or unreadable, the failure propagates as an
                    // unchecked exception instead of being swallowed.
                    throw new IllegalStateException(e);
                }
                if (listener != null) {
                    // The SearchView is passed as the source instead of v. With no listener set,
                    // the event is ignored.
                    listener.onFocusChange(searchView, hasFocus);
                }
        }
    }

}
