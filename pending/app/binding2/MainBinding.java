package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

/**
 * Base for the main screen binding; header and footer are nullable because their included layouts
 * may be absent.
 */
public abstract class MainBinding extends WindowAttachWatcher {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public MainBinding(BindingComponent component, View view, TextView titleView,
            ObjectWrapper headerBinding, TypedDelegate footerBinding, RecyclerView recyclerView,
            RecyclerView listView, TextView emptyText, LinearLayout contentLayout,
            LinearLayout bottomLayout, Toolbar toolbar, TextView subtitleView) {
        // No observable fields, so the local field count is 0.
        super(component, view, 0);
        this.titleView = titleView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
        this.listView = listView;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public final TextView titleView;

    /**
     * Null when the header include is not in the inflated layout.
     */
    @Nullable
    public final ObjectWrapper headerBinding;

    /**
     * Null when the footer include is not in the inflated layout; if present, it must contain its
     * image view.
     */
    @Nullable
    public final TypedDelegate footerBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView subtitleView;

}
