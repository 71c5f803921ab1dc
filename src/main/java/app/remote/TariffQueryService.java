/*
 * Base for services that query tariff data for a session; subclasses supply the three fetch
 * methods. Static helpers build a tagged dump for a session and fill the optional arguments of
 * fetchInUseTariffs from a bit mask.
 */
package app.remote;

import android.content.Context;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.functionexecution.InUseTariffInfoReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.InfoElementListReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.LoadedTariffListReturnedData;

import app.calypso.ContractDataBuilder;
import app.dump.Dump;
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public abstract class TariffQueryService {
    public static final TariffCompanion companion = new TariffCompanion(null);

    /**
     * The semaphore has one permit, so among callers that acquire it at most one runs at a time;
     * being static, it is shared across all subclasses.
     */
    public static final Semaphore lock = new Semaphore(1);

    /**
     * Returns null whenever building or tagging the dump throws, so callers must check the result.
     * A null dumpType is rejected before the try, so that failure does propagate.
     */
    public static Dump createDumpSession(int sessionId, DUMP_TYPE dumpType, Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dumpType, "dumpType");
        try {
            // The integer session id is passed as its decimal string, so 42 becomes "42".
            Dump dump = ContractDataBuilder.buildContractData(context, String.valueOf(sessionId));
            dump.setDumpType(dumpType.getCode());
            return dump;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return null;
        }
    }

    /**
     * The context is checked for null but not stored.
     */
    public TariffQueryService(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Each mask bit clears one argument: 1 clears first, 2 firstList, 4 secondList and 16 third.
     * Bit 8 is never tested, so second always passes through, and flag is true unless bit 32 is
     * set. For example, mask 33 nulls first and passes flag false.
     */
    public static InUseTariffInfoReturnedData fetchInUseTariffsOrDefaults(TariffQueryService service, String first, ArrayList firstList, ArrayList secondList, String second, String third, int mask) {
        if ((mask & 1) != 0) {
            first = null;
        }
        if ((mask & 2) != 0) {
            firstList = null;
        }
        if ((mask & 4) != 0) {
            secondList = null;
        }
        if ((mask & 16) != 0) {
            third = null;
        }
        return service.fetchInUseTariffs(first, firstList, secondList, second, third, (mask & 32) == 0);
    }

    public abstract InUseTariffInfoReturnedData fetchInUseTariffs(String first, ArrayList<String> firstList, ArrayList<String> secondList, String second, String third, boolean flag);

    public abstract InfoElementListReturnedData fetchInfoElements(String sessionId);

    public abstract LoadedTariffListReturnedData fetchLoadedTariffs(String sessionId);

    public static final class TariffCompanion {
        public TariffCompanion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        }
    }
}
