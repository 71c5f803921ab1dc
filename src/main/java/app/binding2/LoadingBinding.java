/*
 * Abstract holder for a screen that combines progress indicators, animation views, two radio
 * options and two included layouts, the toolbar and the install item. It only stores the thirteen
 * references passed in, passing 2 as WindowAttachWatcher's third argument. SettingsBinding is a
 * concrete subclass that resolves these references from its mapped slots and links the two
 * included bindings back to itself.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class LoadingBinding extends WindowAttachWatcher {
   public static final int DEFAULT_FLAGS;
   public final LinearLayout actionLayout;
   public final LottieAnimationView animationView;
   public final LinearLayout contentLayout;
   public final CircularProgressIndicator progressBar;
   public final LinearLayout loadingLayout;
   /**
    * Binding of an included layout, not a View; SettingsBinding fills it with a
    * LottieAnimationBinding and calls its flag and pending-binding methods.
    */
   public final BaseViewBinding installItem;
   public final TextView messageText;
   public final RadioButton optionOne;
   public final RadioButton optionTwo;
   public final CircularProgressIndicator secondaryProgress;
   public final TextView titleText;
   public final LottieAnimationView successAnimation;
   /**
    * Binding of the included toolbar layout; SettingsBinding forwards flag and lifecycle-owner
    * calls to it.
    */
   public final ProgressBinding toolbar;

   static {
      DEFAULT_FLAGS = 0;
   }

   public LoadingBinding(BindingComponent bindingComponent,
                         View root,
                         CircularProgressIndicator progressBar,
                         LinearLayout loadingLayout,
                         LinearLayout contentLayout,
                         LottieAnimationView animationView,
                         TextView messageText,
                         BaseViewBinding installItem,
                         RadioButton optionOne,
                         RadioButton optionTwo,
                         CircularProgressIndicator secondaryProgress,
                         LinearLayout actionLayout,
                         TextView titleText,
                         LottieAnimationView successAnimation,
                         ProgressBinding toolbar) {
      // Passes 2, where the single-level row bindings pass 0 and ListHeaderBinding passes 1.
      super(bindingComponent, root, 2);
      this.progressBar = progressBar;
      this.loadingLayout = loadingLayout;
      this.contentLayout = contentLayout;
      this.animationView = animationView;
      this.messageText = messageText;
      this.installItem = installItem;
      this.optionOne = optionOne;
      this.optionTwo = optionTwo;
      this.secondaryProgress = secondaryProgress;
      this.actionLayout = actionLayout;
      this.titleText = titleText;
      this.successAnimation = successAnimation;
      this.toolbar = toolbar;
   }
}
