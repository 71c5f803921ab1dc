/*
 * Turns an HCE validation event into a Validation record with an attached Dump of the emulated
 * card's files, or returns null. validate first makes sure the SDK singletons are set up and
 * resolves the numeric service id from the event's AID. It then copies the environment, contracts
 * list, contract, counter and event records into the dump's card image, in that order. Next it
 * asks the tariff service to interpret those records and compares the first event record with the
 * one stored for the service, so a repeated event is dropped. Finally it fills the validation from
 * the returned tariff and event labels. Any exception along the way is passed to
 * ExceptionExtensionKt.toTreat and ends in null.
 */
package app.dump;

import account.flow.DbQueryFunction;

import android.content.Context;

import app.calypso.DedicatedFile;
import app.calypso.ElementaryFile;
import androidx.room.util.DBUtil;
import app.database.ValidationDao;
import app.database.EventHolderBase;
import events.ActiveEventHolder;
import app.dates.DateUtils;
import app.dto.Service2;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.LidFiles;
import eu.zensarel.sdkticketing.validation.domain.entities.SimulatedCounterIdEnumForApi;
import eu.zensarel.sdkticketing.validation.domain.entities.SimulatedCounterIdEnumForInternalUsage;
import app.nfc.SecureElementService;
import app.repo.TicketingCore;
import app.storage.UserDataStore;
import app.update2.CoroutineScopeFactory;
import app.util.AppUtils;

import eu.zensarel.sdkticketing.CardServiceProvider;
import eu.zensarel.sdkticketing.SdkSettings;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.GlobalConfigKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import eu.zensarel.sdkticketing.types.functionexecution.InUseTariffInfoReturnedData;
import eu.zensarel.sdkticketing.types.global.InfoElement;
import eu.zensarel.sdkticketing.types.tariff.InUseTariff;
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff;
import eu.zensarel.sdkticketing.types.tariff.TariffElement;
import eu.zensarel.sselib.event.ValidationDataEventForHce;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.text.StringsKt;

import app.remote.TariffQueryService;
import ticket.dump.TicketDumps;

/**
 * Holds only the static validate method; the class is abstract and has no instance state, so
 * nothing is shared between calls except the SDK singletons validate touches.
 */
public abstract class TicketValidator {
    /**
     * Builds a validation and its card dump from an HCE validation event.
     * Returns null when the event log is empty or the event was already recorded.
     */
    public static final Validation validate(ValidationDataEventForHce validationData, Context context) {
        // Every field takes its declared default.
        Validation validation = new Validation();
        // dumpId and the other fields take their declared defaults.
        Dump dump = new Dump();
        // The whole build runs inside this one try, so a throw at any step is logged by the outer
        // catch and turns into a null result instead of reaching the caller.
        try {
            // The numbered log messages mark how far the build got, so the last one logged shows
            // which step stopped it.
            AppUtils.logMessage("1");
            // efMap is keyed by LID strings, and every lookup below may return null; each one then
            // falls back to an empty record string or a default count of 1 rather than failing.
            HashMap<String, ElementaryFile> efMap = validationData.getService().getEfDataMap();
            AppUtils.logMessage("2");
            Iterator<DedicatedFile> it = validationData.getService().getDfMap().values().iterator();
            // Only the first dedicated file of the service is used. It is null when the map is
            // empty, and it is passed as it stands to every readRecord call below.
            DedicatedFile dedicatedFile = it.hasNext() ? (DedicatedFile) it.next() : null;
            AppUtils.logMessage("3");
            // With a null context this setup is skipped, and so is the tariff lookup further down.
            // If one initialiser throws, it is logged and the initialisers after it in this block
            // are not run.
            if (context != null) {
                try {
                    SdkSettings.SettingsHelper.initialize(context);
                    RetrofitManager.Companion.initWith$SSE_niceWalletClientPlatformProductionRelease(context);
                    TicketingCore.Companion.init(context);
                    SecureElementService.Companion.initialize(context);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
            }
            AppUtils.logMessage("4");
            // The AID from the event is matched against the services TicketingCore knows.
            // Objects.equals lets a null AID match a service whose AID is also null, and the first
            // match wins.
            Service2[] services = TicketingCore.Companion.getInstance().getServices();
            Service2 matchingService = null;
            for (Service2 service : services) {
                if (Objects.equals(service.getAid(), validationData.getAid())) {
                    matchingService = service;
                    break;
                }
            }
            String serviceIdText;
            Integer parsedServiceId;
            int serviceId;
            // The service id falls back to 0 when no service matches, its id is null, or its id is
            // not an integer. For example "12" gives 12, while "abc" gives 0.
            if (matchingService != null && (serviceIdText = matchingService.getServiceId()) != null
                    && (parsedServiceId = StringsKt.toIntOrNull(serviceIdText)) != null) {
                serviceId = parsedServiceId;
            } else {
                serviceId = 0;
            }
            String valueOf = String.valueOf(serviceId);
            // The same serviceId, as text, is used here for the dump and again later for the
            // validation's calypso number, so both always carry the same value.
            dump.setCalypsoNumber(TicketDumps.DumpFetcher.loadShortServiceKey(valueOf));
            dump.setCustomerId(new UserDataStore(context).getCustomerId());
            // The timestamp is formatted in UTC so the literal 'Z' in the pattern matches the real
            // zone. The reformat then uses that same pattern on both sides.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", GlobalConfigKt.frenchLocale);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = new Date();
            dump.setDumpDate(DateUtils.reformat(simpleDateFormat.format(date), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"));
            // A fresh list replaces whatever card image the dump had, so the entries below start
            // from empty in a fixed order: environment, contracts list, contracts, four counters,
            // then events.
            dump.setCardImage(new ArrayList<>());
            AppUtils.logMessage("5");
            // Each entry gets its own random UUID and is linked to the dump through
            // dump.getDumpId(). A missing file or unreadable record is stored as an empty string
            // rather than skipped, so the entry count does not depend on what could be read.
            ArrayList<FileData> cardImage = dump.getCardImage();
            if (cardImage != null) {
                String uuid = UUID.randomUUID().toString();
                String dumpId = dump.getDumpId();
                String lid = LidFiles.LID_ENV.getValue();
                ElementaryFile envFile = efMap.get(LidFiles.LID_ENV.getValue());
                // The environment entry always holds record 1, read through the first dedicated
                // file.
                String readRecord = envFile != null ? envFile.readRecord(1, dedicatedFile) : null;
                cardImage.add(new FileData(uuid, dumpId, 1, 5, lid, readRecord != null ? readRecord : "", "02"));
            }
            ArrayList<FileData> contractsListImage = dump.getCardImage();
            if (contractsListImage != null) {
                String uuid = UUID.randomUUID().toString();
                String dumpId = dump.getDumpId();
                String lid = LidFiles.LID_CONTRACTS_LIST.getValue();
                ElementaryFile contractsListFile = efMap.get(LidFiles.LID_CONTRACTS_LIST.getValue());
                // The contracts list is likewise read at record 1 only.
                String readRecord = contractsListFile != null ? contractsListFile.readRecord(1, dedicatedFile) : null;
                contractsListImage.add(new FileData(uuid, dumpId, 1, 1, lid, readRecord != null ? readRecord : "", "02"));
            }
            AppUtils.logMessage("6");
            ElementaryFile contractFile = efMap.get(LidFiles.LID_CONTRACT.getValue());
            ArrayList<String> records = contractFile != null ? contractFile.getRecords() : null;
            // With no contract file or no record list, one entry is still written, for record 1.
            // With three records the entries are records 1, 2 and 3, each read by its number.
            int size = records == null ? 1 : records.size();
            for (int i = 0; i < size; i++) {
                ArrayList<FileData> contractImage = dump.getCardImage();
                if (contractImage != null) {
                    String uuid = UUID.randomUUID().toString();
                    String dumpId = dump.getDumpId();
                    int recordNumber = i + 1;
                    String lid = LidFiles.LID_CONTRACT.getValue();
                    ElementaryFile file = efMap.get(LidFiles.LID_CONTRACT.getValue());
                    String readRecord = file != null ? file.readRecord(recordNumber, dedicatedFile) : null;
                    contractImage.add(new FileData(uuid, dumpId, recordNumber, 2, lid, readRecord != null ? readRecord : "", "02"));
                }
            }
            // There are always exactly four counter entries. The API enum supplies the LID stored
            // in each entry, while the internal enum supplies the key used to find the file in
            // efMap, so the two switches must stay paired by counter number. The default branches
            // cannot be taken, because counterNumber runs only from 1 to 4.
            for (int i = 0; i < 4; i++) {
                ArrayList<FileData> counterImage = dump.getCardImage();
                if (counterImage != null) {
                    String uuid = UUID.randomUUID().toString();
                    String dumpId = dump.getDumpId();
                    int counterNumber = i + 1;
                    SimulatedCounterIdEnumForApi simulatedCounter;
                    switch (counterNumber) {
                        case 1:
                            simulatedCounter = SimulatedCounterIdEnumForApi.FIRST_SIMULATED_COUNTER;
                            break;
                        case 2:
                            simulatedCounter = SimulatedCounterIdEnumForApi.SECOND_SIMULATED_COUNTER;
                            break;
                        case 3:
                            simulatedCounter = SimulatedCounterIdEnumForApi.THIRD_SIMULATED_COUNTER;
                            break;
                        case 4:
                            simulatedCounter = SimulatedCounterIdEnumForApi.FOURTH_SIMULATED_COUNTER;
                            break;
                        default:
                            simulatedCounter = SimulatedCounterIdEnumForApi.FIRST_SIMULATED_COUNTER;
                            break;
                    }
                    String lid = simulatedCounter.getValue();
                    SimulatedCounterIdEnumForInternalUsage counterKey;
                    switch (counterNumber) {
                        case 1:
                            counterKey = SimulatedCounterIdEnumForInternalUsage.FIRST_SIMULATED_COUNTER;
                            break;
                        case 2:
                            counterKey = SimulatedCounterIdEnumForInternalUsage.SECOND_SIMULATED_COUNTER;
                            break;
                        case 3:
                            counterKey = SimulatedCounterIdEnumForInternalUsage.THIRD_SIMULATED_COUNTER;
                            break;
                        case 4:
                            counterKey = SimulatedCounterIdEnumForInternalUsage.FOURTH_SIMULATED_COUNTER;
                            break;
                        default:
                            counterKey = SimulatedCounterIdEnumForInternalUsage.FIRST_SIMULATED_COUNTER;
                            break;
                    }
                    ElementaryFile counterFile = efMap.get(counterKey.getValue());
                    // Each counter file is read at record 1, the record number stored with it,
                    // while contracts and events use i + 1.
                    String readRecord = counterFile != null ? counterFile.readRecord(1, dedicatedFile) : null;
                    counterImage.add(new FileData(uuid, dumpId, 1, 3, lid, readRecord != null ? readRecord : "", "09"));
                }
            }
            AppUtils.logMessage("7");
            ElementaryFile eventFile = efMap.get(LidFiles.LID_EVENT.getValue());
            // The event file's own record count drives this loop, and records are read by number
            // from 1 upward. Without the file, one entry is still written for record 1.
            int recordNumber = eventFile != null ? eventFile.getRecordNumber() : 1;
            for (int i = 0; i < recordNumber; i++) {
                ArrayList<FileData> eventImage = dump.getCardImage();
                if (eventImage != null) {
                    String uuid = UUID.randomUUID().toString();
                    String dumpId = dump.getDumpId();
                    int eventNumber = i + 1;
                    String lid = LidFiles.LID_EVENT.getValue();
                    ElementaryFile file = efMap.get(LidFiles.LID_EVENT.getValue());
                    String readRecord = file != null ? file.readRecord(eventNumber, dedicatedFile) : null;
                    eventImage.add(new FileData(uuid, dumpId, eventNumber, 4, lid, readRecord != null ? readRecord : "", "04"));
                }
            }
            AppUtils.logMessage("8");
            TariffQueryService tariffQueryService = null;
            InUseTariffInfoReturnedData tariffData = null;
            // Tariff data stays null when there is no context, when no card service is returned,
            // or when either call throws. Every step below treats null tariff data as having no
            // tariff information.
            if (context != null) {
                try {
                    CardServiceProvider.ProviderHolder.getInstance();
                    tariffQueryService = CardServiceProvider.getCardService(context, String.valueOf(serviceId));
                } catch (Exception e) {
                    tariffQueryService = null;
                    ExceptionExtensionKt.toTreat(e);
                }
                // The tariff query is sent record 1 of the contracts list and of the event file,
                // read again from efMap, together with the service id as text.
                if (tariffQueryService != null) {
                    try {
                        String serviceIdValue = String.valueOf(serviceId);
                        ElementaryFile lastEventFile = efMap.get(LidFiles.LID_EVENT.getValue());
                        String lastEvent = lastEventFile != null ? lastEventFile.readRecord(1, dedicatedFile) : null;
                        ElementaryFile contractsFile = efMap.get(LidFiles.LID_CONTRACTS_LIST.getValue());
                        tariffData = TariffQueryService.fetchInUseTariffsOrDefaults(tariffQueryService,
                                contractsFile != null ? contractsFile.readRecord(1, dedicatedFile) : null, null, null,
                                serviceIdValue, lastEvent, 6);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        tariffData = null;
                    }
                }
            }
            AppUtils.logMessage("9");
            // validationCreationDate keeps only the UTC day, while the dump date keeps the full
            // time.
            validation.serviceId = serviceId;
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", GlobalConfigKt.frenchLocale);
            dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            validation.validationCreationDate = dayFormat.format(new Date());
            AppUtils.logMessage("10");
            ArrayList<String> counterRecords = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                int counterNumber = i + 1;
                SimulatedCounterIdEnumForInternalUsage counterKey;
                switch (counterNumber) {
                    case 1:
                        counterKey = SimulatedCounterIdEnumForInternalUsage.FIRST_SIMULATED_COUNTER;
                        break;
                    case 2:
                        counterKey = SimulatedCounterIdEnumForInternalUsage.SECOND_SIMULATED_COUNTER;
                        break;
                    case 3:
                        counterKey = SimulatedCounterIdEnumForInternalUsage.THIRD_SIMULATED_COUNTER;
                        break;
                    case 4:
                        counterKey = SimulatedCounterIdEnumForInternalUsage.FOURTH_SIMULATED_COUNTER;
                        break;
                    default:
                        counterKey = SimulatedCounterIdEnumForInternalUsage.FIRST_SIMULATED_COUNTER;
                        break;
                }
                ElementaryFile counterFile = efMap.get(counterKey.getValue());
                String readRecord = counterFile != null ? counterFile.readRecord(1, dedicatedFile) : null;
                if (readRecord == null) {
                    readRecord = "";
                }
                counterRecords.add(readRecord);
            }
            ArrayList<String> contractRecords = new ArrayList<>();
            ElementaryFile contractsFile = efMap.get(LidFiles.LID_CONTRACT.getValue());
            ArrayList<String> contractsRecords = contractsFile != null ? contractsFile.getRecords() : null;
            int contractCount = contractsRecords == null ? 1 : contractsRecords.size();
            for (int i = 0; i < contractCount; i++) {
                ElementaryFile file = efMap.get(LidFiles.LID_CONTRACT.getValue());
                String readRecord = file != null ? file.readRecord(i + 1, dedicatedFile) : null;
                if (readRecord == null) {
                    readRecord = "";
                }
                contractRecords.add(readRecord);
            }
            AppUtils.logMessage("11");
            InUseTariff inUseTariff;
            TariffElement tariff;
            String tariffId;
            // tariffId is the in-use tariff's id, or an empty string when tariffData, inUseTariff,
            // tariff or its id is null.
            if (tariffData == null || (inUseTariff = tariffData.inUseTariff) == null || (tariff = inUseTariff.tariff) == null
                    || (tariffId = tariff.getId()) == null) {
                tariffId = "";
            }
            validation.setTariffId(tariffId);
            String valueOf2 = String.valueOf(serviceId);
            // The calypso number is looked up again from the same service id text the dump used.
            validation.setCalypsoNumber(TicketDumps.DumpFetcher.loadShortServiceKey(valueOf2));
            ElementaryFile rawEventFile = efMap.get(LidFiles.LID_EVENT.getValue());
            String rawEvent;
            // Record 1 of the event file is the raw event. It serves both the repeat check and the
            // empty-log check below, and it is an empty string when the file or record is missing.
            if (rawEventFile == null || (rawEvent = rawEventFile.readRecord(1, dedicatedFile)) == null) {
                rawEvent = "";
            }
            validation.setRawEventData(rawEvent);
            // The DAO comes from the holder returned by getKeyStore(). Without a holder or a DAO,
            // no stored validation is found and the repeat check is skipped.
            ActiveEventHolder eventHolder = TicketingCore.Companion.getInstance().getKeyStore();
            EventHolderBase validationDao;
            Validation lastValidation;
            if (eventHolder != null && (validationDao = eventHolder.dao) != null) {
                ValidationDao daoImpl = (ValidationDao) validationDao;
                // The stored validation for serviceId is fetched synchronously through
                // DBUtil.performBlocking, and validate waits for the result before it continues.
                lastValidation = (Validation) DBUtil.performBlocking(daoImpl.database, true, false, new DbQueryFunction(serviceId, 1, daoImpl));
            } else {
                lastValidation = null;
            }
            if (lastValidation != null) {
                ActiveEventHolder eventHolder2 = TicketingCore.Companion.getInstance().getKeyStore();
                EventHolderBase validationDao2;
                Validation storedValidation;
                if (eventHolder2 != null && (validationDao2 = eventHolder2.dao) != null) {
                    ValidationDao daoImpl = (ValidationDao) validationDao2;
                    storedValidation = (Validation) DBUtil.performBlocking(daoImpl.database, true, false, new DbQueryFunction(serviceId, 1, daoImpl));
                } else {
                    storedValidation = null;
                }
                // The event counts as already handled only when the stored raw event equals this
                // one exactly. When the second lookup finds nothing, the null never equals the
                // non-null raw event, so processing goes on.
                if (Objects.equals(storedValidation != null ? storedValidation.getRawEventData() : null, validation.getRawEventData())) {
                    AppUtils.logMessage("VALIDATION PROCESS EVENT HAS ALREADY BEEN TREATED");
                    return null;
                }
            }
            AppUtils.logMessage("12");
            // Removing every '0' catches an event record that is empty or all zeros. For example
            // "000000" becomes "", and the method ends with null at the log message below; only a
            // record holding some other character becomes a validation.
            if (validation.getRawEventData().replace("0", "").length() != 0) {
                AppUtils.logMessage("13");
                LoadedTariff loadedTariff;
                if (tariffData != null) {
                    loadedTariff = tariffData.loadedTariff;
                } else {
                    loadedTariff = null;
                }
                String startDate;
                String endDate;
                if (loadedTariff != null) {
                    // Labels not handled here are ignored, and when a label appears more than once
                    // the last value wins.
                    Iterator<InfoElement> infoIterator = loadedTariff.tariffInformationList.iterator();
                    startDate = "";
                    endDate = "";
                    while (infoIterator.hasNext()) {
                        InfoElement infoElement = infoIterator.next();
                        String label = infoElement.label;
                        // loadedTariff can be non-null only when a card service was obtained, so
                        // tariffQueryService is never null inside this loop or the additional-info
                        // loop. Each comparison therefore works as a plain label match.
                        if (Objects.equals(label, tariffQueryService != null ? "contractSerialNumber" : null)) {
                            validation.setContractSerialNumber(infoElement.value);
                            continue;
                        }
                        if (Objects.equals(label, tariffQueryService != null ? "contractValidityStartDate" : null)) {
                            startDate = infoElement.value;
                            continue;
                        }
                        if (Objects.equals(label, tariffQueryService != null ? "contractValidityEndDate" : null)) {
                            endDate = infoElement.value;
                            continue;
                        }
                        if (Objects.equals(label, tariffQueryService != null ? "remaining_tickets" : null)) {
                            // parseInt throws on a non-numeric count; that reaches the outer
                            // catch, which returns null.
                            validation.setCounterCount(Integer.parseInt(infoElement.value));
                            continue;
                        }
                        if (Objects.equals(label, tariffQueryService != null ? "contractProvider" : null)) {
                            validation.setContractProvider(infoElement.value);
                        }
                    }
                } else {
                    startDate = "";
                    endDate = "";
                }
                AppUtils.logMessage("14");
                try {
                    // Validity dates arrive in the UTC timestamp pattern and are stored as
                    // day/month/two-digit year. If a reformat throws, it is logged and the field
                    // keeps its default; an empty value is skipped without calling reformat.
                    if (!Objects.equals(startDate, "")) {
                        validation.setContractValidityStartDate(DateUtils.reformat(startDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yy"));
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                AppUtils.logMessage("15");
                try {
                    if (!Objects.equals(endDate, "")) {
                        validation.setContractValidityEndDate(DateUtils.reformat(endDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yy"));
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                AppUtils.logMessage("16");
                InUseTariff inUseTariff2;
                InfoElement[] additionalInfo;
                // No tariff data, no in-use tariff or no additional info leaves an empty array, so
                // the loop writes nothing and every event field keeps its default.
                if (tariffData == null || (inUseTariff2 = tariffData.inUseTariff) == null
                        || (additionalInfo = inUseTariff2.additionalInfo) == null) {
                    additionalInfo = new InfoElement[0];
                }
                String eventDate = "";
                String firstStampDate = "";
                String firstStampTime = "";
                for (InfoElement infoElement : additionalInfo) {
                    String label = infoElement.label;
                    if (Objects.equals(label, tariffQueryService != null ? "eventDateStamp" : null)) {
                        eventDate = infoElement.value;
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventTimeStamp" : null)) {
                        String eventTime = infoElement.value;
                        try {
                            // A five-character time such as "08:15" is padded to "08:15:00", and
                            // other lengths are kept as they are. A null value throws on length()
                            // and is caught, which stores an empty time.
                            if (eventTime.length() == 5) {
                                eventTime = eventTime + ":00";
                            }
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                            eventTime = "";
                        }
                        validation.setEventTimeStamp(eventTime);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventCode" : null)) {
                        // These labels are copied into the validation unchanged, with no parsing
                        // or reformatting.
                        validation.setEventCode(infoElement.value);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventCode_RESULT" : null)) {
                        validation.setEventResult(infoElement.value);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventServiceProvider" : null)) {
                        validation.setEventServiceProvider(infoElement.value);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventLocationID" : null)) {
                        validation.setEventLocationId(infoElement.value);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventRouteNumber" : null)) {
                        validation.setEventRouteNumber(infoElement.value);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventVehicleId" : null)) {
                        validation.setEventVehicleId(infoElement.value);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventJourneyInterChanges" : null)) {
                        validation.setEventJourneyInterchanges(infoElement.value);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventTotalJourneys" : null)) {
                        validation.setEventTotalJourneys(infoElement.value);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventContractPointer" : null)) {
                        validation.setEventContractPointer(infoElement.value);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventDataDateFirstStamp" : null)) {
                        // The first-stamp date and time are only collected inside the loop. They
                        // are written after it, and only the date is reformatted.
                        firstStampDate = infoElement.value;
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventDataTimeFirstStamp" : null)) {
                        firstStampTime = infoElement.value;
                        try {
                            if (firstStampTime.length() == 5) {
                                firstStampTime = firstStampTime + ":00";
                            }
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                            firstStampTime = "";
                        }
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventDataSimulation" : null)) {
                        validation.setEventDateSimulation(infoElement.value);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventDataRouteDirection" : null)) {
                        validation.setEventDataRouteDirection(infoElement.value);
                    } else if (Objects.equals(label, tariffQueryService != null ? "eventJourneyRun" : null)) {
                        validation.setEventJourneyRun(infoElement.value);
                    }
                }
                AppUtils.logMessage("17");
                try {
                    // Event dates arrive as year-month-day and are stored in the same
                    // day/month/two-digit-year form as the validity dates. A failing reformat
                    // leaves the field at its default.
                    if (!Objects.equals(eventDate, "")) {
                        validation.setEventDateStamp(DateUtils.reformat(eventDate, "yyyy-MM-dd", "dd/MM/yy"));
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                AppUtils.logMessage("18");
                try {
                    if (firstStampDate.length() != 0) {
                        validation.setEventDataDateFirstStamp(DateUtils.reformat(firstStampDate, "yyyy-MM-dd", "dd/MM/yy"));
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                try {
                    // The padded first-stamp time is stored only when it is non-empty, so a value
                    // blanked by the catch above is never written.
                    if (firstStampTime != null && firstStampTime.length() != 0) {
                        validation.setEventDataTimeFirstStamp(firstStampTime);
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                AppUtils.logMessage("19");
                // An event result that is non-empty and parses to a non-zero number marks the
                // validation "R", for example "3". A result of "0", or an empty one, gives "A".
                if (validation.getEventResult().length() > 0 && Integer.parseInt(validation.getEventResult()) != 0) {
                    validation.setValidationType("R");
                } else {
                    validation.setValidationType("A");
                }
                AppUtils.logMessage("20");
                // The validation gets the same dumpId that every card image entry carries, and the
                // dump itself is attached to it.
                validation.dumpId = dump.getDumpId();
                validation.setDump(dump);
                return validation;
            }
            // Reached only when the raw event record is empty or all zeros.
            AppUtils.logMessage("VALIDATION PROCESS HAS EMPTY EVENT LOG OR FULL OF 0, STOP VALIDATION TREATMENT");
            return null;
        } catch (Exception e) {
            // An exception ends here with the same null result as an empty or repeated event, so a
            // caller cannot tell these cases apart from the return value.
            ExceptionExtensionKt.toTreat(e);
        }
        return null;
    }
}
