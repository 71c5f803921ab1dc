/*
 * Captures a label, a value and four flags (enabled, required, error, read-only), and on invoke
 * passes them with the first argument to TariffScreens.showTariffPriceCard, returning Unit; the
 * second argument is unused.
 */
package app.tariff.ui;

import X.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FieldContent implements Function2 {
    public final boolean $enabled;
    public final boolean $error;
    public final String $label;
    public final boolean $readOnly;
    public final boolean $required;
    public final String $value;

    /**
     * The trailing int is not stored; only the six display values are kept.
     */
    public FieldContent(String str, String str2, boolean z, boolean z2, boolean z3, boolean z4, int i) {
        this.$label = str;
        this.$value = str2;
        this.$enabled = z;
        this.$required = z2;
        this.$error = z3;
        this.$readOnly = z4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.l_2 composer = (X.l_2) obj;
        TariffScreens.showTariffPriceCard(this.$label, this.$value, this.$enabled, this.$required, this.$error, this.$readOnly, composer, v_2.r(1));
        return Unit.INSTANCE;
    }
}
