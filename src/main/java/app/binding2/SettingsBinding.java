/*
 * Binds a twenty-slot screen with two included layouts, a toolbar and an install item. Each
 * included root view is wrapped in its own binding before the LoadingBinding constructor receives
 * it. The constructor then links both children to this binding, and each flag and lifecycle method
 * passes through to them: markAllDirty and hasPendingFlags cover both, clearFlags runs their
 * pending bindings, and setLifecycleOwner hands on the owner. Several found views, such as the
 * cards, the scroll view and the radio group, are only type-checked in locals.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import databinding.BindingComponent;
import databinding.LayoutIncludes;

public class SettingsBinding extends LoadingBinding {
   public static final LayoutIncludes sIncludes;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   static {
      // Twenty slots; slot 2 receives the included toolbar's root and slot 3 the included install
      // item's root.
      sIncludes = new LayoutIncludes(20);
      sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{2131558639});
      sIncludes.setIncludes(1, new String[]{"item_install"}, new int[]{3}, new int[]{2131558504});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131362879, 4);
      sViewsWithIds.put(2131362654, 5);
      sViewsWithIds.put(2131362967, 6);
      sViewsWithIds.put(2131362548, 7);
      sViewsWithIds.put(2131362545, 8);
      sViewsWithIds.put(2131361964, 9);
      sViewsWithIds.put(2131362677, 10);
      sViewsWithIds.put(2131362053, 11);
      sViewsWithIds.put(2131362471, 12);
      sViewsWithIds.put(2131362811, 13);
      sViewsWithIds.put(2131362639, 14);
      sViewsWithIds.put(2131362412, 15);
      sViewsWithIds.put(2131362678, 16);
      sViewsWithIds.put(2131362511, 17);
      sViewsWithIds.put(2131362725, 18);
      sViewsWithIds.put(2131362118, 19);
      // The include parent, the two includes and the views the purchase history screen uses,
      // found by their ids in layout activity_historical.
      sViewsWithIds.put(eu.zensarel.nfcniceticket.R.id.contentLayout, 1);
      sViewsWithIds.put(eu.zensarel.nfcniceticket.R.id.historical_toolbar, 2);
      sViewsWithIds.put(eu.zensarel.nfcniceticket.R.id.historical_install, 3);
      sViewsWithIds.put(eu.zensarel.nfcniceticket.R.id.optionTwo, 7);
      sViewsWithIds.put(eu.zensarel.nfcniceticket.R.id.optionOne, 8);
      sViewsWithIds.put(eu.zensarel.nfcniceticket.R.id.historical_progress, 9);
      sViewsWithIds.put(eu.zensarel.nfcniceticket.R.id.actionLayout, 10);
      sViewsWithIds.put(eu.zensarel.nfcniceticket.R.id.messageText, 17);
      sViewsWithIds.put(eu.zensarel.nfcniceticket.R.id.loadingLayout, 19);
   }

   public SettingsBinding(BindingComponent bindingComponent, View root) {
      // As in ScrollFormBinding, the include bindings replace the raw root views before the
      // private constructor casts slots 2 and 3.
      this(bindingComponent, root, bindIncludes(bindingComponent, mapBindings(root, 20, sIncludes, sViewsWithIds)));
   }

   /** The runtime maps the included layouts' root views; their bindings are made here. */
   private static Object[] bindIncludes(BindingComponent bindingComponent, Object[] bindings) {
      // Each slot is wrapped only if mapping filled it, so an absent include stays null here.
      if (bindings[2] != null) {
         bindings[2] = new ProgressBindingImpl(bindingComponent, (View) bindings[2]);
      }
      if (bindings[3] != null) {
         // The install include becomes a LottieAnimationBinding, which the constructor then casts
         // to BaseViewBinding.
         bindings[3] = new LottieAnimationBinding(bindingComponent, (View) bindings[3]);
      }
      return bindings;
   }

   private SettingsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots go in LoadingBinding's parameter order: 9, 19, 1, 15, 17, 3, 8, 7, 14, 10, 16, 13,
      // 2.
      super(bindingComponent, root, (CircularProgressIndicator)bindings[9], (LinearLayout)bindings[19], (LinearLayout)bindings[1], (LottieAnimationView)bindings[15], (TextView)bindings[17], (BaseViewBinding)bindings[3], (RadioButton)bindings[8], (RadioButton)bindings[7], (CircularProgressIndicator)bindings[14], (LinearLayout)bindings[10], (TextView)bindings[16], (LottieAnimationView)bindings[13], (ProgressBinding)bindings[2]);
      // These six casts check the view types at slots 11, 12, 5, 18, 4 and 6 without keeping the
      // views.
      CardView actionCard = (CardView)bindings[11];
      ConstraintLayout statusLayout = (ConstraintLayout)bindings[12];
      CardView optionCard = (CardView)bindings[5];
      ScrollView scrollView = (ScrollView)bindings[18];
      TextView headerText = (TextView)bindings[4];
      RadioGroup optionGroup = (RadioGroup)bindings[6];
      // contentLayout is slot 1, so its tag is cleared through the field the superclass just set.
      this.contentLayout.setTag(null);
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      rootLayout.setTag(null);
      BaseViewBinding installBinding = this.installItem;
      // Both children have to be present: markAllDirty at the end of this constructor, and the
      // other overrides, call them without a null check.
      if (installBinding != null) {
         installBinding.containingBinding = this;
      }

      ProgressBinding toolbarBinding = this.toolbar;
      if (toolbarBinding != null) {
         toolbarBinding.containingBinding = this;
      }

      this.bindRootTag(root);
      this.markAllDirty();
   }

   @Override
   public final void clearFlags() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }

      // Own flags are reset first, then the toolbar and then the install item run their pending
      // bindings.
      this.toolbar.executePendingBindings();
      this.installItem.executePendingBindings();
   }

   @Override
   public final boolean hasPendingFlags() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Pending if this binding's flags are nonzero or either child has pending work; the checks
      // stop at the first true result.
      if (this.toolbar.hasPendingFlags()) {
         return true;
      }

      if (this.installItem.hasPendingFlags()) {
         return true;
      }

      return false;
   }

   @Override
   public final void markAllDirty() {
      synchronized(this) {
         // Uses 8L; any nonzero value counts as pending.
         this.mDirtyFlags = 8L;
      }

      // Both children are marked dirty before this binding's flushChanges runs.
      this.toolbar.markAllDirty();
      this.installItem.markAllDirty();
      this.flushChanges();
   }

   @Override
   public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
      // Sets the owner on this binding first, then forwards it to the toolbar and the install
      // item.
      super.setLifecycleOwner(owner);
      this.toolbar.setLifecycleOwner(owner);
      this.installItem.setLifecycleOwner(owner);
   }
}
