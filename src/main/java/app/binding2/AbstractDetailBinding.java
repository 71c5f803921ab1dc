package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

/**
 * Base binding for a detail screen with code, status and time text and two buttons.
 */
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
        // The countdown view is exposed under the name time.
        this.time = countdown;
    }

}
