/*
 * Bundles the inputs of a three-line price display (flags, title, amount, currency and style), and
 * on invoke forwards them in field order with the first argument to TariffScreens.showThreeLines,
 * ignoring the second argument.
 */
package app.tariff.ui;

import X.v_2;

import app.ui.theme.StyleConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PriceContent implements Function2 {
    public final boolean $enabled;
    public final String $title;
    public final String $amount;
    public final String $currency;
    public final StyleConfig $style;
    public final boolean $visible;
    public final boolean $selected;

    /**
     * The trailing int is dropped; the two later booleans become visible and then selected, in
     * that order.
     */
    public PriceContent(boolean z, String str, String str2, String str3, StyleConfig styleConfig, boolean z2, boolean z3, int i) {
        this.$enabled = z;
        this.$title = str;
        this.$amount = str2;
        this.$currency = str3;
        this.$style = styleConfig;
        this.$visible = z2;
        this.$selected = z3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.l_2 composer = (X.l_2) obj;
        TariffScreens.showThreeLines(this.$enabled, this.$title, this.$amount, this.$currency, this.$style, this.$visible, this.$selected, composer, v_2.r(1));
        return Unit.INSTANCE;
    }
}
