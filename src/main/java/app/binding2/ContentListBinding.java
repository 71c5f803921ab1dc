/*
 * Gives typed access to the views of layout content_list. The constructor stores eleven views as
 * final fields, and inflate builds an instance by looking each one up by id in the newly inflated
 * root. The progress and error rows are not constructor parameters, so they are mutable fields
 * that are set after construction. The class is abstract: inflate supplies an empty anonymous
 * subclass, and ShimmerListBinding passes in views that it mapped itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;
import eu.zensarel.nfcniceticket.R;

public abstract class ContentListBinding extends WindowAttachWatcher {
    /**
     * Always 0, because the static block below sets it once and nothing else assigns it.
     */
    public static final int DEFAULT_FLAGS;
    public final CardView cardSummary;
    public final TextView titleText;
    public final LinearLayout contentRow;
    public final TextView subtitleText;
    public final Button actionButton;
    public final CardView cardFooter;
    public final MotionLayout motionRoot;
    public final NestedScrollView scrollContainer;
    public final LinearLayout footerRow;
    public final RecyclerView itemList;
    public final LinearLayout emptyRow;
    /** The loading and error rows of layout content_list. */
    public View progressRow;
    public View errorRow;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ContentListBinding(
            BindingComponent component,
            View root,
            CardView cardSummary,
            TextView titleText,
            LinearLayout contentRow,
            TextView subtitleText,
            Button actionButton,
            CardView cardFooter,
            MotionLayout motionRoot,
            NestedScrollView scrollContainer,
            LinearLayout footerRow,
            RecyclerView itemList,
            LinearLayout emptyRow) {
        // The component, root and 0 go to WindowAttachWatcher; the views that follow are only
        // stored here and never looked up.
        super(component, root, 0);
        this.cardSummary = cardSummary;
        this.titleText = titleText;
        this.contentRow = contentRow;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.cardFooter = cardFooter;
        this.motionRoot = motionRoot;
        this.scrollContainer = scrollContainer;
        this.footerRow = footerRow;
        this.itemList = itemList;
        this.emptyRow = emptyRow;
    }

    /** Inflates layout content_list (the card's product list with its loading, error, empty and summary rows). */
    public static ContentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_list, parent, attachToParent);
        // findViewById returns null for any id missing from the inflated layout, so any of these
        // fields can be null; the component passed is null.
        ContentListBinding binding = new ContentListBinding(null, root, root.findViewById(R.id.cardSummary), root.findViewById(R.id.titleText),
                root.findViewById(R.id.contentRow), root.findViewById(R.id.subtitleText), root.findViewById(R.id.actionButton),
                root.findViewById(R.id.cardFooter), root.findViewById(R.id.motionRoot), root.findViewById(R.id.scrollContainer), root.findViewById(R.id.footerRow),
                root.findViewById(R.id.itemList), root.findViewById(R.id.emptyRow)) { };
        // Set after construction because the constructor has no parameters for these two rows.
        binding.progressRow = root.findViewById(R.id.progressRow);
        binding.errorRow = root.findViewById(R.id.errorRow);
        return binding;
    }
}
