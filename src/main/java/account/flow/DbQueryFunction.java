/*
 * Serves as a one-argument function whose work is picked by kind. Kind 0 measures how far a
 * laid-out element sits above the bottom of its root and stores that amount, less number, into an
 * int state. Kind 1 reads the newest Validation row for service number, with an optional embedded
 * Dump. Any other kind reads the ServiceContextInformation row for service number. The target and
 * the argument must have the types each branch casts them to. Database branches prepare, bind,
 * read at most one row and close the statement, returning null when no row matches; every
 * throwable leaves invoke unchanged.
 */
package account.flow;

import app.database.ValidationDao;

import app.dump.Dump;
import app.dump.FileData;
import app.dump.Validation;

import kotlin.collections.ArraysKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.layout.LayoutCoordinates;
import layout.LayoutCoordinatesUtil;

import androidx.compose.runtime.MutableIntState;

import service.dao.ServiceContextDao2;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.util.SQLiteStatementUtil;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;
import eu.zensarel.sdkticketing.types.tariff.Tariff;

import java.util.ArrayList;

/**
 * Holds no mutable state; all three fields are fixed at construction, so one instance performs the
 * same query or measurement each time it is invoked.
 */
public final class DbQueryFunction implements Function1 {
    /**
     * Branch selector: 0 is the layout branch, 1 the Validation query, and every other value falls
     * into the ServiceContextInformation query.
     */
    public final int kind;
    /**
     * For kind 0 a margin taken off the measured gap; for the query kinds the serviceId bound to
     * the statement.
     */
    public final int number;
    /**
     * Must be a MutableIntState for kind 0, a ValidationDao for kind 1 and a ServiceContextDao2
     * otherwise; a mismatch surfaces as a ClassCastException only when invoke runs.
     */
    public final Object target;

    /**
     * Takes number before kind, the reverse of the field order, so callers must pass them in this
     * order.
     */
    public DbQueryFunction(int number, int kind, Object target) {
        this.kind = kind;
        this.number = number;
        this.target = target;
    }

    /**
     * Expects LayoutCoordinates for kind 0 and an SQLiteConnection for the other kinds, and
     * returns Unit, a Validation or null, or a ServiceContextInformation or null respectively.
     */
    @Override
    public final Object invoke(Object value) {
        // Wraps every branch so that any throwable, including checked SQLite failures, goes to
        // rethrow instead of being wrapped.
        try {
            switch (this.kind) {
                case 0: {
                    MutableIntState consumer = (MutableIntState) this.target;
                    LayoutCoordinates coordinates = (LayoutCoordinates) value;
                    // Fails at once if null coordinates are passed, before any measurement.
                    Intrinsics.checkNotNullParameter(coordinates, "coordinates");
                    // The root's size is the reference height that the element's bottom is
                    // compared against.
                    LayoutCoordinates root = LayoutCoordinatesUtil.root(coordinates);
                    Offset.Companion.getClass();
                    // Space left between the bottom of the element and the bottom of the root, minus the offset
                    float bottom = Float.intBitsToFloat((int) (LayoutCoordinatesUtil.localPosition(coordinates, 0L) & 0xffffffffL))
                            + (int) (LayoutCoordinatesUtil.size(coordinates) & 0xffffffffL);
                    // The low 32 bits of the packed position are read as float bits, and those of
                    // the sizes as an int; these are the vertical parts in Compose's packed Offset
                    // and IntSize. Example: root height 2000, position y 1500 and element height
                    // 300 give bottom 1800 and remaining 200; any fraction of bottom is dropped by
                    // the int cast.
                    int remaining = (int) ((int) (LayoutCoordinatesUtil.size(root) & 0xffffffffL) - bottom);
                    // Only the gap is clamped at zero; number is subtracted afterwards. With
                    // remaining 200 and number 16 the result is 184, while an element reaching
                    // past the root's bottom gives 0 - 16 = -16.
                    int result = (remaining < 0 ? 0 : remaining) - this.number;
                    // Writing the state is the only effect of this branch; the function itself
                    // returns Unit.
                    consumer.setIntValue(result);
                    return Unit.INSTANCE;
                }
                case 1: {
                    ValidationDao validationDao = (ValidationDao) this.target;
                    SQLiteConnection connection = (SQLiteConnection) value;
                    ValidationDao.Companion companion = ValidationDao.Companion2;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    // Picks at most one row: the Validation of this service with the greatest
                    // validationCreationDate under SQLite's ordering of the stored values.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM Validation WHERE Validation.serviceId == ? ORDER BY Validation.validationCreationDate DESC LIMIT 1");
                    // The int number is widened to long for bindLong; index 1 is the single
                    // placeholder.
                    long boundServiceId = this.number;
                    Validation validation;
                    // The finally block closes the statement whether binding, column lookup, row
                    // reading or JSON parsing succeeds or throws.
                    try {
                        statement.bindLong(1, boundServiceId);
                        // Each lookup throws if the result set lacks that column name, so the
                        // table must hold every listed column, including the embedded-prefixed
                        // Dump columns; the indexes are then used for the single row read below.
                        int validationIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "validationId");
                        int serviceIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serviceId");
                        int validationCreationDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "validationCreationDate");
                        int archivedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "archived");
                        int validationTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "validationType");
                        int tariffIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tariffId");
                        int dumpIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dumpId");
                        int calypsoNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "calypsoNumber");
                        int rawEventDataColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rawEventData");
                        int contractSerialNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contractSerialNumber");
                        int contractValidityStartDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contractValidityStartDate");
                        int contractValidityEndDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contractValidityEndDate");
                        int counterCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "counterCount");
                        int qrCodeDataColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "qrCodeData");
                        int contractProviderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contractProvider");
                        int eventDateStampColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventDateStamp");
                        int eventTimeStampColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventTimeStamp");
                        int eventNetworkIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventNetworkId");
                        int eventCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventCode");
                        int eventResultColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventResult");
                        int eventServiceProviderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventServiceProvider");
                        int eventNotOkCounterColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventNotOkCounter");
                        int eventSerialNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventSerialNumber");
                        int eventDestinationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventDestination");
                        int eventLocationIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventLocationId");
                        int eventDeviceColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventDevice");
                        int eventRouteNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventRouteNumber");
                        int eventRouteVariantColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventRouteVariant");
                        int eventJourneyRunColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventJourneyRun");
                        int eventVehicleIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventVehicleId");
                        int eventLocationTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventLocationType");
                        int eventJourneyInterchangesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventJourneyInterchanges");
                        int eventTotalJourneysColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventTotalJourneys");
                        int eventInterchangePassengersColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventInterchangePassengers");
                        int eventJourneyDistanceColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventJourneyDistance");
                        int eventPriceAmountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventPriceAmount");
                        int eventPriceUnitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventPriceUnit");
                        int eventContractPointerColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventContractPointer");
                        int eventAuthenticatorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventAuthenticator");
                        int eventDataDateFirstStampColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventDataDateFirstStamp");
                        int eventDataTimeFirstStampColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventDataTimeFirstStamp");
                        int eventDataFirstLocationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventDataFirstLocation");
                        int eventDateSimulationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventDateSimulation");
                        int eventDataRouteDirectionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventDataRouteDirection");
                        // Columns with the embedded prefix hold the Dump stored in the same
                        // Validation row.
                        int embeddedDumpIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "embeddeddumpId");
                        int embeddedServiceIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "embeddedserviceId");
                        int embeddedCalypsoNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "embeddedcalypsoNumber");
                        int embeddedCustomerIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "embeddedcustomerId");
                        int embeddedDumpDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "embeddeddumpDate");
                        int embeddedDumpTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "embeddeddumpType");
                        int embeddedCardImageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "embeddedcardImage");
                        // step returns false when no row matches; the method then returns null
                        // instead of throwing.
                        if (statement.step()) {
                            String validationId = statement.getText(validationIdColumn);
                            // Integer columns are read as long and narrowed to int; for archived,
                            // any non-zero value maps to true.
                            int serviceId = (int) statement.getLong(serviceIdColumn);
                            String validationCreationDate = statement.getText(validationCreationDateColumn);
                            boolean archived = (int) statement.getLong(archivedColumn) != 0;
                            String validationType = statement.getText(validationTypeColumn);
                            String tariffId = statement.getText(tariffIdColumn);
                            // Only columns read through isNull may be null; the rest are read
                            // straight with getText and are expected to hold values.
                            String dumpId = statement.isNull(dumpIdColumn) ? null : statement.getText(dumpIdColumn);
                            String calypsoNumber = statement.isNull(calypsoNumberColumn) ? null : statement.getText(calypsoNumberColumn);
                            String rawEventData = statement.getText(rawEventDataColumn);
                            String contractSerialNumber = statement.getText(contractSerialNumberColumn);
                            String contractValidityStartDate = statement.isNull(contractValidityStartDateColumn) ? null : statement.getText(contractValidityStartDateColumn);
                            String contractValidityEndDate = statement.isNull(contractValidityEndDateColumn) ? null : statement.getText(contractValidityEndDateColumn);
                            // Narrowed from long like serviceId; a stored value beyond int range
                            // wraps under the cast.
                            int counterCount = (int) statement.getLong(counterCountColumn);
                            String qrCodeData = statement.getText(qrCodeDataColumn);
                            String contractProvider = statement.getText(contractProviderColumn);
                            String eventDateStamp = statement.isNull(eventDateStampColumn) ? null : statement.getText(eventDateStampColumn);
                            String eventTimeStamp = statement.getText(eventTimeStampColumn);
                            String eventNetworkId = statement.getText(eventNetworkIdColumn);
                            String eventCode = statement.getText(eventCodeColumn);
                            String eventResult = statement.getText(eventResultColumn);
                            String eventServiceProvider = statement.getText(eventServiceProviderColumn);
                            String eventNotOkCounter = statement.getText(eventNotOkCounterColumn);
                            String eventSerialNumber = statement.getText(eventSerialNumberColumn);
                            String eventDestination = statement.getText(eventDestinationColumn);
                            String eventLocationId = statement.getText(eventLocationIdColumn);
                            String eventDevice = statement.getText(eventDeviceColumn);
                            String eventRouteNumber = statement.getText(eventRouteNumberColumn);
                            String eventRouteVariant = statement.getText(eventRouteVariantColumn);
                            String eventJourneyRun = statement.getText(eventJourneyRunColumn);
                            String eventVehicleId = statement.getText(eventVehicleIdColumn);
                            String eventLocationType = statement.getText(eventLocationTypeColumn);
                            String eventJourneyInterchanges = statement.getText(eventJourneyInterchangesColumn);
                            String eventTotalJourneys = statement.getText(eventTotalJourneysColumn);
                            String eventInterchangePassengers = statement.getText(eventInterchangePassengersColumn);
                            String eventJourneyDistance = statement.getText(eventJourneyDistanceColumn);
                            String eventPriceAmount = statement.getText(eventPriceAmountColumn);
                            String eventPriceUnit = statement.getText(eventPriceUnitColumn);
                            String eventContractPointer = statement.getText(eventContractPointerColumn);
                            String eventAuthenticator = statement.getText(eventAuthenticatorColumn);
                            String eventDataDateFirstStamp = statement.isNull(eventDataDateFirstStampColumn) ? null : statement.getText(eventDataDateFirstStampColumn);
                            String eventDataTimeFirstStamp = statement.isNull(eventDataTimeFirstStampColumn) ? null : statement.getText(eventDataTimeFirstStampColumn);
                            String eventDataFirstLocation = statement.getText(eventDataFirstLocationColumn);
                            String eventDateSimulation = statement.getText(eventDateSimulationColumn);
                            String eventDataRouteDirection = statement.getText(eventDataRouteDirectionColumn);
                            Dump dump;
                            // The embedded dump is absent only when all of its columns are null
                            if (statement.isNull(embeddedDumpIdColumn) && (statement.isNull(embeddedServiceIdColumn) && (statement.isNull(embeddedCalypsoNumberColumn)
                                    && (statement.isNull(embeddedCustomerIdColumn) && (statement.isNull(embeddedDumpDateColumn) && (statement.isNull(embeddedDumpTypeColumn) && statement.isNull(embeddedCardImageColumn))))))) {
                                dump = null;
                            } else {
                                // Reached when at least one embedded column is set;
                                // embeddedDumpId, embeddedServiceId and embeddedDumpType are then
                                // read without a null check, while the other four stay nullable.
                                String embeddedDumpId = statement.getText(embeddedDumpIdColumn);
                                int embeddedServiceId = (int) statement.getLong(embeddedServiceIdColumn);
                                String embeddedCalypsoNumber = statement.isNull(embeddedCalypsoNumberColumn) ? null : statement.getText(embeddedCalypsoNumberColumn);
                                String embeddedCustomerId = statement.isNull(embeddedCustomerIdColumn) ? null : statement.getText(embeddedCustomerIdColumn);
                                String embeddedDumpDate = statement.isNull(embeddedDumpDateColumn) ? null : statement.getText(embeddedDumpDateColumn);
                                int embeddedDumpType = (int) statement.getLong(embeddedDumpTypeColumn);
                                String cardImageJson;
                                // cardImage holds JSON text; a null column leaves the Dump's image
                                // list null instead of empty.
                                if (statement.isNull(embeddedCardImageColumn)) {
                                    cardImageJson = null;
                                } else {
                                    cardImageJson = statement.getText(embeddedCardImageColumn);
                                }
                                ArrayList<FileData> cardImage;
                                if (cardImageJson == null) {
                                    cardImage = null;
                                } else {
                                    validationDao.lock.getClass();
                                    // Gson parses the text as a JSON array of FileData; for
                                    // example "[]" yields an empty array and so an empty list
                                    // below.
                                    Object[] images = new Gson().fromJson(cardImageJson, FileData[].class);
                                    cardImage = new ArrayList<>();
                                    // Copies the parsed array, in array order, into the fresh
                                    // ArrayList that is passed to Dump.
                                    ArraysKt.toCollection((FileData[]) images, cardImage);
                                }
                                // The Dump is built from the embedded columns alone; its id is not
                                // compared with the row's own dumpId column, which is read
                                // separately.
                                dump = new Dump(embeddedDumpId, embeddedServiceId, embeddedCalypsoNumber, embeddedCustomerId, embeddedDumpDate, embeddedDumpType, cardImage);
                            }
                            // Arguments follow the column order of the lookups above, with the
                            // Dump last; any reordering here must match the Validation
                            // constructor.
                            validation = new Validation(validationId, serviceId, validationCreationDate, archived, validationType, tariffId, dumpId, calypsoNumber, rawEventData, contractSerialNumber, contractValidityStartDate, contractValidityEndDate, counterCount, qrCodeData, contractProvider, eventDateStamp, eventTimeStamp,
                                    eventNetworkId, eventCode, eventResult, eventServiceProvider, eventNotOkCounter, eventSerialNumber, eventDestination, eventLocationId, eventDevice, eventRouteNumber, eventRouteVariant, eventJourneyRun, eventVehicleId, eventLocationType, eventJourneyInterchanges, eventTotalJourneys,
                                    eventInterchangePassengers, eventJourneyDistance, eventPriceAmount, eventPriceUnit, eventContractPointer, eventAuthenticator, eventDataDateFirstStamp, eventDataTimeFirstStamp, eventDataFirstLocation, eventDateSimulation, eventDataRouteDirection, dump);
                        } else {
                            validation = null;
                        }
                    } finally {
                        // Runs on every path out of the try, so the prepared statement never
                        // outlives the call.
                        statement.close();
                    }
                    // null here means this service has no Validation row.
                    return validation;
                }
                // Catches every kind other than 0 and 1, so an unexpected kind still runs this
                // query.
                default: {
                    ServiceContextDao2 dao2 = (ServiceContextDao2) this.target;
                    SQLiteConnection connection = (SQLiteConnection) value;
                    ServiceContextDao2.Companion companion = ServiceContextDao2.Companion;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    // Has no ORDER BY or LIMIT; only the first row returned by step is read, so
                    // when one service has several rows, SQLite decides which one comes back.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM ServiceContextInformation where serviceId == ?");
                    long boundServiceId = this.number;
                    ServiceContextInformation information;
                    try {
                        // Binds number, widened to long, to the only placeholder.
                        statement.bindLong(1, boundServiceId);
                        int serviceIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serviceId");
                        int serviceDescriptionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serviceDescription");
                        int termsAndConditionsUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "termsAndConditionsUrl");
                        int faqUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "faqUrl");
                        int serviceUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serviceUrl");
                        int rgpdUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rgpdUrl");
                        int forgottenPasswordUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "forgottenPasswordUrl");
                        int supportContactColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "supportContact");
                        int tariffListColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tariffList");
                        int numOfflineValMaxColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "numOfflineValMax");
                        int endOperationTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "endOperationTime");
                        int antiPassbackDurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "antiPassbackDuration");
                        // Returns null when no row has this serviceId.
                        if (statement.step()) {
                            Integer serviceId;
                            // Unlike in the Validation branch, serviceId is nullable here and kept
                            // as a boxed Integer.
                            if (statement.isNull(serviceIdColumn)) {
                                serviceId = null;
                            } else {
                                serviceId = (int) statement.getLong(serviceIdColumn);
                            }
                            String serviceDescription = statement.isNull(serviceDescriptionColumn) ? null : statement.getText(serviceDescriptionColumn);
                            String termsAndConditionsUrl = statement.isNull(termsAndConditionsUrlColumn) ? null : statement.getText(termsAndConditionsUrlColumn);
                            String faqUrl = statement.isNull(faqUrlColumn) ? null : statement.getText(faqUrlColumn);
                            String serviceUrl = statement.isNull(serviceUrlColumn) ? null : statement.getText(serviceUrlColumn);
                            String rgpdUrl = statement.isNull(rgpdUrlColumn) ? null : statement.getText(rgpdUrlColumn);
                            String forgottenPasswordUrl = statement.isNull(forgottenPasswordUrlColumn) ? null : statement.getText(forgottenPasswordUrlColumn);
                            String supportContact = statement.isNull(supportContactColumn) ? null : statement.getText(supportContactColumn);
                            // tariffList is read without an isNull check; the not-null check below
                            // throws if the column is null.
                            String tariffJson = statement.getText(tariffListColumn);
                            dao2.converter.getClass();
                            Intrinsics.checkNotNullParameter(tariffJson, "value");
                            // Gson turns the JSON array text into a Tariff array; a null result,
                            // as from the text "null", fails the check that follows.
                            Object tariffList = new Gson().fromJson(tariffJson, Tariff[].class);
                            Intrinsics.checkNotNullExpressionValue(tariffList, "fromJson(...)");
                            Tariff[] tariffArray = (Tariff[]) tariffList;
                            // Empty optional numeric columns become null Integers, not zero.
                            Integer numOfflineValMax = statement.isNull(numOfflineValMaxColumn) ? null : Integer.valueOf((int) statement.getLong(numOfflineValMaxColumn));
                            String endOperationTime = statement.isNull(endOperationTimeColumn) ? null : statement.getText(endOperationTimeColumn);
                            Integer antiPassbackDuration = statement.isNull(antiPassbackDurationColumn) ? null : Integer.valueOf((int) statement.getLong(antiPassbackDurationColumn));
                            information = new ServiceContextInformation(serviceId, serviceDescription, termsAndConditionsUrl, faqUrl, serviceUrl, rgpdUrl, forgottenPasswordUrl, supportContact, tariffArray, numOfflineValMax, endOperationTime, antiPassbackDuration);
                        } else {
                            information = null;
                        }
                    }
                    finally {
                        // Closes the statement on success and on any failure above, a JSON parse
                        // error included.
                        statement.close();
                    }
                    return information;
                }
            }
        } catch (Throwable thrown) {
            // Hands the throwable to rethrow, which throws it as is; the throw keyword only gives
            // Java a statement that ends this path, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, checked ones included
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is erased, so this cast does nothing at run time, and the original
        // object, checked or not, propagates with its own type and stack trace; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
