/*
 * Gives a detail screen typed access to five views: an app code label, status and time labels, and
 * negative and positive buttons. Subclasses pass in views they have already mapped, while inflate
 * looks each one up by id in a freshly inflated layout.
 */
package app.binding2;

import eu.zensarel.nfcniceticket.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class AbstractDetailBinding extends WindowAttachWatcher {

    public final TextView appCode;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView status;
    public final TextView time;

    public AbstractDetailBinding(final BindingComponent bindingComponent, final View view, final TextView appCode, final Button negativeButton, final Button positiveButton, final TextView status, final TextView countdown)
    {
        super(bindingComponent, view, 0);

        this.appCode = appCode;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.status = status;
        // The countdown parameter becomes the time field.
        this.time = countdown;
    }


    /** Inflates layout activity_update_status_order_error_510 (the order error's code, state and time, with two buttons). */
    public static AbstractDetailBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_update_status_order_error_510, null, false);
        // The class is abstract, so an empty anonymous subclass is built, with a null binding
        // component.
        return new AbstractDetailBinding(null, root, root.findViewById(R.id.appCode), root.findViewById(R.id.negativeButton),
                root.findViewById(R.id.positiveButton), root.findViewById(R.id.status), root.findViewById(R.id.time)) { };
    }
}
