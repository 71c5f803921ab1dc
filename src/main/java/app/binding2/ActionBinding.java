/*
 * Declares the six views an action screen binding exposes: two text views, two buttons, an icon
 * and a Lottie animation. All are set once by the constructor and stay final, and
 * ActionBindingImpl supplies them from its mapped slots.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class ActionBinding extends WindowAttachWatcher {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Passes 0 as the superclass's third argument, which BaseBinding calls localFieldCount; the
     * view arguments are stored as given, with no null checks.
     */
    public ActionBinding(BindingComponent component, View view, TextView titleView, Button primaryButton,
            ImageView iconView, LottieAnimationView animationView, Button secondaryButton,
            TextView subtitleView) {
        super(component, view, 0);
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.iconView = iconView;
        this.animationView = animationView;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView subtitleView;

}
