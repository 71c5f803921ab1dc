/*
 * Holds the form fields for one card brand, keeping at most one field per name. addField builds a
 * detached copy of the given field (flags, name, rules, value, options, preset and visibility) and
 * appends it only when no stored field shares its name. findField returns the first stored field
 * with a given name. Both methods compare names with equals and need every stored and passed field
 * to have a non-null name.
 */
package app.payment7;

import app.lists.ChainedPredicate;

import brand.CardBrand;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class Card2 {

    public ArrayList<FormField> fields;
    public final CardBrand brand;

    public Card2(CardBrand cardBrand) {
        Intrinsics.checkNotNullParameter(cardBrand, "brand");
        this.brand = cardBrand;
        this.fields = new ArrayList();
    }

    // Adds a copy of the field only when no field with the same name is present yet.
    public final void addField(FormField formField) {
        Intrinsics.checkNotNullParameter(formField, "fieldReference");
        ArrayList list = this.fields;
        // Collects every stored field that has the new field's name; only its emptiness is read,
        // so a single match is enough to skip the add.
        ArrayList sameName = new ArrayList();
        for (Object obj : list) {
            String existingName = ((FormField) obj).name;
            // checkNotNull throws on a null name, so a nameless stored or incoming field makes the
            // whole call fail rather than being skipped.
            Intrinsics.checkNotNull(existingName);
            String newName = formField.name;
            Intrinsics.checkNotNull(newName);
            if (existingName.equals(newName)) {
                sameName.add(obj);
            }
        }
        if (sameName.isEmpty()) {
            boolean hidden = formField.hidden;
            boolean clearOnError = formField.clearOnError;
            boolean sensitive = formField.sensitive;
            String name = formField.name;
            Intrinsics.checkNotNull(name);
            FormField copy = new FormField(hidden, clearOnError, sensitive, name);
            Iterator ruleIterator = formField.rules.iterator();
            while (ruleIterator.hasNext()) {
                // addRule on the copy replaces an earlier rule of the same class, so when the
                // source holds two rules of one class only the later survives.
                copy.addRule((ChainedPredicate) ruleIterator.next());
            }
            String value = formField.value;
            if (value != null) {
                copy.value = value;
            }
            Iterator optionIterator = formField.options.iterator();
            while (optionIterator.hasNext()) {
                FieldOption option = (FieldOption) optionIterator.next();
                Intrinsics.checkNotNullParameter(option, "item");
                copy.options.add(option);
            }
            if (formField.preset) {
                copy.preset = true;
            }
            Boolean visible = formField.visible;
            // A null visibility becomes false, so every copy holds a non-null Boolean.
            copy.visible = Boolean.valueOf(visible != null && visible.booleanValue());
            this.fields.add(copy);
        }
    }

    public final FormField findField(String fieldName) {
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        Iterator iterator = this.fields.iterator();
        while (iterator.hasNext()) {
            FormField next = (FormField) iterator.next();
            String name = next.name;
            Intrinsics.checkNotNull(name);
            if (name.equals(fieldName)) {
                return next;
            }
        }
        // Null means no stored field has that name; the match is case-sensitive.
        return null;
    }
}
