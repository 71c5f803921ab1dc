/*
 * Rewrites a stored PurchaseHistory row: the update sets all 23 columns and picks the row by
 * transactionId. bind fills placeholders 1 to 23 in column order and then the transactionId again
 * as placeholder 24. OR ABORT makes a constraint failure stop this statement and undo its changes.
 */
package evsanix;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteStatement;

import androidx.room.EntityDeleteOrUpdateAdapter;

import app.purchase.history.PurchaseHistory;

public final class PurchaseHistoryUpdateAdapter extends EntityDeleteOrUpdateAdapter {

    @Override
    public final String createQuery() {
        // Because SET and WHERE receive the same transactionId, the key itself never changes; an
        // entity with transactionId T1 rewrites only the row stored under T1, and none if that row
        // is missing.
        return "UPDATE OR ABORT `PurchaseHistory` SET `transactionId` = ?,`tariffId` = ?,`serviceId` = ?,`appLogin` = ?,`paymentMethod` = ?,`state` = ?,`name` = ?,`serviceName` = ?,`serviceProvider` = ?,`price` = ?,`vatAmount` = ?,`vatPercentage` = ?,`currency` = ?,`type` = ?,`authorizationNumber` = ?,`purchaseDate` = ?,`startValidityDate` = ?,`endValidityDate` = ?,`couponCode` = ?,`discountedPrice` = ?,`discountPrice` = ?,`certificate` = ?,`articleCode` = ? WHERE `transactionId` = ?";
    }

    @Override
    public final void bind(SQLiteStatement sQLiteStatement, Object obj) {
        PurchaseHistory purchaseHistory = (PurchaseHistory) obj;
        Intrinsics.checkNotNullParameter(sQLiteStatement, "statement");
        Intrinsics.checkNotNullParameter(purchaseHistory, "entity");
        // Placeholders 1 to 23 match the SET list, so the bind order must follow the column order
        // of the query.
        sQLiteStatement.bindText(1, purchaseHistory.getTransactionId());
        sQLiteStatement.bindText(2, purchaseHistory.getTariffId());
        sQLiteStatement.bindText(3, purchaseHistory.getServiceId());
        sQLiteStatement.bindText(4, purchaseHistory.getAppLogin());
        sQLiteStatement.bindText(5, purchaseHistory.getPaymentMethod());
        sQLiteStatement.bindLong(6, purchaseHistory.getState());
        sQLiteStatement.bindText(7, purchaseHistory.getName());
        sQLiteStatement.bindText(8, purchaseHistory.getServiceName());
        sQLiteStatement.bindText(9, purchaseHistory.getServiceProvider());
        sQLiteStatement.bindDouble(10, purchaseHistory.getPrice());
        sQLiteStatement.bindDouble(11, purchaseHistory.getVatAmount());
        sQLiteStatement.bindDouble(12, purchaseHistory.getVatPercentage());
        sQLiteStatement.bindText(13, purchaseHistory.getCurrency());
        sQLiteStatement.bindLong(14, purchaseHistory.getType());
        sQLiteStatement.bindText(15, purchaseHistory.getAuthorizationNumber());
        sQLiteStatement.bindText(16, purchaseHistory.getPurchaseDate());
        sQLiteStatement.bindText(17, purchaseHistory.getStartValidityDate());
        sQLiteStatement.bindText(18, purchaseHistory.getEndValidityDate());
        // A null couponCode is stored as SQL NULL, clearing any earlier coupon on the row.
        String couponCode = purchaseHistory.getCouponCode();
        if (couponCode == null) {
            sQLiteStatement.bindNull(19);
        } else {
            sQLiteStatement.bindText(19, couponCode);
        }
        sQLiteStatement.bindDouble(20, purchaseHistory.getDiscountedPrice());
        sQLiteStatement.bindDouble(21, purchaseHistory.getDiscountPrice());
        sQLiteStatement.bindLong(22, purchaseHistory.getCertificate());
        sQLiteStatement.bindText(23, purchaseHistory.getArticleCode());
        // Placeholder 24 feeds the WHERE clause, so the row is found by the entity's own
        // transactionId.
        sQLiteStatement.bindText(24, purchaseHistory.getTransactionId());
    }
}
