/*
 * Holds a title, subtitle and enabled flag, and on invoke passes them with the first argument to
 * one of two renderers picked by kind: kind 0 draws the title-and-subtitle layout and any other
 * kind draws the labeled icon card. The second argument is ignored.
 */
package app.tariff.ui;

import X.v_2;

import app.ui4.LabeledIconCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
    public final int kind;
    public final boolean $enabled;
    public final String $subtitle;
    public final String $title;

    /**
     * Fixes kind at 1, so invoke draws the labeled icon card; the trailing int is not stored.
     */
    public ActionContent(boolean z, String str, String str2, int i) {
        this.kind = 1;
        this.$enabled = z;
        this.$title = str;
        this.$subtitle = str2;
    }

    /**
     * Same values in another parameter order, with kind fixed at 0 so invoke draws the
     * title-and-subtitle layout.
     */
    public ActionContent(String str, String str2, boolean z, int i) {
        this.kind = 0;
        this.$title = str;
        this.$subtitle = str2;
        this.$enabled = z;
    }

    private final Object titleAndSubtitle(X.l_2 composer) {
        TariffScreens.showTitleAndSubtitle(v_2.r(1), composer, this.$title, this.$subtitle, this.$enabled);
        return Unit.INSTANCE;
    }

    private final Object labeledIcon(X.l_2 composer) {
        LabeledIconCard.LabeledIcon(v_2.r(1), composer, this.$title, this.$subtitle, this.$enabled);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return titleAndSubtitle((X.l_2) obj);
            default:
                return labeledIcon((X.l_2) obj);
        }
    }
}
