/*
 * Holds the main screen's views. Ten are passed in, and two more, topTitleText and
 * shimmerCommonTickets, are found by id under the root view inside the constructor.
 * MainBindingImpl fills it from mapped binding slots. inflate instead inflates the layout, finds
 * every view by id and wraps the header and footer includes itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

import eu.zensarel.nfcniceticket.R;

public abstract class MainBinding extends WindowAttachWatcher {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public MainBinding(BindingComponent component, View view, TextView titleView,
            ObjectWrapper headerBinding, TypedDelegate footerBinding, RecyclerView recyclerView,
            RecyclerView listView, TextView emptyText, LinearLayout contentLayout,
            LinearLayout bottomLayout, Toolbar toolbar, TextView subtitleView) {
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
        // findViewById searches the whole subtree of view and returns null when the id is absent,
        // so these two fields are null if the layout lacks those ids.
        this.topTitleText = view.findViewById(R.id.topTitleText);
        this.shimmerCommonTickets = view.findViewById(R.id.shimmerCommonTickets);
    }

    /** Inflates the tariff list layout, fragment_tariff_list, and holds its views. */
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses attachToParent directly, unlike WalletBinding.inflate.
        View root = inflater.inflate(R.layout.fragment_tariff_list, parent, attachToParent);
        // Builds an anonymous subclass with a null component. The footer wrapper is created
        // whether or not the footer view is found, and every other view comes straight from
        // findViewById.
        return new MainBinding(null, root, root.findViewById(R.id.titleView),
                ObjectWrapper.bind(root.findViewById(R.id.tariffHeader)),
                new TypedDelegate((View) root.findViewById(R.id.tariffFooter), 0),
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.listView),
                root.findViewById(R.id.emptyText), root.findViewById(R.id.contentLayout),
                root.findViewById(R.id.bottomLayout), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.subtitleView)) {
        };
    }

    @NonNull
    public final TextView topTitleText;

    @NonNull
    public final View shimmerCommonTickets;

    @NonNull
    public final TextView titleView;

    /**
     * Nullable because MainBindingImpl passes null when the header slot is empty.
     */
    @Nullable
    public final ObjectWrapper headerBinding;

    /**
     * Null when MainBindingImpl finds no footer slot.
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
