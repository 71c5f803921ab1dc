/*
 * Invoked with an SQLiteConnection to write one TariffInfo through an adapter owned by the given
 * TariffDatabase, returning Unit. The variant is fixed when the action is built.
 */
package tariff.dao;

import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a tariff info through the update adapter (variant 0) or the insert adapter (any other variant).
 */
public final class TariffInfoWriteAction implements Function1 {
    public final int variant;
    public final TariffDatabase dao;
    public final TariffInfo tariffInfo;

    public TariffInfoWriteAction(TariffDatabase dao, TariffInfo tariffInfo, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.tariffInfo = tariffInfo;
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not an SQLiteConnection fails this cast with ClassCastException
        // before any write.
        SQLiteConnection _connection = (SQLiteConnection) o;
        switch (variant) {
            case 0: {
                TariffDatabase.Companion companion = TariffDatabase.companion;
                // A null connection throws here, before either adapter is reached.
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                this.dao.updateAdapter.handle(_connection, this.tariffInfo);
                return Unit.INSTANCE;
            }
            default: {
                TariffDatabase.Companion companion = TariffDatabase.companion;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                this.dao.insertAdapter.insert(_connection, this.tariffInfo);
                return Unit.INSTANCE;
            }
        }
    }
}
