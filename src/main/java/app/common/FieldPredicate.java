/*
 * Supplies five Boolean predicates over FormField as shared FieldPredicate constants. Each
 * constant's type number picks one branch of invoke. They match card number or expiry fields,
 * installment-like fields whose choice is effectively fixed, CVV fields, and the card holder mail
 * or name fields by name.
 */
package app.common;

import app.payment7.FieldOption;
import app.payment7.FieldType;
import app.payment7.FormField;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

public final class FieldPredicate extends Lambda implements Function1 {

    /**
     * Picks the branch in invoke: 0 to 3 have their own cases, and any other value falls to the
     * card holder name check.
     */
    public final int type;

    /**
     * The arity goes to Lambda; every constant below uses 1 because invoke takes one argument.
     */
    public FieldPredicate(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.type) {
            case 0: {
                FormField field = (FormField) argument;
                Intrinsics.checkNotNullParameter(field, "field");
                return Boolean.valueOf(field.getType() == FieldType.PAN || field.getType() == FieldType.EXPIRY_DATE);
            }
            case 1: {
                FormField field = (FormField) argument;
                Intrinsics.checkNotNullParameter(field, "field");
                ArrayList<FieldOption> options = field.options;
                boolean returnValue;
                // A single option on an installments, first-installments-delay or list field means
                // there is nothing to choose, so the field matches.
                if ((field.getType() == FieldType.INSTALLMENTS || field.getType() == FieldType.FIRST_INSTALLMENTS_DELAY || field.getType() == FieldType.LIST) && options.size() == 1) {
                    returnValue = true;
                }
                else if ((field.getType() == FieldType.INSTALLMENTS || field.getType() == FieldType.FIRST_INSTALLMENTS_DELAY) && options.size() == 2) {
                    Iterator iterator = options.iterator();

                    Object obj;
                    // Finds the first option whose value is "DYNAMIC", leaving obj null when none
                    // exists.
                    while(true) {
                        if (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (!((FieldOption)next).value.equals("DYNAMIC")) {
                                continue;
                            }
                            obj = next;
                            break;
                        }
                        obj = null;
                        break;
                    }

                    returnValue = obj != null;
                }
                else {
                    returnValue = false;
                }

                return Boolean.valueOf(returnValue);
            }
            case 2: {
                FormField field = (FormField) argument;
                Intrinsics.checkNotNullParameter(field, "field");
                return Boolean.valueOf(field.getType() == FieldType.CVV);
            }
            case 3: {
                FormField field = (FormField) argument;
                Intrinsics.checkNotNullParameter(field, "field");
                // A field with a null name throws here instead of simply not matching; the default
                // branch behaves the same way.
                Intrinsics.checkNotNull(field.name);
                return Boolean.valueOf(field.name.equals("cardHolderMail"));
            }
            default: {
                FormField field = (FormField) argument;
                Intrinsics.checkNotNullParameter(field, "field");
                Intrinsics.checkNotNull(field.name);
                return Boolean.valueOf(field.name.equals("cardHolderName"));
            }
        }
    }

    /**
     * Predicates shared across callers, indexed by the type values 0 to 4 in invoke.
     */
    public static final FieldPredicate PAN_OR_EXPIRY_DATE = new FieldPredicate(1, 0);
    public static final FieldPredicate INSTALLMENTS_DYNAMIC = new FieldPredicate(1, 1);
    public static final FieldPredicate CVV = new FieldPredicate(1, 2);
    public static final FieldPredicate CARD_HOLDER_MAIL = new FieldPredicate(1, 3);
    public static final FieldPredicate CARD_HOLDER_NAME = new FieldPredicate(1, 4);
}
