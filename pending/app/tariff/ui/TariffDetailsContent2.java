/*
 * Snapshots every input of a tariff card (texts, a price style, visibility flags and the Tariff
 * object) so the card can be drawn later as a two-argument function. On invoke the first argument
 * is cast and passed to TariffScreens.showTariffCard together with all captured fields in
 * declaration order, and the second argument is ignored. The fields are final and set only in the
 * constructor, so repeated calls hand showTariffCard the same values each time.
 */
package app.tariff.ui;

import X.v_2;

import eu.zensarel.sdkticketing.types.tariff.Tariff;

import app.ui.theme.StyleConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TariffDetailsContent2 implements Function2 {
    public final String $tariffName;
    public final String $tariffCode;
    public final boolean $isActive;
    public final String $validityText;
    public final String $priceText;
    public final String $priceLabel;
    public final StyleConfig $priceStyle;
    public final boolean $showPrice;
    public final boolean $showValidity;
    public final boolean $showDescription;
    public final String $descriptionText;
    public final String $departureText;
    public final String $arrivalText;
    public final boolean $showRoute;
    public final String $routeText;
    public final String $routeDetail;
    public final boolean $showDetail;
    public final String $detailText;
    public final boolean $showBadge;
    public final boolean $showIcon;
    public final boolean $showDivider;
    public final boolean $showFooter;
    public final boolean $showAction;
    public final String $actionText;
    public final Tariff $tariff;
    /**
     * Holds the second trailing int from the constructor; it reaches showTariffCard through v_2.r
     * as the last argument.
     */
    public final int $$changed1;

    /**
     * Arguments map one to one onto fields in order; of the two trailing ints only the second is
     * kept, as $$changed1, and the first is not stored.
     */
    public TariffDetailsContent2(String str, String str2, boolean z, String str3, String str4, String str5, StyleConfig styleConfig, boolean z2, boolean z3, boolean z4, String str6, String str7, String str8, boolean z5, String str9, String str10, boolean z6, String str11, boolean z7, boolean z8, boolean z9, boolean z10, boolean z11, String str12, Tariff tariff, int i, int i2) {
        this.$tariffName = str;
        this.$tariffCode = str2;
        this.$isActive = z;
        this.$validityText = str3;
        this.$priceText = str4;
        this.$priceLabel = str5;
        this.$priceStyle = styleConfig;
        this.$showPrice = z2;
        this.$showValidity = z3;
        this.$showDescription = z4;
        this.$descriptionText = str6;
        this.$departureText = str7;
        this.$arrivalText = str8;
        this.$showRoute = z5;
        this.$routeText = str9;
        this.$routeDetail = str10;
        this.$showDetail = z6;
        this.$detailText = str11;
        this.$showBadge = z7;
        this.$showIcon = z8;
        this.$showDivider = z9;
        this.$showFooter = z10;
        this.$showAction = z11;
        this.$actionText = str12;
        this.$tariff = tariff;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.l_2 composer = (X.l_2) obj;
        // Argument order must match the showTariffCard parameter list exactly: many neighbouring
        // parameters share a type, strings or booleans, so a swap would still compile but show the
        // wrong text or flag.
        TariffScreens.showTariffCard(this.$tariffName, this.$tariffCode, this.$isActive, this.$validityText, this.$priceText, this.$priceLabel, this.$priceStyle, this.$showPrice, this.$showValidity, this.$showDescription, this.$descriptionText, this.$departureText, this.$arrivalText, this.$showRoute, this.$routeText, this.$routeDetail, this.$showDetail, this.$detailText, this.$showBadge, this.$showIcon, this.$showDivider, this.$showFooter, this.$showAction, this.$actionText, this.$tariff, composer, v_2.r(1), v_2.r(this.$$changed1));
        return Unit.INSTANCE;
    }
}
