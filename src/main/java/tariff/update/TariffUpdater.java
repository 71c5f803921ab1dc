/*
 * Writes one TariffInfo into the tariff store for a service. It first sets the service id on the
 * tariff, then looks up an existing row by tariff id and service id, and writes with
 * TariffInfoWriteAction variant 0 when a row is found or variant 1 when none is. All database work
 * runs through DBUtil.performBlocking on the calling thread, and failures are passed to toTreat
 * rather than thrown.
 */
package tariff.update;

import tariff.dao.TariffDao;
import tariff.dao.TariffDatabase;
import tariff.dao.TariffInfoWriteAction;
import tariff.dao.TariffQueryAction;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.util.DBUtil;

public final class TariffUpdater {
    public final TariffDao tariffCallback;

    public TariffUpdater(TariffDao tariffDao) {
        this.tariffCallback = tariffDao;
    }

    public final void updateTariff(TariffInfo tariffInfo, String str) {
        TariffInfo tariffInfo2;
        try {
            // The service id is set on the caller's object before the lookup, so the stored row
            // carries str, and the caller's TariffInfo is changed even if the write later fails.
            tariffInfo.setServiceId(str);
            final String tariffId = tariffInfo.getTariffId();
            // A null tariff id throws here and is caught by the outer handler, so no database work
            // is done for that tariff.
            Intrinsics.checkNotNullParameter(tariffId, "tariffId");
            final TariffDao tariffDao = this.tariffCallback;
            try {
                if (tariffDao != null) {
                    final TariffDatabase tariffDatabase = (TariffDatabase) tariffDao;
                    // The lookup runs read-only and outside a transaction, while both writes below
                    // run as writable operations inside a transaction.
                    tariffInfo2 = (TariffInfo) DBUtil.performBlocking(tariffDatabase.database, true, false, new TariffQueryAction(tariffId, str, tariffDatabase, 0));
                } else {
                    tariffInfo2 = null;
                }
                if (tariffInfo2 != null) {
                    if (tariffDao != null) {
                        TariffDatabase tariffDatabase = (TariffDatabase) tariffDao;
                        DBUtil.performBlocking(tariffDatabase.database, false, true, new TariffInfoWriteAction(tariffDatabase, tariffInfo, 0));
                    }
                } else if (tariffDao != null) {
                    TariffDatabase tariffDatabase = (TariffDatabase) tariffDao;
                    DBUtil.performBlocking(tariffDatabase.database, false, true, new TariffInfoWriteAction(tariffDatabase, tariffInfo, 1));
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
    }
}
