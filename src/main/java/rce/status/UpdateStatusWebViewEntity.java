/*
 * An immutable value pairing a result Pair with a WebViewMode, with value equality, hashing and a
 * readable string form. Kotlin-style default arguments are expressed through a bit mask: the
 * no-argument constructor takes both defaults, a Pair of null and the SUCCESS code, and
 * HIDE_WEB_VIEW.
 */
package rce.status;

import kotlin.Pair;

import app.payment.ogone.WebViewMode;

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateStatusWebViewEntity {

    public final Pair returnedData;

    public final WebViewMode orderEnum;

    /**
     * Mask 3 sets both bits, so both fields take their defaults.
     */
    public UpdateStatusWebViewEntity() {
        this(null, null, 3, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateStatusWebViewEntity)) {
            return false;
        }
        UpdateStatusWebViewEntity updateStatusWebViewEntity = (UpdateStatusWebViewEntity) obj;
        return Objects.equals(this.returnedData, updateStatusWebViewEntity.returnedData) && this.orderEnum == updateStatusWebViewEntity.orderEnum;
    }

    @Override
    public final int hashCode() {
        // Dereferences both fields, so it requires non-null values, which the defaults always
        // give.
        return this.orderEnum.hashCode() + (this.returnedData.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "UpdateStatusOrderEntityForWebViewRce(updateStatusOrderReturnedData=" + this.returnedData + ", updateStatusOrderEnum=" + this.orderEnum + ")";
    }

    public UpdateStatusWebViewEntity(Pair update, WebViewMode updateStatusorderEnum) {
        this.returnedData = update;
        this.orderEnum = updateStatusorderEnum;
    }

    public UpdateStatusWebViewEntity(Pair updateStatusOrderReturnedData, WebViewMode updateStatusOrderEnum, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the pair and bit 2 replaces the mode; for example mask 2 keeps the given
        // pair and uses HIDE_WEB_VIEW.
        this((mask & 1) != 0 ? new Pair(null, Integer.valueOf(GlobalReturnEnum.SUCCESS.getCode())) : updateStatusOrderReturnedData, (mask & 2) != 0 ? WebViewMode.HIDE_WEB_VIEW : updateStatusOrderEnum);
    }
}
