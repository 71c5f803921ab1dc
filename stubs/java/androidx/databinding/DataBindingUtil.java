// Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding's runtime is not
// served): sets the layout as the activity's content and returns its binding from the app's
// layout-to-binding table (databinding.DataBinderMapperImpl).
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

import databinding.DataBinderMapperImpl;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds child 0 only, unlike the library, which binds every root view the layout added, as
        // an array when a merge layout adds several.
        return (T) DataBinderMapperImpl.getDataBinder(content.getChildAt(0), layoutId);
    }
}
