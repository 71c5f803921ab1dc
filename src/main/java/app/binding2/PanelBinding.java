/*
 * Inflates a panel layout and checks a fixed chain of required child views, returning a holder for
 * the root, the toolbar binding and six child views. Each lookup runs only after the previous one
 * succeeded, and missingId is updated before each lookup so the failure message names the first
 * absent view. Views such as the check box, its layout and text, and the detail layout are
 * required but not stored. Unlike FormBinding, the fields are mutable and are set after default
 * construction, so a PanelBinding created directly leaves them all null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import views.ViewFinder;

/**
 * Holds the views found in one inflated panel layout, each field typed as the view or binding
 * assigned in inflate.
 */
public final class PanelBinding {
   public Button actionButton;
   public TextView hintText;
   public TextView labelText;
   public LinearLayout rootView;
   public TextView subtitleText;
   public TextView titleText;
   public ProgressBinding toolbar;
   public TextView valueText;

   public static PanelBinding inflate(LayoutInflater inflater) {
      // Inflated with no parent and not attached here, so placing rootView is up to the caller.
      View root = inflater.inflate(2131558428, null, false);
      // Starts at the first required id, so this id is reported if the header lookup fails.
      int missingId = 2131362010;
      LinearLayout headerLayout = (LinearLayout)ViewFinder.findChildView(root, 2131362010);
      if (headerLayout != null) {
         // Each missingId update comes before its lookup; a null result drops out of every
         // enclosing if to the throw, with missingId still naming that view.
         missingId = 2131362012;
         RelativeLayout contentLayout = (RelativeLayout)ViewFinder.findChildView(root, 2131362012);
         if (contentLayout != null) {
            missingId = 2131362030;
            Button button = (Button)ViewFinder.findChildView(root, 2131362030);
            if (button != null) {
               missingId = 2131362079;
               // The check box, its layout and its text must all exist, but none of them is kept.
               CheckBox checkBox = (CheckBox)ViewFinder.findChildView(root, 2131362079);
               if (checkBox != null) {
                  missingId = 2131362080;
                  LinearLayout checkBoxLayout = (LinearLayout)ViewFinder.findChildView(root, 2131362080);
                  if (checkBoxLayout != null) {
                     missingId = 2131362081;
                     TextView checkBoxText = (TextView)ViewFinder.findChildView(root, 2131362081);
                     if (checkBoxText != null) {
                        missingId = 2131362527;
                        // Locals and fields differ: this view becomes titleText, messageText below
                        // is only checked, and label later becomes labelText.
                        TextView title = (TextView)ViewFinder.findChildView(root, 2131362527);
                        if (title != null) {
                           missingId = 2131362538;
                           TextView messageText = (TextView)ViewFinder.findChildView(root, 2131362538);
                           if (messageText != null) {
                              missingId = 2131362632;
                              TextView subtitle = (TextView)ViewFinder.findChildView(root, 2131362632);
                              if (subtitle != null) {
                                 missingId = 2131362691;
                                 LinearLayout detailLayout = (LinearLayout)ViewFinder.findChildView(root, 2131362691);
                                 if (detailLayout != null) {
                                    missingId = 2131362832;
                                    TextView value = (TextView)ViewFinder.findChildView(root, 2131362832);
                                    if (value != null) {
                                       missingId = 2131362897;
                                       View toolbarView = ViewFinder.findChildView(root, 2131362897);
                                       if (toolbarView != null) {
                                          int includeCount = ProgressBinding.DEFAULT_STATE;
                                          // The included toolbar's root view is wrapped in a
                                          // ProgressBindingImpl with no binding component.
                                          ProgressBinding toolbarBinding = new ProgressBindingImpl(null, toolbarView);
                                          missingId = 2131362900;
                                          TextView captionText = (TextView)ViewFinder.findChildView(root, 2131362900);
                                          if (captionText != null) {
                                             missingId = 2131362921;
                                             TextView label = (TextView)ViewFinder.findChildView(root, 2131362921);
                                             if (label != null) {
                                                missingId = 2131362930;
                                                TextView hint = (TextView)ViewFinder.findChildView(root, 2131362930);
                                                if (hint != null) {
                                                   // Throws ClassCastException if the layout root is
                                                   // not a LinearLayout.
                                                   LinearLayout rootLayout = (LinearLayout)root;
                                                   // These eight assignments are the only place the
                                                   // fields are set, so a new field has to be assigned
                                                   // here as well.
                                                   PanelBinding binding = new PanelBinding();
                                                   binding.rootView = rootLayout;
                                                   binding.actionButton = button;
                                                   binding.titleText = title;
                                                   binding.subtitleText = subtitle;
                                                   binding.valueText = value;
                                                   binding.toolbar = toolbarBinding;
                                                   binding.labelText = label;
                                                   binding.hintText = hint;
                                                   return binding;
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Worked case: if the button lookup returns null, missingId is 2131362030 and the message
      // ends with that id's resource name.
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
