/*
 * Builds a Dump snapshot of one service's card files from the HCE master file. It finds the
 * service's AID among TicketingCore's services, loads the HceMasterFile, takes that service's
 * elementary-file map and one DF, and adds FileData entries for file 2001, file 2050, every record
 * of 2020, four simulated counters and the records of 2010. Each entry gets a fresh UUID, the dump
 * id, and the hex record read through the DF, or an empty string when the file or record is
 * missing. A null context, an absent master file or service, or any exception returns the dump as
 * filled so far.
 */
package app.calypso;

import android.content.Context;

import app.dates.DateUtils;
import app.dto.Service2;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.LidFiles;
import app.dump.Dump;
import app.dump.FileData;
import eu.zensarel.sdkticketing.validation.domain.entities.SimulatedCounterIdEnumForApi;
import eu.zensarel.sdkticketing.validation.domain.entities.SimulatedCounterIdEnumForInternalUsage;
import app.repo.TicketingCore;
import app.storage.UserDataStore;
import app.util.AppUtils;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.GlobalConfigKt;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import ticket.dump.TicketDumps;

public abstract class ContractDataBuilder {
    /**
     * serviceId must be non-null. A null context returns an empty Dump with no card image.
     */
    public static final Dump buildContractData(Context context, String serviceId) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Dump dump = new Dump();

        if (context != null) {
            try {
                TicketingCore.Companion companion = TicketingCore.companion;
                Service2[] services = TicketingCore.Companion.getInstance().getServices();
                // Linear search in which the first service with an equal id wins. When nothing
                // matches, aidHex becomes empty and is still looked up in the master file like any
                // other AID.
                Service2 matchedService = null;
                int serviceCount = services.length;

                for(int index = 0; index < serviceCount; ++index) {
                    Service2 service = services[index];
                    if (Intrinsics.areEqual(service.getServiceId(), serviceId)) {
                        matchedService = service;
                        break;
                    }
                }

                String aidHex = matchedService != null ? matchedService.getAid() : null;
                if (aidHex == null) {
                    aidHex = "";
                }

                HceMasterFile mea = HceMasterFile.HceMasterFileLoader.load(context.getApplicationContext());
                if (mea == null) {
                    // Returning here leaves the dump without a card image, calypso number,
                    // customer id or date.
                    return dump;
                }

                HceService hceService = mea.findService(aidHex);
                if (hceService == null) {
                    return dump;
                }
                HashMap efDataMap = hceService.getEfDataMap();
                // Grab any DF (first), fall back to null
                DedicatedFile df = null;
                for (Object dfi : hceService.getDfMap().values()) {
                    df = (DedicatedFile) dfi;
                    break;
                }
                TicketDumps.fetcher.getClass();
                dump.setCalypsoNumber(
                        TicketDumps.DumpFetcher.loadShortServiceKey(serviceId)
                );
                dump.setCustomerId(
                        new UserDataStore(context).getCustomerId()
                );
                Locale locale = GlobalConfigKt.frenchLocale;
                // The current time is formatted in UTC. DateUtils.reformat is then given the same
                // pattern for both input and output.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale);
                ((SimpleDateFormat)dateFormat).setTimeZone(TimeZone.getTimeZone("UTC"));
                String now = ((SimpleDateFormat)dateFormat).format(new Date());
                dump.setDumpDate(
                        DateUtils.reformat(now, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")
                );

                // The list is set just above, so the null checks on getCardImage that follow are
                // expected to pass.
                dump.setCardImage(new ArrayList());
                ArrayList cardImage = dump.getCardImage();
                if (cardImage != null) {
                    HashMap localeByIso3 = AppUtils.localeByIso3;
                    String randomUUID = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(randomUUID, "toString(...)");
                    String dumpId = dump.getDumpId();
                    LidFiles lid = LidFiles.LID_CONTRACT;
                    ElementaryFile ef = (ElementaryFile) efDataMap.get("2001");
                    String data = "";
                    if (ef != null) {
                        String recordResponse = ef != null ? ef.readRecord(1, df)
                                 : null;
                        if (recordResponse != null) data = recordResponse;
                    }
                    // After the dump id come the record number, a per-file number (5 here, 1 for
                    // 2050, 2 for 2020, 3 for counters, 4 for 2010), the file id, the hex data and
                    // a two-character code.
                    cardImage.add(new FileData(randomUUID, dumpId, 1, 5, "2001", data, "02"));
                }

                ArrayList cardImage2 = dump.getCardImage();
                if (cardImage2 != null) {
                    HashMap localeByIso4 = AppUtils.localeByIso3;
                    String randomUUID2 = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(randomUUID2, "toString(...)");
                    String dumpId2 = dump.getDumpId();
                    LidFiles lid2 = LidFiles.LID_CONTRACT;
                    ElementaryFile ef2 = (ElementaryFile) efDataMap.get("2050");
                    String data2 = "";
                    if (ef2 != null) {
                        String recordResponse = ef2 != null ? ef2.readRecord(1, df)
                                : null;
                        if (recordResponse != null) data2 = recordResponse;
                    }
                    cardImage2.add(new FileData(randomUUID2, dumpId2, 1, 1, "2050", data2, "02"));
                }


                LidFiles lid3 = LidFiles.LID_CONTRACT;
                ElementaryFile ef3 = (ElementaryFile) efDataMap.get("2020");
                // Defaults to one record when the file or its record list is missing, so an empty
                // entry for record 1 is still produced. A present file with an empty list yields
                // no 2020 entries at all.
                int recordCount2020 = 1;
                if (ef3 != null) {
                    ArrayList recordsList = ef3.getRecords();
                    recordCount2020 = recordsList != null ? recordsList.size() : 1;
                }

                // Record numbers are 1-based: index 0 reads record 1.
                for (int recordIndex = 0; recordIndex < recordCount2020; ++recordIndex) {
                    ArrayList cardImage3 = dump.getCardImage();
                    if (cardImage3 != null) {
                        HashMap localeByIso5 = AppUtils.localeByIso3;
                        String uuid2020 = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(uuid2020, "toString(...)");
                        String dumpId3 = dump.getDumpId();
                        int recordNumber = recordIndex + 1;
                        LidFiles lid4 = LidFiles.LID_CONTRACT;
                        ElementaryFile ef4 = (ElementaryFile) efDataMap.get("2020");
                        String recordResponse2 = "";
                        if (ef4 != null) {
                            String surp = ef4 != null ? ef4.readRecord(recordNumber, df) : null;
                            if (surp != null) {
                                recordResponse2 = surp;
                            }
                        }
                        cardImage3.add(new FileData(uuid2020, dumpId3, recordNumber, 2, "2020", recordResponse2, "02"));
                    }
                }

                // Always produces exactly four counter entries. Each one is read from the map
                // under the internal-usage id but stored under the API id, with code "09".
                for (int counterIndex = 0; counterIndex < 4; ++counterIndex) {
                    ArrayList cardImage9 = dump.getCardImage();
                    if (cardImage9 != null) {
                        HashMap localeByIso7 = AppUtils.localeByIso3;
                        String counterUuid = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(counterUuid, "toString(...)");
                        String dumpId4 = dump.getDumpId();
                        int counterNumber = counterIndex + 1;
                        String eventLog6;
                        // Inside this loop counterNumber is only 1 to 4, so the default branches
                        // here and in the next switch are never taken.
                        switch (counterNumber) {
                            case 1:
                                eventLog6 = SimulatedCounterIdEnumForApi.FIRST_SIMULATED_COUNTER.getValue();
                                break;
                            case 2:
                                eventLog6 = SimulatedCounterIdEnumForApi.SECOND_SIMULATED_COUNTER.getValue();
                                break;
                            case 3:
                                eventLog6 = SimulatedCounterIdEnumForApi.THIRD_SIMULATED_COUNTER.getValue();
                                break;
                            case 4:
                                eventLog6 = SimulatedCounterIdEnumForApi.FOURTH_SIMULATED_COUNTER.getValue();
                                break;
                            default:
                                eventLog6 = SimulatedCounterIdEnumForApi.FIRST_SIMULATED_COUNTER.getValue();
                        }

                        String eventLog22;
                        switch (counterNumber) {
                            case 1:
                                eventLog22 = SimulatedCounterIdEnumForInternalUsage.FIRST_SIMULATED_COUNTER.getValue();
                                break;
                            case 2:
                                eventLog22 = SimulatedCounterIdEnumForInternalUsage.SECOND_SIMULATED_COUNTER.getValue();
                                break;
                            case 3:
                                eventLog22 = SimulatedCounterIdEnumForInternalUsage.THIRD_SIMULATED_COUNTER.getValue();
                                break;
                            case 4:
                                eventLog22 = SimulatedCounterIdEnumForInternalUsage.FOURTH_SIMULATED_COUNTER.getValue();
                                break;
                            default:
                                eventLog22 = SimulatedCounterIdEnumForInternalUsage.FIRST_SIMULATED_COUNTER.getValue();
                        }

                        // Unlike the fixed file ids used above, the map is looked up here by the
                        // internal counter id.
                        ElementaryFile counterFile = (ElementaryFile)efDataMap.get(eventLog22);
                        String counterData = "";
                        if (counterFile != null) {
                            String counterRecord = counterFile != null ? counterFile.readRecord(1, df) : null;
                            if (counterRecord != null) {
                                counterData = counterRecord;
                            }
                        }

                        cardImage9.add(new FileData(counterUuid, dumpId4, 1, 3, eventLog6, counterData, "09"));
                    }
                }

                LidFiles lid7 = LidFiles.LID_CONTRACT;
                ElementaryFile ef7 = (ElementaryFile) efDataMap.get("2010");
                // The 2010 record count comes from getRecordNumberLsb, not from the record list
                // size used for 2020. A missing file still gives one empty entry.
                int recordCount2010 = ef7 != null ? ef7.getRecordNumberLsb() : 1;

                for (int recordIndex = 0; recordIndex < recordCount2010; ++recordIndex) {
                    ArrayList cardImage2010 = dump.getCardImage();
                    if (cardImage2010 != null) {
                        HashMap localeByIso7 = AppUtils.localeByIso3;
                        String uuid2010 = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(uuid2010, "toString(...)");
                        String dumpId5 = dump.getDumpId();
                        int recordNumber = recordIndex + 1;
                        LidFiles lid8 = LidFiles.LID_CONTRACT;

                        ElementaryFile ef8 = (ElementaryFile)efDataMap.get("2010");
                        String data2010 = "";
                        if (ef8 != null) {
                            String recordResponse = ef8 != null ? ef8.readRecord(recordNumber, df) : null;
                            if (recordResponse != null) {
                                data2010 = recordResponse;
                            }
                        }
                        // Uses 4 and code "04" where the other contract files use their own
                        // numbers and "02".
                        cardImage2010.add(new FileData(uuid2010, dumpId5, recordNumber, 4, "2010", data2010, "04"));
                    }
                }


                return dump;
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                return dump;
            }
        } else {
            return dump;
        }
    }

}
