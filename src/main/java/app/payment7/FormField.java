/*
 * Describes one input of a card form: display flags, a name, validation rules, an entered value,
 * visibility, choice options and a preset marker. getType maps the name to a FieldType and falls
 * back to TEXT. addRule keeps at most one rule per exact class. A RequiredValidator rule can be
 * detected and removed. equals, hashCode and toString rest only on the three flags and the name.
 */
package app.payment7;

import validators.RequiredValidator;

import app.lists.ChainedPredicate;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FormField  {

    public boolean clearOnError;
    public boolean hidden;
    public boolean sensitive;
    public String name;
    /**
     * Marked transient, like visible and options, so Java serialization leaves it out.
     */
    public transient String value;
    public List rules;
    /**
     * Null when unset; Card2 copies turn null into false.
     */
    public transient Boolean visible;
    public final transient ArrayList options;
    public boolean preset;

    public FormField(boolean hidden, boolean clearOnError, boolean sensitive, String name) {
        this.hidden = hidden;
        this.clearOnError = clearOnError;
        this.sensitive = sensitive;
        this.name = name;
        this.rules = new ArrayList();
        this.options = new ArrayList();
    }

    // Replaces an existing rule of the same class, otherwise appends.
    public final void addRule(ChainedPredicate chainedPredicate) {
        Intrinsics.checkNotNullParameter(chainedPredicate, "ruleToAdd");
        // The method returns right after changing the list, so the iterator never advances over a
        // modified ArrayList, which would throw ConcurrentModificationException.
        for (ChainedPredicate next : (List<ChainedPredicate>) this.rules) {
            // Matches the exact runtime class, so a rule whose class is a subclass of a stored
            // rule's class is appended instead of replacing it. A replacement moves to the end of
            // the list rather than taking the old position.
            if (next.getClass() == chainedPredicate.getClass()) {
                this.rules.remove(next);
                this.rules.add(chainedPredicate);
                return;
            }
        }
        this.rules.add(chainedPredicate);
    }

    public final FieldType getType() {
        String fieldName = this.name;
        if (fieldName != null) {
            // A null name skips the switch, since switching on a null String throws, and yields
            // TEXT like any unknown name.
            switch (fieldName) {
                case "doRegister":
                    return FieldType.BOOLEAN;
                case "identityDocumentNumber":
                    return FieldType.TEXT;
                case "expiryDate":
                    return FieldType.EXPIRY_DATE;
                case "installmentNumber":
                    return FieldType.INSTALLMENTS;
                case "pan":
                    return FieldType.PAN;
                case "securityCode":
                    return FieldType.CVV;
                case "firstInstallmentDelay":
                    return FieldType.FIRST_INSTALLMENTS_DELAY;
                case "identityDocumentType":
                    return FieldType.LIST;
                case "cardHolderMail":
                    return FieldType.TEXT;
                case "cardHolderName":
                    return FieldType.TEXT;
                default:
                    break;
            }
        }
        return FieldType.TEXT;
    }

    public final boolean hasDependentRule() {
        Iterable<ChainedPredicate> ruleList = this.rules;
        Collection matches = new ArrayList();
        for (Object next : ruleList) {
            // instanceof also matches subclasses of RequiredValidator, while removeDependentRule
            // removes only the exact class, so this can stay true after a removal.
            if (next instanceof RequiredValidator) {
                matches.add(next);
            }
        }
        return !((List) matches).isEmpty();
    }

    public final void removeDependentRule() {
        for (ChainedPredicate next : (List<ChainedPredicate>) this.rules) {
            // Removes only the first exact-class match and returns at once, before the iterator
            // would run over the changed list.
            if (next.getClass() == RequiredValidator.class) {
                this.rules.remove(next);
                return;
            }
        }
    }

    /**
     * Two fields with the same flags and name but different values, rules, options or visibility
     * compare equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormField)) {
            return false;
        }
        FormField field = (FormField) other;
        if (this.hidden != field.hidden) {
            return false;
        }
        if (this.clearOnError != field.clearOnError) {
            return false;
        }
        if (this.sensitive != field.sensitive) {
            return false;
        }
        return Intrinsics.areEqual(this.name, field.name);
    }

    public final int hashCode() {
        int hiddenBit = this.hidden ? 1 : 0;
        int clearBit = this.clearOnError ? 1 : 0;
        // Each flag counts as 0 or 1 under factor 31, and the name's hash (0 for null) is added
        // after one more multiplication. For example, hidden alone gives 961 before the name is
        // added.
        int result = (((hiddenBit * 31) + clearBit) * 31) + (this.sensitive ? 1 : 0);
        String fieldName = this.name;
        return ((result * 31) + (fieldName != null ? fieldName.hashCode() : 0));
    }

    public final String toString() {
        boolean hidden = this.hidden;
        boolean clearOnError = this.clearOnError;
        boolean sensitive = this.sensitive;
        String name = this.name;
        return "Field(hidden=" + hidden + ", clearOnError=" + clearOnError + ", sensitive=" + sensitive + ", name=" + name + ")";
    }
}
