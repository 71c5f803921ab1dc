/*
 * Performs one write of a PurchaseHistory on the SQLiteConnection it is invoked with, using the
 * adapters of the given DAO. A switching_field of 0 updates the row, and any other value inserts
 * it; it returns Unit either way.
 */
package evsanix;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteConnection;

import app.purchase.history.PurchaseHistory;

public final class DaoTransactionCallable implements Function1 {
    public final PurchaseHistoryDaoImpl dao;
    public final PurchaseHistory entity;
    public final int switching_field;

    public DaoTransactionCallable(PurchaseHistoryDaoImpl purchaseHistoryDaoImpl, PurchaseHistory purchaseHistory, int i) {
        this.switching_field = i;
        this.dao = purchaseHistoryDaoImpl;
        this.entity = purchaseHistory;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // The update picks the stored row by transactionId, so an entity with no stored
                // row changes nothing.
                this.dao.updateAdapter.handle(connection, this.entity);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // The insert replaces a row that clashes on a key instead of failing.
                this.dao.insertAdapter.insert(connection, this.entity);
                return Unit.INSTANCE;
        }
    }
}
