/*
 * Inflates a form layout and checks, one id after another, that each required child view exists
 * before building an immutable holder for the views callers use. inflate walks a nested chain of
 * ViewFinder.findChildView lookups, and each level runs only when the previous view was found. The
 * id being checked is recorded before each lookup so a failure can be reported by resource name.
 * Some found views, such as the six radio buttons, the TextInputLayout and the header layout, only
 * have to exist and are not passed to the constructor. On the first absent view it throws
 * NullPointerException instead of returning a partly filled binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class FormBinding {
   public final RadioGroup optionGroup;
   public final TextView hintText;
   public final TextView errorText;
   public final TextView footerText;
   public final ConstraintLayout formLayout;
   public final TextInputEditText inputField;
   public final TextView labelText;
   public final RelativeLayout contentLayout;
   public final Button submitButton;
   public final LinearLayout containerLayout;
   public final LinearLayout rootView;
   public final TextView statusText;
   /**
    * Binding of the included layout, wrapped around the found toolbar view rather than kept as a
    * plain View.
    */
   public final ProgressBinding toolbar;

   /**
    * Stores the thirteen references in the order inflate passes them and checks none of them;
    * several share the TextView type, so a swapped argument still compiles.
    */
   public FormBinding(LinearLayout rootView, LinearLayout containerLayout, RelativeLayout contentLayout, Button submitButton, TextInputEditText inputField, TextView labelText, TextView errorText, RadioGroup optionGroup, ConstraintLayout formLayout, TextView statusText, ProgressBinding toolbar, TextView footerText, TextView hintText) {
      this.rootView = rootView;
      this.containerLayout = containerLayout;
      this.contentLayout = contentLayout;
      this.submitButton = submitButton;
      this.inputField = inputField;
      this.labelText = labelText;
      this.errorText = errorText;
      this.optionGroup = optionGroup;
      this.formLayout = formLayout;
      this.statusText = statusText;
      this.toolbar = toolbar;
      this.footerText = footerText;
      this.hintText = hintText;
   }

   public static FormBinding inflate(LayoutInflater inflater) {
      // Inflated with no parent and not attached, so the caller decides where rootView goes.
      View root = inflater.inflate(2131558429, null, false);
      // Holds the id to report if the chain fails; it keeps this first id when the container
      // lookup itself returns null.
      int missingId = 2131362009;
      LinearLayout containerLayout = (LinearLayout)ViewFinder.findChildView(root, 2131362009);
      if (containerLayout != null) {
         // The header layout is required but only checked for presence; if it is missing, the else
         // branch below sets missingId directly.
         LinearLayout headerLayout = (LinearLayout)ViewFinder.findChildView(root, 2131362010);
         if (headerLayout != null) {
            // checkedId is set to each id before the lookup that uses it, so at any early exit it
            // names the view that was not found.
            int checkedId = 2131362012;
            RelativeLayout contentLayout = (RelativeLayout)ViewFinder.findChildView(root, 2131362012);
            if (contentLayout != null) {
               checkedId = 2131362030;
               Button submitButton = (Button)ViewFinder.findChildView(root, 2131362030);
               if (submitButton != null) {
                  checkedId = 2131362192;
                  TextInputEditText inputField = (TextInputEditText)ViewFinder.findChildView(root, 2131362192);
                  if (inputField != null) {
                     checkedId = 2131362538;
                     TextView labelText = (TextView)ViewFinder.findChildView(root, 2131362538);
                     if (labelText != null) {
                        checkedId = 2131362632;
                        TextView errorText = (TextView)ViewFinder.findChildView(root, 2131362632);
                        if (errorText != null) {
                           checkedId = 2131362648;
                           // The six radio buttons reuse one local that is reassigned per lookup;
                           // each only has to exist, and the binding keeps the group that holds
                           // them.
                           RadioButton radioButton = (RadioButton)ViewFinder.findChildView(root, 2131362648);
                           if (radioButton != null) {
                              checkedId = 2131362649;
                              radioButton = (RadioButton)ViewFinder.findChildView(root, 2131362649);
                              if (radioButton != null) {
                                 checkedId = 2131362650;
                                 radioButton = (RadioButton)ViewFinder.findChildView(root, 2131362650);
                                 if (radioButton != null) {
                                    checkedId = 2131362651;
                                    radioButton = (RadioButton)ViewFinder.findChildView(root, 2131362651);
                                    if (radioButton != null) {
                                       checkedId = 2131362652;
                                       radioButton = (RadioButton)ViewFinder.findChildView(root, 2131362652);
                                       if (radioButton != null) {
                                          checkedId = 2131362653;
                                          radioButton = (RadioButton)ViewFinder.findChildView(root, 2131362653);
                                          if (radioButton != null) {
                                             checkedId = 2131362655;
                                             RadioGroup optionGroup = (RadioGroup)ViewFinder.findChildView(root, 2131362655);
                                             if (optionGroup != null) {
                                                checkedId = 2131362647;
                                                ConstraintLayout formLayout = (ConstraintLayout)ViewFinder.findChildView(root, 2131362647);
                                                if (formLayout != null) {
                                                   checkedId = 2131362832;
                                                   TextView statusText = (TextView)ViewFinder.findChildView(root, 2131362832);
                                                   if (statusText != null) {
                                                      checkedId = 2131362848;
                                                      // The text input layout must exist but is not kept.
                                                      TextInputLayout inputLayout = (TextInputLayout)ViewFinder.findChildView(root, 2131362848);
                                                      if (inputLayout != null) {
                                                         checkedId = 2131362897;
                                                         View toolbarView = ViewFinder.findChildView(root, 2131362897);
                                                         if (toolbarView != null) {
                                                            int includeCount = ProgressBinding.DEFAULT_STATE;
                                                            // The toolbar slot is a whole included layout, so
                                                            // its root view is wrapped in a ProgressBindingImpl
                                                            // with no binding component.
                                                            ProgressBinding toolbar = new ProgressBindingImpl(null, toolbarView);
                                                            checkedId = 2131362900;
                                                            // The caption view must exist but is not stored.
                                                            TextView captionText = (TextView)ViewFinder.findChildView(root, 2131362900);
                                                            if (captionText != null) {
                                                               checkedId = 2131362921;
                                                               TextView footerText = (TextView)ViewFinder.findChildView(root, 2131362921);
                                                               if (footerText != null) {
                                                                  checkedId = 2131362930;
                                                                  TextView hintText = (TextView)ViewFinder.findChildView(root, 2131362930);
                                                                  if (hintText != null) {
                                                                     // The layout root must itself be a LinearLayout, or
                                                                     // this cast throws ClassCastException.
                                                                     LinearLayout rootLayout = (LinearLayout)root;
                                                                     return new FormBinding(rootLayout, containerLayout, contentLayout, submitButton, inputField, labelText, errorText, optionGroup, formLayout, statusText, toolbar, footerText, hintText);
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
                     }
                  }
               }
            }

            // Reached only when the header was found but a later lookup failed; for example, if
            // the submit button lookup returns null, checkedId already holds 2131362030 and that
            // id is reported.
            missingId = checkedId;
         } else {
            // The header lookup failed, so its id replaces the container id.
            missingId = 2131362010;
         }
      }

      // getResourceName turns the id into its full resource name for the message; it throws
      // Resources.NotFoundException for an unknown id.
      String resourceName = root.getResources().getResourceName(missingId);
      // A missing view is reported here as NullPointerException, so the failure shows at inflate
      // time rather than on first use of a field.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
