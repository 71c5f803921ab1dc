/*
 * Keeps the Room database and creates one insert adapter and one update adapter for
 * PurchaseHistory rows; DaoTransactionCallable reaches those adapters through this object to
 * perform each write.
 */
package evsanix;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;

public final class PurchaseHistoryDaoImpl implements PurchaseHistoryDao {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final RoomDatabase __db;
    public final PurchaseHistoryInsertAdapter insertAdapter;
    public final PurchaseHistoryUpdateAdapter updateAdapter;

    /**
     * Holds no members; it exists only as the static Companion instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public PurchaseHistoryDaoImpl(RoomDatabase __db) {
        // A null database throws here, before any field is set.
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.insertAdapter = new PurchaseHistoryInsertAdapter();
        this.updateAdapter = new PurchaseHistoryUpdateAdapter();
    }

    /** Type converters that must be handed to the database builder for this DAO: none. */
    public static java.util.List<kotlin.reflect.KClass<?>> getRequiredConverters() {
        return java.util.Collections.emptyList();
    }
}
