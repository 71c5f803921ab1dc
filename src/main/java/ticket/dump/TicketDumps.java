/*
 * Static helpers that read card data through the platform's card services. loadDump opens up to
 * three dump sessions for a service and keeps the first that carries a card image, and fetchDump
 * wraps it. loadServiceKey looks up a full service serial number after making sure the secure
 * element service exists, and loadShortServiceKey cuts that to its first four characters. Every
 * method catches failures, passes them to toTreat and falls back to an empty Dump or an empty
 * string, so callers never receive null from the dump methods.
 */
package ticket.dump;

import app.dump.Dump;
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE;
import app.nfc.SecureElementService;
import app.remote.TariffQueryService;
import app.timing.NumberParser;
import app.timing.StringUtils2;

import android.content.Context;

import eu.zensarel.sdkticketing.CardServiceProvider;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TicketDumps {

    /**
     * A shared instance; all the methods are static, so it holds no state.
     */
    public static final DumpFetcher fetcher = new DumpFetcher(null);

    public static final class DumpFetcher {
        public DumpFetcher(DefaultConstructorMarker marker) {
        }

        /**
         * Any exception escaping loadDump yields a new empty Dump instead of propagating.
         */
        public static Dump fetchDump(DUMP_TYPE dumpType, String serviceId, Context context) {
            try {
                return loadDump(dumpType, serviceId, context);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                return new Dump();
            }
        }

        public static String loadServiceKey(String serviceId) {
            try {
                // The service instance is ensured first because the serial lookup goes through it.
                SecureElementService.Companion.ensureInstance();
                return SecureElementService.getFullServiceSerialNumberFor(serviceId);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                return "";
            }
        }

        public static String loadShortServiceKey(String serviceId) {
            try {
                // A key shorter than four characters makes subSequence throw, which is caught, so
                // for example "AB" gives "".
                return loadServiceKey(serviceId).subSequence(0, 4).toString();
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                return "";
            }
        }

        // Reads the card up to three times until the dump holds a card image.
        public static Dump loadDump(DUMP_TYPE dumpType, String serviceId, Context context) {
            try {
                Dump cardDump;
                Dump dump = null;
                // A session is opened only when a card service exists for this id; a non-numeric
                // serviceId parses to null and is sent as 0.
                if (CardServiceProvider.getCardService(context, serviceId) != null) {
                    Integer parsedId = NumberParser.parseIntOrNull(serviceId);
                    cardDump = TariffQueryService.createDumpSession(parsedId != null ? parsedId.intValue() : 0, dumpType, context);
                } else {
                    cardDump = null;
                }
                // The second attempt runs only when the first gave no dump or an empty card image.
                if (cardDump == null || cardDump.getCardImage() == null || cardDump.getCardImage().isEmpty()) {
                    if (CardServiceProvider.getCardService(context, serviceId) != null) {
                        Integer parsedId = NumberParser.parseIntOrNull(serviceId);
                        cardDump = TariffQueryService.createDumpSession(parsedId != null ? parsedId.intValue() : 0, dumpType, context);
                    } else {
                        cardDump = null;
                    }
                }
                // The third attempt's result goes straight to dump, and an earlier success is
                // carried over in the else branch.
                if (cardDump == null || cardDump.getCardImage() == null || cardDump.getCardImage().isEmpty()) {
                    if (CardServiceProvider.getCardService(context, serviceId) != null) {
                        Integer parsedId = NumberParser.parseIntOrNull(serviceId);
                        dump = TariffQueryService.createDumpSession(parsedId != null ? parsedId.intValue() : 0, dumpType, context);
                    }
                } else {
                    dump = cardDump;
                }
                // Even after three attempts, a missing or empty card image yields an empty Dump
                // rather than a partial one.
                return (dump == null || dump.getCardImage() == null || dump.getCardImage().isEmpty()) ? new Dump() : dump;
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            return new Dump();
        }
    }
}
