package payment.ui;

import app.form.FormField;

import ge.k_2;

import he.m_2;
import he.n_2;

/**
 * Predicate that is true only for a field named exactly "doRegister"; a null name fails the check.
 */
public final class DoRegisterFieldPredicate extends n_2 implements k_2 {
    public static final DoRegisterFieldPredicate INSTANCE = new DoRegisterFieldPredicate(1);

    public DoRegisterFieldPredicate(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        FormField field = (FormField) obj;
        m_2.f(field, "field");
        String name = field.name;
        m_2.c(name);
        return Boolean.valueOf(name.equals("doRegister"));
    }
}
