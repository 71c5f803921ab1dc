/*
 * Pairs an API result with the WebViewMode that says how the payment web view should show it, as
 * one immutable event value. The pair's first element is read as the order information when the
 * page is loaded. The defaulting constructor fills in a success result with no data and a hidden
 * web view.
 */
package app.payment.ogone;

import kotlin.Pair;

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateStatusOrderEntityForWebView {
    public final Pair updateStatusOrderReturnedData;
    public final WebViewMode updateStatusOrderEnum;

    public UpdateStatusOrderEntityForWebView(Pair updateStatusOrderReturnedData, WebViewMode updateStatusOrderEnum) {
        Intrinsics.checkNotNullParameter(updateStatusOrderReturnedData, "updateStatusOrderReturnedData");
        Intrinsics.checkNotNullParameter(updateStatusOrderEnum, "updateStatusOrderEnum");
        this.updateStatusOrderReturnedData = updateStatusOrderReturnedData;
        this.updateStatusOrderEnum = updateStatusOrderEnum;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public UpdateStatusOrderEntityForWebView(Pair apiResult, WebViewMode mode, int mask, DefaultConstructorMarker marker) {
        // Bit 1 substitutes a pair with no data and the SUCCESS return code, and bit 2 substitutes
        // HIDE_WEB_VIEW. For example, mask 2 keeps the given pair and defaults only the mode.
        this((mask & 1) != 0 ? new Pair(null, Integer.valueOf(GlobalReturnEnum.SUCCESS.getCode())) : apiResult,
                (mask & 2) != 0 ? WebViewMode.HIDE_WEB_VIEW : mode);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateStatusOrderEntityForWebView)) {
            return false;
        }
        UpdateStatusOrderEntityForWebView updateStatusOrderEntityForWebView = (UpdateStatusOrderEntityForWebView) obj;
        // The pair is compared with equals and the mode by identity, which is enough for enum
        // constants.
        return Intrinsics.areEqual(this.updateStatusOrderReturnedData, updateStatusOrderEntityForWebView.updateStatusOrderReturnedData) && this.updateStatusOrderEnum == updateStatusOrderEntityForWebView.updateStatusOrderEnum;
    }

    public int hashCode() {
        // Computes 31 × pair hash + mode hash, over the same two fields that equals compares.
        return this.updateStatusOrderEnum.hashCode() + (this.updateStatusOrderReturnedData.hashCode() * 31);
    }

    public String toString() {
        return "UpdateStatusOrderEntityForWebView(updateStatusOrderReturnedData=" + this.updateStatusOrderReturnedData + ", updateStatusOrderEnum=" + this.updateStatusOrderEnum + ")";
    }

    public UpdateStatusOrderEntityForWebView() {
        // Mask 3 sets both bits, so both nulls are replaced before the main constructor's null
        // checks run.
        this(null, null, 3, null);
    }
}
