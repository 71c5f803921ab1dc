package account.flow;

import app.database.ValidationDao;

import app.dump.Dump;
import app.dump.FileData;
import app.dump.Validation;

import collections.ArrayUtils2;

import core.Unit;

import functions.ActionInvoker;

import geometry.UnitsHolder;

import intrinsics.KotlinIntrinsics;

import layout.LayoutCoordinates;
import layout.LayoutCoordinatesUtil;

import runtime.IntStateHolder;
import app.lambdas.MeasureConsumer;

import service.dao.ServiceContextDao2;

import sqlite.Connection;
import sqlite.SQLiteStatement;

import util.CursorUtil;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;
import eu.zensarel.sdkticketing.types.tariff.Tariff;

import java.util.ArrayList;

/**
 * One invoker object for three unrelated actions, chosen by kind: 0 stores a measured bottom gap,
 * 1 loads the newest Validation of a service, and any other value loads that service's context
 * row. The meaning of number and target depends on kind.
 */
public final class DbQueryFunction implements ActionInvoker {
    public final int kind;
    public final int number;
    public final Object target;

    /**
     * The argument order is number first, then kind, which is the reverse of the field order.
     * Swapping them at a call site still compiles but picks the wrong branch.
     */
    public DbQueryFunction(int number, int kind, Object target) {
        this.kind = kind;
        this.number = number;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Every failure, checked or not, leaves through rethrow without being wrapped. Callers
        // therefore see the original exception type.
        try {
            switch (this.kind) {
                case 0: {
                    // The target must be a MeasureConsumer that is also an IntStateHolder, and the
                    // value must be LayoutCoordinates. Anything else fails with a
                    // ClassCastException.
                    MeasureConsumer consumer = (MeasureConsumer) this.target;
                    LayoutCoordinates coordinates = (LayoutCoordinates) value;
                    KotlinIntrinsics.checkParameterNotNull(coordinates, "coordinates");
                    // The gap is measured against the root of the layout tree, not against the
                    // direct parent.
                    LayoutCoordinates root = LayoutCoordinatesUtil.root(coordinates);
                    UnitsHolder.companion.getClass();
                    // Space left between the bottom of the element and the bottom of the root, minus the offset
                    float bottom = Float.intBitsToFloat((int) (coordinates.localPosition(0L) & 0xffffffffL))
                            + (int) (coordinates.size() & 0xffffffffL);
                    // The root height is the low 32 bits of its packed size. Subtracting the float
                    // bottom and casting truncates toward zero: for example, 800 - 612.7 gives
                    // 187.
                    int remaining = (int) ((int) (root.size() & 0xffffffffL) - bottom);
                    // The gap is clamped at 0 before number is subtracted, so the result can still
                    // be negative. For example, a gap of -20 with number 16 gives -16, not -36.
                    int result = (remaining < 0 ? 0 : remaining) - this.number;
                    ((IntStateHolder) consumer).setValue(result);
                    return Unit.INSTANCE;
                }
                case 1: {
                    // The target must be a ValidationDao, and the value must be the open
                    // Connection to run the query on.
                    ValidationDao validationDao = (ValidationDao) this.target;
                    Connection connection = (Connection) value;
                    ValidationDao.Companion companion = ValidationDao.companion;
                    KotlinIntrinsics.checkParameterNotNull(connection, "_connection");
                    // ORDER BY the creation date DESC LIMIT 1 keeps only the newest validation for
                    // the service. It returns nothing rather than failing when the service has
                    // none.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM Validation WHERE Validation.serviceId == ? ORDER BY Validation.validationCreationDate DESC LIMIT 1");
                    // The int number widens to a long for binding. Here it is used as the
                    // serviceId.
                    long boundServiceId = this.number;
                    Validation validation;
                    try {
                        statement.bind(1, boundServiceId);
                        // Column indexes are looked up by name once, before stepping, so they do
                        // not rely on the column order of SELECT *. Renaming a column means
                        // changing its string here as well.
                        int validationIdColumn = CursorUtil.columnIndex(statement, "validationId");
                        int serviceIdColumn = CursorUtil.columnIndex(statement, "serviceId");
                        int validationCreationDateColumn = CursorUtil.columnIndex(statement, "validationCreationDate");
                        int archivedColumn = CursorUtil.columnIndex(statement, "archived");
                        int validationTypeColumn = CursorUtil.columnIndex(statement, "validationType");
                        int tariffIdColumn = CursorUtil.columnIndex(statement, "tariffId");
                        int dumpIdColumn = CursorUtil.columnIndex(statement, "dumpId");
                        int calypsoNumberColumn = CursorUtil.columnIndex(statement, "calypsoNumber");
                        int rawEventDataColumn = CursorUtil.columnIndex(statement, "rawEventData");
                        int contractSerialNumberColumn = CursorUtil.columnIndex(statement, "contractSerialNumber");
                        int contractValidityStartDateColumn = CursorUtil.columnIndex(statement, "contractValidityStartDate");
                        int contractValidityEndDateColumn = CursorUtil.columnIndex(statement, "contractValidityEndDate");
                        int counterCountColumn = CursorUtil.columnIndex(statement, "counterCount");
                        int qrCodeDataColumn = CursorUtil.columnIndex(statement, "qrCodeData");
                        int contractProviderColumn = CursorUtil.columnIndex(statement, "contractProvider");
                        int eventDateStampColumn = CursorUtil.columnIndex(statement, "eventDateStamp");
                        int eventTimeStampColumn = CursorUtil.columnIndex(statement, "eventTimeStamp");
                        int eventNetworkIdColumn = CursorUtil.columnIndex(statement, "eventNetworkId");
                        int eventCodeColumn = CursorUtil.columnIndex(statement, "eventCode");
                        int eventResultColumn = CursorUtil.columnIndex(statement, "eventResult");
                        int eventServiceProviderColumn = CursorUtil.columnIndex(statement, "eventServiceProvider");
                        int eventNotOkCounterColumn = CursorUtil.columnIndex(statement, "eventNotOkCounter");
                        int eventSerialNumberColumn = CursorUtil.columnIndex(statement, "eventSerialNumber");
                        int eventDestinationColumn = CursorUtil.columnIndex(statement, "eventDestination");
                        int eventLocationIdColumn = CursorUtil.columnIndex(statement, "eventLocationId");
                        int eventDeviceColumn = CursorUtil.columnIndex(statement, "eventDevice");
                        int eventRouteNumberColumn = CursorUtil.columnIndex(statement, "eventRouteNumber");
                        int eventRouteVariantColumn = CursorUtil.columnIndex(statement, "eventRouteVariant");
                        int eventJourneyRunColumn = CursorUtil.columnIndex(statement, "eventJourneyRun");
                        int eventVehicleIdColumn = CursorUtil.columnIndex(statement, "eventVehicleId");
                        int eventLocationTypeColumn = CursorUtil.columnIndex(statement, "eventLocationType");
                        int eventJourneyInterchangesColumn = CursorUtil.columnIndex(statement, "eventJourneyInterchanges");
                        int eventTotalJourneysColumn = CursorUtil.columnIndex(statement, "eventTotalJourneys");
                        int eventInterchangePassengersColumn = CursorUtil.columnIndex(statement, "eventInterchangePassengers");
                        int eventJourneyDistanceColumn = CursorUtil.columnIndex(statement, "eventJourneyDistance");
                        int eventPriceAmountColumn = CursorUtil.columnIndex(statement, "eventPriceAmount");
                        int eventPriceUnitColumn = CursorUtil.columnIndex(statement, "eventPriceUnit");
                        int eventContractPointerColumn = CursorUtil.columnIndex(statement, "eventContractPointer");
                        int eventAuthenticatorColumn = CursorUtil.columnIndex(statement, "eventAuthenticator");
                        int eventDataDateFirstStampColumn = CursorUtil.columnIndex(statement, "eventDataDateFirstStamp");
                        int eventDataTimeFirstStampColumn = CursorUtil.columnIndex(statement, "eventDataTimeFirstStamp");
                        int eventDataFirstLocationColumn = CursorUtil.columnIndex(statement, "eventDataFirstLocation");
                        int eventDateSimulationColumn = CursorUtil.columnIndex(statement, "eventDateSimulation");
                        int eventDataRouteDirectionColumn = CursorUtil.columnIndex(statement, "eventDataRouteDirection");
                        // The embedded dump columns carry an "embedded" prefix, with the original
                        // casing kept after it. These names must match the table exactly.
                        int embeddedDumpIdColumn = CursorUtil.columnIndex(statement, "embeddeddumpId");
                        int embeddedServiceIdColumn = CursorUtil.columnIndex(statement, "embeddedserviceId");
                        int embeddedCalypsoNumberColumn = CursorUtil.columnIndex(statement, "embeddedcalypsoNumber");
                        int embeddedCustomerIdColumn = CursorUtil.columnIndex(statement, "embeddedcustomerId");
                        int embeddedDumpDateColumn = CursorUtil.columnIndex(statement, "embeddeddumpDate");
                        int embeddedDumpTypeColumn = CursorUtil.columnIndex(statement, "embeddeddumpType");
                        int embeddedCardImageColumn = CursorUtil.columnIndex(statement, "embeddedcardImage");
                        // At most one row can come back. With no row, the result is null.
                        if (statement.next()) {
                            String validationId = statement.text(validationIdColumn);
                            // The 64-bit column value is narrowed to int, so values outside the
                            // int range wrap around.
                            int serviceId = (int) statement.getLong(serviceIdColumn);
                            String validationCreationDate = statement.text(validationCreationDateColumn);
                            // Any nonzero stored integer counts as archived.
                            boolean archived = (int) statement.getLong(archivedColumn) != 0;
                            String validationType = statement.text(validationTypeColumn);
                            String tariffId = statement.text(tariffIdColumn);
                            // Only the columns checked with isNull may come back as null. The
                            // others are read as text directly.
                            String dumpId = statement.isNull(dumpIdColumn) ? null : statement.text(dumpIdColumn);
                            String calypsoNumber = statement.isNull(calypsoNumberColumn) ? null : statement.text(calypsoNumberColumn);
                            String rawEventData = statement.text(rawEventDataColumn);
                            String contractSerialNumber = statement.text(contractSerialNumberColumn);
                            String contractValidityStartDate = statement.isNull(contractValidityStartDateColumn) ? null : statement.text(contractValidityStartDateColumn);
                            String contractValidityEndDate = statement.isNull(contractValidityEndDateColumn) ? null : statement.text(contractValidityEndDateColumn);
                            int counterCount = (int) statement.getLong(counterCountColumn);
                            String qrCodeData = statement.text(qrCodeDataColumn);
                            String contractProvider = statement.text(contractProviderColumn);
                            String eventDateStamp = statement.isNull(eventDateStampColumn) ? null : statement.text(eventDateStampColumn);
                            String eventTimeStamp = statement.text(eventTimeStampColumn);
                            String eventNetworkId = statement.text(eventNetworkIdColumn);
                            String eventCode = statement.text(eventCodeColumn);
                            String eventResult = statement.text(eventResultColumn);
                            String eventServiceProvider = statement.text(eventServiceProviderColumn);
                            String eventNotOkCounter = statement.text(eventNotOkCounterColumn);
                            String eventSerialNumber = statement.text(eventSerialNumberColumn);
                            String eventDestination = statement.text(eventDestinationColumn);
                            String eventLocationId = statement.text(eventLocationIdColumn);
                            String eventDevice = statement.text(eventDeviceColumn);
                            String eventRouteNumber = statement.text(eventRouteNumberColumn);
                            String eventRouteVariant = statement.text(eventRouteVariantColumn);
                            String eventJourneyRun = statement.text(eventJourneyRunColumn);
                            String eventVehicleId = statement.text(eventVehicleIdColumn);
                            String eventLocationType = statement.text(eventLocationTypeColumn);
                            String eventJourneyInterchanges = statement.text(eventJourneyInterchangesColumn);
                            String eventTotalJourneys = statement.text(eventTotalJourneysColumn);
                            String eventInterchangePassengers = statement.text(eventInterchangePassengersColumn);
                            String eventJourneyDistance = statement.text(eventJourneyDistanceColumn);
                            String eventPriceAmount = statement.text(eventPriceAmountColumn);
                            String eventPriceUnit = statement.text(eventPriceUnitColumn);
                            String eventContractPointer = statement.text(eventContractPointerColumn);
                            String eventAuthenticator = statement.text(eventAuthenticatorColumn);
                            String eventDataDateFirstStamp = statement.isNull(eventDataDateFirstStampColumn) ? null : statement.text(eventDataDateFirstStampColumn);
                            String eventDataTimeFirstStamp = statement.isNull(eventDataTimeFirstStampColumn) ? null : statement.text(eventDataTimeFirstStampColumn);
                            String eventDataFirstLocation = statement.text(eventDataFirstLocationColumn);
                            String eventDateSimulation = statement.text(eventDateSimulationColumn);
                            String eventDataRouteDirection = statement.text(eventDataRouteDirectionColumn);
                            Dump dump;
                            // The embedded dump is absent only when all of its columns are null
                            if (statement.isNull(embeddedDumpIdColumn) && (statement.isNull(embeddedServiceIdColumn) && (statement.isNull(embeddedCalypsoNumberColumn)
                                    && (statement.isNull(embeddedCustomerIdColumn) && (statement.isNull(embeddedDumpDateColumn) && (statement.isNull(embeddedDumpTypeColumn) && statement.isNull(embeddedCardImageColumn))))))) {
                                dump = null;
                            } else {
                                // The dump is built as soon as any one embedded column is
                                // non-null. Its id, service id and type are then read without a
                                // null check.
                                String embeddedDumpId = statement.text(embeddedDumpIdColumn);
                                int embeddedServiceId = (int) statement.getLong(embeddedServiceIdColumn);
                                String embeddedCalypsoNumber = statement.isNull(embeddedCalypsoNumberColumn) ? null : statement.text(embeddedCalypsoNumberColumn);
                                String embeddedCustomerId = statement.isNull(embeddedCustomerIdColumn) ? null : statement.text(embeddedCustomerIdColumn);
                                String embeddedDumpDate = statement.isNull(embeddedDumpDateColumn) ? null : statement.text(embeddedDumpDateColumn);
                                // The dump type is narrowed from long to int, in the same way as
                                // the service id.
                                int embeddedDumpType = (int) statement.getLong(embeddedDumpTypeColumn);
                                String cardImageJson;
                                if (statement.isNull(embeddedCardImageColumn)) {
                                    cardImageJson = null;
                                } else {
                                    cardImageJson = statement.text(embeddedCardImageColumn);
                                }
                                ArrayList<FileData> cardImage;
                                // A null card-image column gives a null list, not an empty one.
                                if (cardImageJson == null) {
                                    cardImage = null;
                                } else {
                                    validationDao.converter.getClass();
                                    // The card image is stored as a JSON array of FileData and
                                    // parsed with a fresh Gson each time.
                                    Object[] images = new Gson().fromJson(cardImageJson, FileData[].class);
                                    cardImage = new ArrayList<>();
                                    // The parsed elements are copied into a new ArrayList because
                                    // Dump takes a list, not an array.
                                    ArrayUtils2.addAllTo(images, cardImage);
                                }
                                dump = new Dump(embeddedDumpId, embeddedServiceId, embeddedCalypsoNumber, embeddedCustomerId, embeddedDumpDate, embeddedDumpType, cardImage);
                            }
                            validation = new Validation(validationId, serviceId, validationCreationDate, archived, validationType, tariffId, dumpId, calypsoNumber, rawEventData, contractSerialNumber, contractValidityStartDate, contractValidityEndDate, counterCount, qrCodeData, contractProvider, eventDateStamp, eventTimeStamp,
                                    eventNetworkId, eventCode, eventResult, eventServiceProvider, eventNotOkCounter, eventSerialNumber, eventDestination, eventLocationId, eventDevice, eventRouteNumber, eventRouteVariant, eventJourneyRun, eventVehicleId, eventLocationType, eventJourneyInterchanges, eventTotalJourneys,
                                    eventInterchangePassengers, eventJourneyDistance, eventPriceAmount, eventPriceUnit, eventContractPointer, eventAuthenticator, eventDataDateFirstStamp, eventDataTimeFirstStamp, eventDataFirstLocation, eventDateSimulation, eventDataRouteDirection, dump);
                        } else {
                            validation = null;
                        }
                    } finally {
                        // The statement is closed in finally, so it is released even when a read
                        // or the JSON parsing throws.
                        statement.close();
                    }
                    return validation;
                }
                default: {
                    // This is the default branch: any kind other than 0 or 1 runs this context
                    // lookup. The target must be a ServiceContextDao2.
                    ServiceContextDao2 dao2 = (ServiceContextDao2) this.target;
                    Connection connection = (Connection) value;
                    ServiceContextDao2.Companion companion = ServiceContextDao2.companion;
                    KotlinIntrinsics.checkParameterNotNull(connection, "_connection");
                    // The serviceId filter has no ORDER BY or LIMIT. If several rows match, only
                    // the first one returned is used.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM ServiceContextInformation where serviceId == ?");
                    long boundServiceId = this.number;
                    ServiceContextInformation information;
                    try {
                        statement.bind(1, boundServiceId);
                        int serviceIdColumn = CursorUtil.columnIndex(statement, "serviceId");
                        int serviceDescriptionColumn = CursorUtil.columnIndex(statement, "serviceDescription");
                        int termsAndConditionsUrlColumn = CursorUtil.columnIndex(statement, "termsAndConditionsUrl");
                        int faqUrlColumn = CursorUtil.columnIndex(statement, "faqUrl");
                        int serviceUrlColumn = CursorUtil.columnIndex(statement, "serviceUrl");
                        int rgpdUrlColumn = CursorUtil.columnIndex(statement, "rgpdUrl");
                        int forgottenPasswordUrlColumn = CursorUtil.columnIndex(statement, "forgottenPasswordUrl");
                        int supportContactColumn = CursorUtil.columnIndex(statement, "supportContact");
                        int tariffListColumn = CursorUtil.columnIndex(statement, "tariffList");
                        int numOfflineValMaxColumn = CursorUtil.columnIndex(statement, "numOfflineValMax");
                        int endOperationTimeColumn = CursorUtil.columnIndex(statement, "endOperationTime");
                        int antiPassbackDurationColumn = CursorUtil.columnIndex(statement, "antiPassbackDuration");
                        if (statement.next()) {
                            Integer serviceId;
                            // Unlike in the Validation branch, serviceId here may be null and
                            // becomes a boxed Integer.
                            if (statement.isNull(serviceIdColumn)) {
                                serviceId = null;
                            } else {
                                serviceId = (int) statement.getLong(serviceIdColumn);
                            }
                            String serviceDescription = statement.isNull(serviceDescriptionColumn) ? null : statement.text(serviceDescriptionColumn);
                            String termsAndConditionsUrl = statement.isNull(termsAndConditionsUrlColumn) ? null : statement.text(termsAndConditionsUrlColumn);
                            String faqUrl = statement.isNull(faqUrlColumn) ? null : statement.text(faqUrlColumn);
                            String serviceUrl = statement.isNull(serviceUrlColumn) ? null : statement.text(serviceUrlColumn);
                            String rgpdUrl = statement.isNull(rgpdUrlColumn) ? null : statement.text(rgpdUrlColumn);
                            String forgottenPasswordUrl = statement.isNull(forgottenPasswordUrlColumn) ? null : statement.text(forgottenPasswordUrlColumn);
                            String supportContact = statement.isNull(supportContactColumn) ? null : statement.text(supportContactColumn);
                            // tariffList is read without a null check. The check that follows
                            // rejects a null value before it reaches Gson.
                            String tariffJson = statement.text(tariffListColumn);
                            dao2.converter.getClass();
                            KotlinIntrinsics.checkParameterNotNull(tariffJson, "value");
                            // The tariff list is stored as a JSON array of Tariff. The result is
                            // checked to be non-null before the cast.
                            Object tariffList = new Gson().fromJson(tariffJson, Tariff[].class);
                            KotlinIntrinsics.checkExpressionNotNull(tariffList, "fromJson(...)");
                            Tariff[] tariffArray = (Tariff[]) tariffList;
                            // The optional counts are kept as a boxed null when the column is
                            // null, rather than defaulting to 0.
                            Integer numOfflineValMax = statement.isNull(numOfflineValMaxColumn) ? null : Integer.valueOf((int) statement.getLong(numOfflineValMaxColumn));
                            String endOperationTime = statement.isNull(endOperationTimeColumn) ? null : statement.text(endOperationTimeColumn);
                            Integer antiPassbackDuration = statement.isNull(antiPassbackDurationColumn) ? null : Integer.valueOf((int) statement.getLong(antiPassbackDurationColumn));
                            information = new ServiceContextInformation(serviceId, serviceDescription, termsAndConditionsUrl, faqUrl, serviceUrl, rgpdUrl, forgottenPasswordUrl, supportContact, tariffArray, numOfflineValMax, endOperationTime, antiPassbackDuration);
                        } else {
                            information = null;
                        }
                    }
                    finally {
                        // The statement is closed on every path, including a JSON parse failure.
                        statement.close();
                    }
                    return information;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, checked ones included
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
