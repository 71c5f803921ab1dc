/*
 * One payment option offered for selection. It has a required name and app id, items and extras
 * lists that start empty, and an option type that starts as the card method.
 */
package app.payment7;

import config.AppId;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PaymentApp  {

    public final String name;
    public final AppId appId;
    public final ArrayList items;
    public final ArrayList extras;
    /** The kind of option; every card category is a CB (card) option. */
    public types.OptionType type = types.OptionType.PaymentMethodCB;

    public PaymentApp(String name, AppId appId) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.name = name;
        this.appId = appId;
        this.items = new ArrayList();
        this.extras = new ArrayList();
    }
}
