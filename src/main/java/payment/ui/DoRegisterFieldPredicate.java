/*
 * Single-argument Kotlin function that answers whether a FormField's name is exactly "doRegister",
 * as a boxed Boolean; INSTANCE is the shared copy. Case matters: "DoRegister" gives false.
 */
package payment.ui;

import app.payment7.FormField;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DoRegisterFieldPredicate extends Lambda implements Function1 {
    public static final DoRegisterFieldPredicate INSTANCE = new DoRegisterFieldPredicate(1);

    public DoRegisterFieldPredicate(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        FormField field = (FormField) obj;
        // A null field or a field with a null name throws here rather than yielding false.
        Intrinsics.checkNotNullParameter(field, "field");
        String name = field.name;
        Intrinsics.checkNotNull(name);
        return Boolean.valueOf(name.equals("doRegister"));
    }
}
