package payment.ui2;

import android.content.Context;
import android.view.View;

import binding.BinderCallback;
import app.payment7.FormField;
import kotlin.jvm.internal.Intrinsics;
import app.lists.ItemHolder;
import app.lists.ChainedPredicate;
import validators.RequiredValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the view, the error display and clearing. Validation, labels and ids come from
 * the FormField spec.
 */
public abstract class BaseField {

    public final Context context;
    public final ItemHolder validators;
    public final BinderCallback binder;
    public final FormField fieldSpec;

    public BaseField( Context context,  BinderCallback binder,  FormField field) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binder, "binder");
        Intrinsics.checkNotNullParameter(field, "field");
        this.context = context;
        this.binder = binder;
        this.fieldSpec = field;
        this.validators = new ItemHolder();
    }

    // Clears the entered value when the field spec asks for it.
    public abstract void clearField();

    // Determines if the field is valid based on the provided rules; preset fields are always valid.
    public boolean isValid() {
        boolean valid;
        if (!this.fieldSpec.preset) {
            ItemHolder validators = this.getValidators();
            String text = binder.getValue();
            validators.getClass();
            // Throws if the binder returns null.
            Intrinsics.checkNotNullParameter(text, "text");
            ArrayList elements = validators.items;
            List<Object> destination = (List<Object>)new ArrayList<Object>();
            for (Object validator : elements) {
                if (!(validator instanceof RequiredValidator)) continue;
                destination.add(validator);
            }
            // Empty text with no RequiredValidator is valid without running any rule. Otherwise
            // every rule must accept the text, and an empty rule list means valid.
            if (text.length() == 0 && destination.isEmpty()) {
                valid = true;
            } else {
                valid = true;
                for (ChainedPredicate validator : (ArrayList<ChainedPredicate>) elements) {
                    if (validator.accepts(text)) continue;
                    valid = false;
                    break;
                }
            }
        } else {
            valid = true;
        }
        return valid;
    }

    // Returns a description of the field.
    public String getDescription() {
        return "";
    }

    // Returns the error text of the field.
    public abstract CharSequence getErrorText();

    // Returns a default error message based on the field name.
    public final String getDefaultMessage( Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String name = this.fieldSpec.name;
        // Throws for a field without a name, as getLabel and assignId also do.
        Intrinsics.checkNotNull(name);
        // Names not listed fall back to the same string resource as expiryDate.
        switch (name) {
            case "cardHolderName": {
                String message = context.getString(2132018363);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                return message;
            }
            case "cardHolderMail": {
                String message = context.getString(2132018362);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                return message;
            }
            case "pan": {
                String message = context.getString(2132018366);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                return message;
            }
            case "securityCode": {
                String message = context.getString(2132018364);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                return message;
            }
            case "expiryDate": {
                String message = context.getString(2132018365);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                return message;
            }
            default:
                break;
        }
        String message = context.getString(2132018365);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        return message;
    }

    // Returns the default order of the field.
    public int getDefaultOrder() {
        return -1;
    }

    // Returns the label of the field.
    public final String getLabel() {
        String label;
        String packageName = this.context.getPackageName();
        String name = this.fieldSpec.name;
        Intrinsics.checkNotNull(name);
        // Looks up "payment_sdk_field_<name>_label". getIdentifier returns 0 when it is missing,
        // which gives an empty label. getView must already return a view.
        int resId = this.getView().getResources().getIdentifier("payment_sdk_field_" + name + "_label", "string", packageName);
        if (resId != 0) {
            String string2 = this.context.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            label = string2;
        } else {
            label = "";
        }
        return label;
    }

    // Returns the validators for the field, filling them from the field rules on first use.
    public final ItemHolder getValidators() {
        ItemHolder validators = this.validators;
        // Filled only while empty, so rules set by setRules after the first fill do not reach the
        // holder. Null rules are skipped.
        if (this.validators.items.isEmpty()) {
            for (ChainedPredicate rule : (List<ChainedPredicate>) this.fieldSpec.rules) {
                if (rule == null) continue;
                validators.getClass();
                validators.items.add(rule);
            }
        }
        return validators;
    }

    // Returns the view of the field.
    public abstract View getView();

    // Determines if the field has focus.
    public boolean hasFocus2() {
        return this.getView().hasFocus();
    }

    // Requests focus for the field.
    public void requestFocus2() {
        this.getView().requestFocus();
    }

    // Clears the focus of the field.
    public void clearFocus2() {
        this.getView().clearFocus();
    }

    // Assigns an ID to the field's view.
    public void assignId() {
        String name = this.fieldSpec.name;
        Intrinsics.checkNotNull(name);
        // Looks up the id "payment_sdk_field_<name>", and setId runs only when it differs.
        int id = this.context.getResources().getIdentifier("payment_sdk_field_".concat(name), "id", this.context.getPackageName());
        if (this.getView().getId() != id) {
            this.getView().setId(id);
        }
    }

    // Sets the error text of the field.
    public abstract void setErrorText(String errorText);

    // Clears the error text of the field.
    public void reset() {
        this.setErrorText(null);
    }

    // Sets the rules for the field.
    public void setRules( List newRules) {
        Intrinsics.checkNotNullParameter(newRules, "newRules");
        this.fieldSpec.getClass();
        // Stored on the spec. getValidators reads it only while its holder is empty.
        this.fieldSpec.rules = newRules;
    }
}
