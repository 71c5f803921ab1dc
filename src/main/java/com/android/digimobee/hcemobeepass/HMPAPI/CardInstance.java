/*
 * Provides the shared base for a card implementation: subclasses supply card layout details
 * (record counts, APDU strings, file identifiers) and tariff lookups through the abstract getters,
 * and the concrete methods build purchase receipts and validation records on top of them. A
 * validation push runs on a background thread under the static one-permit semaphore. It refreshes
 * tariff data through the abstract getters, builds a Validation from cached card data with a Dump
 * of the card image attached, stores both through the repository and schedules periodic server
 * sync through WorkManager. The receipt path fills a PDF form template and writes it under a
 * downloads directory. Most methods catch every exception, report it through toTreat and return
 * null or an empty string, so callers must test results.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.android.minevel.hcemobeepass.HMPTypes.InUseTariffInfoReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElement;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElementListReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.LoadedTariff;
import com.android.minevel.hcemobeepass.HMPTypes.PurchasedTariff;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceInfoReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffDescriptionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffElement;
import com.android.minevel.hcemobeepass.HMPTypes.UserInformation;
import com.android.digimobee.hcemobeepass.MainApp;
import com.android.minevel.hcemobeepass.usagemodule.card.CardValidationCacheManager;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Dump;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.EfTypes;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.FileData;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.FileUsage;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.LidFiles;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Validation;
import eu.zensarel.sdkticketing.validation.domain.entities.ValidationKind;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.android.minevel.hcemobeepass.usagemodule.extensions.StringExtensionKt;
import com.android.digimobee.hcemobeepass.usagemodule.repository.Repository;
import com.android.digimobee.hcemobeepass.usagemodule.worker.SyncLocalValidationDataWithServerWorker;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public abstract class CardInstance {

    /**
     * Set once in the constructor and null if construction failed. It supplies tariff, purchase
     * and user data to generateProofOfPurchase and the customer id to the dump.
     */
    protected CacheManager cacheManager;
    /**
     * Label keys compared with InfoElement.label when copying cached values into a Validation.
     * They are plain instance fields, neither static nor final, so each instance holds its own
     * copy and code in the package can reassign them.
     */
    String ADDITIONAL_INFO_EVENT_CONTRACT_POINTER = "eventContractPointer";
    String ADDITIONAL_INFO_CONTRACT_SERIAL_NUMBER = "contractSerialNumber";
    String ADDITIONAL_INFO_CONTRACT_VALIDITY_START_DATE = "contractValidityStartDate";
    String ADDITIONAL_INFO_CONTRACT_VALIDITY_END_DATE = "contractValidityEndDate";
    String ADDITIONAL_INFO_COUNTER_REMAINING_TICKETS = "remaining_tickets";
    String ADDITIONAL_INFO_CONTRACT_PROVIDER = "contractProvider";
    String ADDITIONAL_INFO_CONTRACT_TYPE = "contract_type";
    String ADDITIONAL_INFO_EVENT_DATE_STAMP = "eventDateStamp";
    String ADDITIONAL_INFO_EVENT_TIME_STAMP = "eventTimeStamp";
    String ADDITIONAL_INFO_EVENT_CODE = "eventCode";
    String ADDITIONAL_INFO_EVENT_RESULT = "eventCode_RESULT";
    String ADDITIONAL_INFO_EVENT_SERVICE_PROVIDER = "eventServiceProvider";
    String ADDITIONAL_INFO_EVENT_LOCATION_ID = "eventLocationID";
    String ADDITIONAL_INFO_EVENT_ROUTE_NUMBER = "eventRouteNumber";
    String ADDITIONAL_INFO_EVENT_VEHICULE_ID = "eventVehicleId";
    String ADDITIONAL_INFO_EVENT_JOURNEY_INTERCHANGE = "eventJourneyInterChanges";
    String ADDITIONAL_INFO_EVENT_TOTAL_JOURNEYS = "eventTotalJourneys";
    String ADDITIONAL_INFO_EVENT_DATA_DATE_FIRST_STAMP = "eventDataDateFirstStamp";
    String ADDITIONAL_INFO_EVENT_DATA_TIME_FIRST_STAMP = "eventDataTimeFirstStamp";
    String ADDITIONAL_INFO_EVENT_DATA_SIMULATION = "eventDataSimulation";
    String ADDITIONAL_INFO_EVENT_DATA_ROUTE_DIRECTION = "eventDataRouteDirection";
    String ADDITIONAL_INFO_DIRECTION = "direction";
    String ADDITIONAL_INFO_MAIN_BITMAP = "mainBitmap";
    String ADDITIONAL_INFO_EVENT_CODE_MODE = "eventCode_MODE";
    String ADDITIONAL_INFO_EVENT_CODE_TYPE = "eventCode_TYPE";
    String ADDITIONAL_INFO_AFFICHAGE_ZONE_PEAGE = "affichageZonePeage";
    String ADDITIONAL_INFO_LINE_ID = "line_ID";
    String ADDITIONAL_INFO_EVENT_JOURNEY_RUN = "eventJourneyRun";

    String ADDITIONAL_INFO_PRIORITY_CONTRACT = "priority_contract";
    String ADDITIONAL_INFO_CONTRACT_TARIFF = "contractTariff";
    String ADDITIONAL_INFO_CONTRACT_STATUS = "contractStatus";
    String ADDITIONAL_INFO_CONTRACT_DATA_SALE_DATE = "contractDataSaleDate";
    String ADDITIONAL_INFO_CONTRACT_DATA_SALE_DEVICE = "contractDataSaleDevice";
    String ADDITIONAL_INFO_CONTRACT_DATA_SALE_AGENT = "contractDataSaleAgent";
    String ADDITIONAL_INFO_CONTRACT_DATA_PASSENGER_TOTAL = "contractDataPassengerTotal";
    String ADDITIONAL_INFO_CONTRACT_DATA_SOLD_X = "contractDataSoldX";
    String ADDITIONAL_INFO_CONTRACT_DATA_DEBIT_SOLD_X = "contractDataDebitSoldX";
    String ADDITIONAL_INFO_CONTRACT_DATA_PAY_METHOD = "contractDataPayMethod";
    String ADDITIONAL_INFO_CONTRACT_DATA_PRICE_AMOUNT = "contractDataPriceAmount";
    String ADDITIONAL_INFO_CONTRACT_DATA_RECEIPT_DELIVERED = "contractDataReceiptDelivered";
    /**********************/
    /*  COUNTER      **/
    /**********************/

    String ADDITIONAL_INFO_COUNTER = "counter";


    String ADDITIONAL_INFO_CONTRACT_VALIDITY_START_TIME = "contractValidityStartTime";
    String ADDITIONAL_INFO_CONTRACT_VALIDITY_END_TIME = "contractValidityEndTime";
    String ADDITIONAL_INFO_CONTRACT_DATA_END_INHIBITION_DATE = "contractDataEndInhibitionDate";
    String ADDITIONAL_INFO_CONTRACT_VALIDITY_JOURNEYS = "contractValidityJourneys";


    /**
     * Environment label keys, used the same way as the label keys above.
     */
    String ENV_APPLICATION_VERSION_NUMBER = "envApplicationVersionNumber";
    String ENV_NETWORK_ID = "envNetWorkID";
    String ENV_APPLICATION_ISSUER_ID = "envApplicationIssuerId";
    String ENV_APPLICATION_VALIDITY_END_DATE = "envApplicationValidityEndDate";
    String BITMAP_ENV = "bitmapEnv";


    /**********************/
    /*  Data model       **/
    /**********************/

    String HOLDER_BIRTHDATE = "holderBirthDate";
    String HOLDER_PROFILE_BITMAP = "holderProfileBitmap";
    String NB_STATUS = "nbStatus";
    String HOLDER_DATA_BITMAP = "holderDataBitmap";
    String HOLDER_DATA_CARD_STATUS = "holderDataCardStatus";
    String HOLDER_DATA_COMMERCIAL_ID = "holderDataCommercialID";
    String HOLDER_PROFILE_NUMBER = "holderProfileNumber";
    String HOLDER_PROFILE_DATE = "holderProfileDate";
    String HOLDER_DATA_RESIDENCE = "holderDataResidence";
    String HOLDER_PROFILE_NUMBER_1 = "holderProfileNumber_1";
    String HOLDER_PROFILE_DATE_1 = "holderProfileDate_1";
    String HOLDER_PROFILE_NUMBER_2 = "holderProfileNumber_1";
    String HOLDER_PROFILE_DATE_2 = "holderProfileDate_1";
    /**
     * Static, so its single permit is shared by every CardInstance in the process.
     * userPushValidation holds it for a whole refresh-and-store run, so concurrent pushes run one
     * after another.
     */
    public static Semaphore sharedLock = new Semaphore(1);

    /**
     * Keeps the application context rather than the one passed in, both in the static
     * HMPUtils.context (overwritten by each new instance) and for the CacheManager. If this
     * throws, cacheManager stays null, and the methods that use it fall into their own catch
     * blocks.
     */
    public CardInstance(Context context) {
        try {
            HMPUtils.context = context.getApplicationContext();
            cacheManager = new CacheManager(context.getApplicationContext());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * get functions
     */

    public abstract void registerAIDByApplication();

    /**
     * Read by getZonePeageByIds, which treats a null result like an empty list.
     */
    public abstract ArrayList<ZonePeage> getZonePeageArrayList();

    public abstract String getEnvHolderLid();

    public abstract String getContractListLid();

    public abstract String getContractRecord(int index);

    /**
     * This, getCounterRecordNumber and getEventLogRecordNumber set how many CONTRACT, COUNTER and
     * EVENT files createAndFillDumpObjectWithDataFor copies from the cache: one per index, from 0
     * up to the count minus one.
     */
    public abstract int getContractRecordNumber();

    public abstract String getSelectCardCommand();

    public abstract String getReadRecordFirstPartCommand();

    public abstract String getEventLogAPDU(int index);

    public abstract int getEventLogRecordNumber();

    public abstract String getContractFileExecuteAPDUString(int index);

    public abstract String getCounter(int index);

    public abstract int getCounterRecordNumber();

    /**
     * userPushValidation calls this and getInUseTariffInfo with an empty hardwareCardId and every
     * force flag true, and it ignores their return values.
     */
    public abstract TariffDescriptionReturnedData getLoadedTariffList(int serviceId, String hardwareCardId, boolean forceServerResult, boolean forcePassRights, Context context);

    public abstract InUseTariffInfoReturnedData getInUseTariffInfo(int serviceId, String hardwareCardId, boolean forceServerResult, Context context);

    public abstract HMPServiceManagement.TARIFF_TYPE getTypeByTariffID(String tariffId);

    /**
     * Supplies the PDF form read by generateProofOfPurchase. The certificate flag matches the case
     * in which that method also fills the *_sub fields.
     */
    public abstract InputStream getTemplateFormByServiceId(int serviceId, boolean certificate);

    public abstract InfoElementListReturnedData getHolderInformation(int serviceId);

    public abstract ServiceInfoReturnedData getServiceInfo(int serviceId, String nature);

    public abstract InUseTariffInfoReturnedData getInspectionInfo(int serviceId, String inspectionTariffID);


    /**
     * Finds the zone by an exact match on all three ids. The scan covers the whole list without
     * breaking, so the last matching entry wins. With no match it builds a fallback whose line
     * label is the route number as text and whose zone label is empty: ids (1, 42, 7) with no
     * match give affichageLigne "42". Returns null only when an exception is caught.
     */
    protected ZonePeage getZonePeageByIds(int eventCodeId, int eventRouteNumber, int eventLocationId) {
        try {
            ZonePeage zonePeage = null;
            if (getZonePeageArrayList() != null) {
                for (ZonePeage z : getZonePeageArrayList()) {
                    if (z.eventCodeId == eventCodeId && z.eventRouteNumber == eventRouteNumber && z.eventLocationId == eventLocationId) {
                        zonePeage = z;
                    }
                }
            }

            if(zonePeage == null){
                zonePeage = new ZonePeage(
                        eventCodeId,
                        eventRouteNumber,
                        String.valueOf(eventRouteNumber),
                        eventLocationId,
                        ""
                        );
            }
            return zonePeage;

        } catch (Exception e) {
            HMPUtils.writeLog("getZonePeageByIds", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "getZonePeageByIds", ExceptionType.UNKNOWN);
        }
        return null;
    }

    /**
     * Inner, non-static class, so each instance is tied to its CardInstance. It pairs the three
     * event ids with the two display labels affichageLigne and affichageZonePeage.
     */
    protected class ZonePeage {
        protected int eventCodeId;
        protected int eventRouteNumber;
        protected String affichageLigne;
        protected int eventLocationId;
        protected String affichageZonePeage;

        protected ZonePeage(int eventCodeId, int eventRouteNumber, String affichageLigne, int eventLocationId, String affichageZonePeage) {
            this.eventCodeId = eventCodeId;
            this.eventRouteNumber = eventRouteNumber;
            this.affichageLigne = affichageLigne;
            this.eventLocationId = eventLocationId;
            this.affichageZonePeage = affichageZonePeage;
        }
    }

    /**
     * Builds a receipt PDF for one purchase and returns its path, or null. It looks up the tariff
     * and the purchase in the cache, fills the template's AcroForm fields, flattens them and
     * writes the file. The nature argument must parse as an int. A missing purchase returns null
     * before any file is opened. A missing tariff, an empty or non-hex serial number or an I/O
     * error throws, is caught, and also returns null.
     */
    protected String generateProofOfPurchase(int serviceId, String nature, String tariffId, long transactionNumber) {
        try {
            TariffElement tariffElement = cacheManager.getTariffElementById(tariffId, Integer.parseInt(nature));
            PurchasedTariff purchasedTariff = cacheManager.getPurchasedTariffByTransactionNumber(Integer.parseInt(nature), transactionNumber);
            if (purchasedTariff == null) {
                return null;
            }
            String serialNumber = "";
            // Only a non-empty serial replaces the empty default, and that empty default still
            // reaches Long.parseLong below, where it throws.
            if (purchasedTariff.serial_number != null && !purchasedTariff.serial_number.isEmpty()) {
                serialNumber = purchasedTariff.serial_number;
            }

            UserInformation userInformation = cacheManager.getUserInformation();
            // tariffElement is dereferenced here, so an unknown tariff id ends in the catch block.
            InputStream templatePdf = getTemplateFormByServiceId(serviceId, tariffElement.certificate);
            PdfReader reader = new PdfReader(templatePdf);
            File fileDir = null;
            // From API 28 (P) the receipt goes to the app-specific external Downloads directory of
            // MainApp.libContext. Older versions write to the shared public Downloads directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                fileDir = MainApp.libContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            } else {
                fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }

            // getExternalFilesDir can return null when external storage is unavailable. mkdirs is
            // then skipped, and new File(null, name) resolves the bare file name as a relative
            // path.
            if (fileDir != null) {
                fileDir.mkdirs();
            }

            HMPUtils.Log("generateProofOfPurchase", "fileDir = " + fileDir);

            // sfdf goes into the file name, and sfdfrcpt puts date and time on two lines in the
            // receipt's date field. sfdf2 is the plain day/month/year form used for the *_sub
            // fields and the contract dates.
            SimpleDateFormat sfdf = new SimpleDateFormat("-yyyy-MM-dd-HH'h'mm", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
            SimpleDateFormat sfdfrcpt = new SimpleDateFormat("dd/MM/yyyy \n HH'h'mm", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
            SimpleDateFormat sfdf2 = new SimpleDateFormat("dd/MM/yyyy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);


            // A purchase of tariff "Pass" made at 14:05 gives a name ending
            // "-Justificatif-Pass-yyyy-MM-dd-14h05.pdf". Two purchases of the same tariff in the
            // same minute share a name, and FileOutputStream overwrites the earlier file.
            String fileName = cacheManager.getUser().getLogin() + "-Justificatif-" + purchasedTariff.name + sfdf.format(purchasedTariff.purchaseDate) + ".pdf";
            File file = new File(fileDir, fileName);

            FileOutputStream outputStream = new FileOutputStream(file);
            // PdfStamper copies the template from reader into outputStream. Fields are edited
            // through its AcroFields and written out when the stamper is closed.
            PdfStamper stamper = new PdfStamper(reader, outputStream);
            AcroFields form = stamper.getAcroFields();

            form.setField("txt_date", sfdfrcpt.format(purchasedTariff.purchaseDate));


            // The serial number is read as hexadecimal and printed in decimal, so "1A2B" becomes
            // "6699".
            long secondnum = Long.parseLong(serialNumber, 16);
            form.setField("txt_num_calypso", String.valueOf(secondnum));
            form.setField("txt_produit", purchasedTariff.name);
            form.setField("txt_transaction", String.valueOf(purchasedTariff.transactionNumber));
            // Amounts use DecimalFormat("0.00") in the default locale, so the decimal separator
            // follows the device: 12.5 prints as "12,50" or "12.50".
            form.setField("txt_prix", (new DecimalFormat("0.00").format(purchasedTariff.price)) + " " + purchasedTariff.currency);
            form.setField("description_2", (purchasedTariff.paymentMethod == null) ? " - " : purchasedTariff.paymentMethod);
            form.setField("libelle_2", "Paiement par");
            double totalPriceHT;

            // With a coupon, the code is shown, and when discount is positive the discount and the
            // discounted price are shown too. The pre-tax total is then based on discountedPrice
            // instead of price.
            if (purchasedTariff.couponCode != null && !purchasedTariff.couponCode.isEmpty()) {
                form.setField("libelle_1", "Coupon");
                form.setField("description_1", purchasedTariff.couponCode);

                if (purchasedTariff.discount > 0) {
                    // The bare dash replaces the amount only when the formatted value equals the
                    // comma-separated zero string, which needs a comma locale and an amount that
                    // rounds to zero.
                    form.setField("reduction", ((new DecimalFormat("0.00").format(purchasedTariff.discount).equals("0,00")) ? " - " : " - " + new DecimalFormat("0.00").format(purchasedTariff.discount)) + " " + purchasedTariff.currency);

                    form.setField("txt_prix_reduit", ((new DecimalFormat("0.00").format(purchasedTariff.discountedPrice).equals("0,00")) ? " - " : new DecimalFormat("0.00").format(purchasedTariff.discountedPrice)) + " " + purchasedTariff.currency);
                }
                // discountedPrice 8.00 with vatAmount 1.33 gives 6.67.
                totalPriceHT = purchasedTariff.discountedPrice - purchasedTariff.vatAmount;
            } else {
                // price 10.00 with vatAmount 1.67 gives 8.33.
                totalPriceHT = (purchasedTariff.price) - purchasedTariff.vatAmount;
            }

            // A dash is printed when the pre-tax total equals the full price; without a coupon
            // that means vatAmount is exactly 0. Otherwise the total is rounded to two places
            // before formatting.
            form.setField("txt_ht", ((totalPriceHT == purchasedTariff.price) ? " - " : new DecimalFormat("0.00").format(HMPUtils.round(totalPriceHT, 2))) + " " + purchasedTariff.currency);
            form.setField("txt_tva", ((new DecimalFormat("0.00").format(purchasedTariff.vatAmount).equals("0,00")) ? " - " : new DecimalFormat("0.00").format(purchasedTariff.vatAmount)) + " " + purchasedTariff.currency);

            // Certificate tariffs also fill the subscriber copy: capitalised name, email, decimal
            // serial, product and the contract validity dates.
            if (tariffElement.certificate) {
                form.setField("txt_name_firstname_sub", capitalize(userInformation.name) + " " + (capitalize(userInformation.firstName)));
                form.setField("txt_name_firstname_2_sub", capitalize(userInformation.name) + " " + capitalize(userInformation.firstName));
                form.setField("txt_mail_sub", String.format("%s", userInformation.email));
                form.setField("txt_num_calypso_sub", String.valueOf(secondnum));
                form.setField("txt_date_sub", sfdf2.format(purchasedTariff.purchaseDate));
                form.setField("txt_num_calypso", String.valueOf(secondnum));
                form.setField("txt_produit_sub", purchasedTariff.name);

                form.setField("txt_contract_start_date", sfdf2.format(purchasedTariff.contractValidityStartDate));


                // A missing end date is derived as purchaseDate plus duration - 1 days, so a
                // 30-day tariff ends 29 days after purchase, counting the purchase day as day one.
                // The derived start and end dates are saved back through setDatesPurchasedHistory,
                // so the cached purchase keeps them.
                if (purchasedTariff.contractValidityEndDate == null) {
                    purchasedTariff.contractValidityEndDate = new Date(purchasedTariff.purchaseDate.getTime() + TimeUnit.DAYS.toMillis(tariffElement.duration - 1));
                    cacheManager.setDatesPurchasedHistory(transactionNumber, sfdf2.format(purchasedTariff.contractValidityStartDate), sfdf2.format(purchasedTariff.contractValidityEndDate));
                }

                form.setField("txt_contract_end_date", sfdf2.format(purchasedTariff.contractValidityEndDate));
                form.setField("txt_prix_sub", (new DecimalFormat("0.00").format(purchasedTariff.price)) + " " + purchasedTariff.currency);
                form.setField("txt_ht_sub", ((totalPriceHT == purchasedTariff.price) ? " - " : new DecimalFormat("0.00").format(HMPUtils.round(totalPriceHT, 2))) + " " + purchasedTariff.currency);
                form.setField("txt_tva_sub", ((new DecimalFormat("0.00").format(purchasedTariff.vatAmount).equals("0,00")) ? " - " : new DecimalFormat("0.00").format(purchasedTariff.vatAmount)) + " " + purchasedTariff.currency);
            }

            // Flattening turns the filled fields into fixed page content, so the saved receipt is
            // no longer an editable form.
            stamper.setFormFlattening(true);
            stamper.close();

            reader.close();
            return file.getPath();
        } catch (Exception e) {
            HMPUtils.writeLog("generateProofOfPurchase", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "generateProofOfPurchase", ExceptionType.UNKNOWN);
            return null;
        }
    }


    /**
     * Lowercases the text, then uppercases the first letter at the start and after each space, '.'
     * or apostrophe; hyphens and digits do not start a new word. "saint-jean d'ici" becomes
     * "Saint-jean D'Ici", and "3RD" becomes "3Rd". A null argument throws inside the try and
     * yields "".
     */
    protected String capitalize(final String line) {
        try {
            char[] chars = line.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                // found records that the current word already has its capital letter.
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') {
                    found = false;
                }
            }
            return String.valueOf(chars);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "capitalize", ExceptionType.UNKNOWN);
        }
        return "";
    }

    /**
     * Builds a card image from CardValidationCacheManager: one FileData per cached file, each with
     * a freshly generated id and the dump's id as its owner. Files are added in a fixed order:
     * environment and holder, best contract list, then contracts, counters and events. Returns
     * null if any step throws.
     */
    protected Dump createAndFillDumpObjectWithDataFor(int serviceId, int dumpKind) {

        try {
            String cardSerialNumberStr = CardValidationCacheManager.Companion.getInstance().getLastPartOfSerialNumberFromCache();

            String interTouchId;
            // Formats the current instant in UTC with a literal Z suffix. It then goes through
            // getFormattedStringDate with the same pattern on both sides before being stored as
            // the dump's validation date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            String eventTimeStamp = simpleDateFormat.format(new Date());

            // A null user makes this call throw, and the method then returns null.
            interTouchId = cacheManager.getUser().getCustomerId();

            String validityStartDate = HMPUtils.getFormattedStringDate(eventTimeStamp, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'");


            Dump dump = new Dump(
                    StringExtensionKt.createUniqueIdV4(), //String dumpId,
                    serviceId, //int serviceId,
                    validityStartDate,//String validationDate,//
                    dumpKind,//int dumpKind,
                    cardSerialNumberStr, //String calypsoNumber,
                    new ArrayList<FileData>(), //List<FileData> cardImage,
                    interTouchId //String interTouchId
            );


            //Environment and Holder Data (ENV_HOLDER)
            dump.getCardImage().add(new FileData(StringExtensionKt.createUniqueIdV4(), dump.getDumpId(), 1, FileUsage.ENV_HOLDER.getValue(), LidFiles.LID_ENV.getValue(), CardValidationCacheManager.Companion.getInstance().getEnvironmentAndHolderDataFromCache(), EfTypes.LINEAR_FILE.getValue()));


            //Best Contract List(BEST_CONTRACT)
            dump.getCardImage().add(new FileData(StringExtensionKt.createUniqueIdV4(), dump.getDumpId(), 1, FileUsage.BEST_CONTRACT.getValue(), LidFiles.LID_CONTRACTS_LIST.getValue(), CardValidationCacheManager.Companion.getInstance().getBestContractsDataFromCache(), EfTypes.LINEAR_FILE.getValue()));


            //contrat(s) (présents dans la puce) (CONTRACT) (1->x)
            for (int index = 0; index < getContractRecordNumber(); index++) {
                // Record numbers are 1-based: cache index 0 becomes record 1.
                dump.getCardImage().add(new FileData(StringExtensionKt.createUniqueIdV4(), dump.getDumpId(), index + 1, FileUsage.CONTRACT.getValue(), LidFiles.LID_CONTRACT.getValue(), CardValidationCacheManager.Companion.getInstance().getContractDataFromCacheFor(index), EfTypes.LINEAR_FILE.getValue()));
            }

            //counter(s) (s'il y en a)(COUNTER)(1->x)
            for (int index = 0; index < getCounterRecordNumber(); index++) {
                // Counter records are typed as COUNTERS_FILE, unlike the linear contract files.
                dump.getCardImage().add(new FileData(StringExtensionKt.createUniqueIdV4(), dump.getDumpId(), index + 1, FileUsage.COUNTER.getValue(), LidFiles.LID_COUNTER.getValue(), CardValidationCacheManager.Companion.getInstance().getCounterDataFromCacheFor(index), EfTypes.COUNTERS_FILE.getValue()));
            }

            //validation(s) (EVENT) (1->x)
            for (int index = 0; index < getEventLogRecordNumber(); index++) {
                // Events are typed as a cyclic file. Index 0 is the same entry that
                // createAndFillValidationObjectFor stores as rawEventData and that
                // userPushValidation compares against.
                dump.getCardImage().add(new FileData(StringExtensionKt.createUniqueIdV4(), dump.getDumpId(), index + 1, FileUsage.EVENT.getValue(), LidFiles.LID_EVENT.getValue(), CardValidationCacheManager.Companion.getInstance().getEventDataFromCacheFor(index), EfTypes.CYCLIC_FILE.getValue()));
            }
            return dump;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "createAndFillDumpObjectWithDataFor", ExceptionType.UNKNOWN);
            return null;
        }
    }

    /**
     * Builds a Validation from the cached in-use tariff and the cached loaded-tariff list. Returns
     * null when either is missing or when an unguarded step throws. Contract fields come from the
     * loaded tariff whose id matches the in-use tariff, and event fields come from the in-use
     * tariff's additionalInfo. A dump of kind 3 is attached when it can be built.
     */
    Validation createAndFillValidationObjectFor(int serviceId) {

        try {
            Validation validation = new Validation();
            validation.setServiceId(serviceId);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The creation date is the UTC calendar day, so near midnight it can differ from the
            // device's local date.
            validation.setValidationCreationDate(simpleDateFormat.format(new Date()));


            InUseTariffInfoReturnedData inUseTariffInfoReturnedData = CardValidationCacheManager.Companion.getInstance().getInUseTariffFromCache();
            TariffDescriptionReturnedData tariffDescriptionReturnedData = CardValidationCacheManager.Companion.getInstance().getLoadedTariffFromCache();

            if (inUseTariffInfoReturnedData != null && tariffDescriptionReturnedData != null) {

                validation.setTariffId(inUseTariffInfoReturnedData.tariff.id);
                validation.setCalypsoNumber(CardValidationCacheManager.Companion.getInstance().getLastPartOfSerialNumberFromCache());


                //Last event validation
                validation.setRawEventData(CardValidationCacheManager.Companion.getInstance().getEventDataFromCacheFor(0));

                // The scan runs without a break, so if several loaded tariffs share the id the
                // last one is used. No match leaves every contract field unset.
                LoadedTariff mainLoadedTariff = null;
                for (LoadedTariff loadedTariff : tariffDescriptionReturnedData.tariffDescriptionList) {
                    if (loadedTariff.tariff.id.equals(validation.getTariffId())) {
                        mainLoadedTariff = loadedTariff;
                    }
                }

                String contractValidityStartDate = "";
                String contractValidityEndDate = "";
                if (mainLoadedTariff != null) {

                    for (InfoElement infoElement : mainLoadedTariff.tariffInformationList) {
                        if (infoElement.label.equals(ADDITIONAL_INFO_CONTRACT_SERIAL_NUMBER)) {
                            validation.setContractSerialNumber(infoElement.value);
                        } else if (infoElement.label.equals(ADDITIONAL_INFO_CONTRACT_VALIDITY_START_DATE)) {
                            contractValidityStartDate = infoElement.value;
                        } else if (infoElement.label.equals(ADDITIONAL_INFO_CONTRACT_VALIDITY_END_DATE)) {
                            contractValidityEndDate = infoElement.value;
                        } else if (infoElement.label.equals(ADDITIONAL_INFO_COUNTER_REMAINING_TICKETS)) {
                            // A non-numeric ticket count throws here, outside the inner try
                            // blocks, and makes the whole method return null.
                            validation.setCounterCount(Integer.parseInt(infoElement.value));
                        } else if (infoElement.label.equals(ADDITIONAL_INFO_CONTRACT_PROVIDER)) {
                            validation.setContractProvider(infoElement.value);
                        }
                    }
                }
                // Each date is reformatted in its own try, so a badly formatted value leaves only
                // that field unset. Contract dates go from the UTC ISO form to dd/MM/yy.
                try {
                    if (contractValidityStartDate != null && !contractValidityStartDate.equals("")) {
                        contractValidityStartDate = HMPUtils.getFormattedStringDate(contractValidityStartDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yy");
                        validation.setContractValidityStartDate(contractValidityStartDate);
                    }
                }catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e, "createAndFillValidationObjectFor", ExceptionType.UNKNOWN);
                }

                try {
                    if (contractValidityEndDate != null && !contractValidityEndDate.equals("")) {
                        contractValidityEndDate = HMPUtils.getFormattedStringDate(contractValidityEndDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yy");
                        validation.setContractValidityEndDate(contractValidityEndDate);
                    }
                }catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e, "createAndFillValidationObjectFor", ExceptionType.UNKNOWN);
                }

                //event_data_date_first_stamp et event_data_time_first_stamp
                String eventDataDateFirstStamp = "";
                String eventDataTimeFirstStamp = "";
                String eventDateStamp = "";

                // Event labels are copied straight into the validation, with two exceptions. The
                // date stamps are held back for reformatting below, and the time stamps go through
                // getTimeWithSeconds. If a label repeats, the later value wins.
                for (InfoElement infoElement : inUseTariffInfoReturnedData.additionalInfo) {
                    if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_DATE_STAMP)) {
                        eventDateStamp = infoElement.value;
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_TIME_STAMP)) {
                        validation.setEventTimeStamp(HMPUtils.getTimeWithSeconds(infoElement.value));
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_CODE)) {
                        validation.setEventCode(infoElement.value);
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_RESULT)) {
                        validation.setEventResult(infoElement.value);
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_SERVICE_PROVIDER)) {
                        validation.setEventServiceProvider(infoElement.value);
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_LOCATION_ID)) {
                        validation.setEventLocationId(infoElement.value);
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_ROUTE_NUMBER)) {
                        validation.setEventRouteNumber(infoElement.value);
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_VEHICULE_ID)) {
                        validation.setEventVehicleId(infoElement.value);
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_JOURNEY_INTERCHANGE)) {
                        validation.setEventJourneyInterchanges(infoElement.value);
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_TOTAL_JOURNEYS)) {
                        validation.setEventTotalJourneys(infoElement.value);
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_CONTRACT_POINTER)) {
                        validation.setEventContractPointer(infoElement.value);
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_DATA_DATE_FIRST_STAMP)) {
                        eventDataDateFirstStamp = infoElement.value;
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_DATA_TIME_FIRST_STAMP)) {
                        eventDataTimeFirstStamp = HMPUtils.getTimeWithSeconds(infoElement.value);
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_DATA_SIMULATION)) {
                        validation.setEventDateSimulation(infoElement.value);
                    } else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_DATA_ROUTE_DIRECTION)) {
                        validation.setEventDataRouteDirection(infoElement.value);
                    }else if (infoElement.label.equals(ADDITIONAL_INFO_EVENT_JOURNEY_RUN)) {
                        validation.setEventJourneyRun(infoElement.value);
                    }
                }

                try {
                // Event dates arrive as yyyy-MM-dd and are stored as dd/MM/yy.
                if (eventDateStamp != null && !eventDateStamp.equals("")) {
                    eventDateStamp = HMPUtils.getFormattedStringDate(eventDateStamp, "yyyy-MM-dd", "dd/MM/yy");
                    validation.setEventDateStamp(eventDateStamp);
                   }
                }catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e, "createAndFillValidationObjectFor", ExceptionType.UNKNOWN);
                }

                try {
                if (eventDataDateFirstStamp != null && !eventDataDateFirstStamp.isEmpty()) {
                    eventDataDateFirstStamp = HMPUtils.getFormattedStringDate(eventDataDateFirstStamp, "yyyy-MM-dd", "dd/MM/yy");
                    validation.setEventDataDateFirstStamp(eventDataDateFirstStamp);
                   }
                }catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e, "createAndFillValidationObjectFor", ExceptionType.UNKNOWN);
                }
                try {
                if (eventDataTimeFirstStamp != null && !eventDataTimeFirstStamp.isEmpty()) {
                    validation.setEventDataTimeFirstStamp(eventDataTimeFirstStamp);
                }
                  }catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e, "createAndFillValidationObjectFor", ExceptionType.UNKNOWN);
                }

                // An empty result, or one that parses to 0, counts as SUCCESS, and any other
                // number counts as FAILURE: "0" is success and "5" is failure. A non-numeric
                // result throws, and the method returns null.
                if (validation.getEventResult().isEmpty() || Integer.parseInt(validation.getEventResult()) == 0) {
                    validation.setValidationType(ValidationKind.SUCCESS.getCode());
                } else {
                    validation.setValidationType(ValidationKind.FAILURE.getCode());
                }

                //fill dump
                Dump dump = createAndFillDumpObjectWithDataFor(serviceId, 3);
                // If no dump can be built, the validation is still returned without one, and
                // userPushValidation then stores nothing.
                if (dump != null) {
                    validation.setDumpId(dump.getDumpId());
                    validation.setDump(dump);
                }

                return validation;
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "createAndFillValidationObjectFor", ExceptionType.UNKNOWN);
        }
        return null;
    }


    /**
     * Returns at once and does the work on a new thread that holds sharedLock. The thread
     * refreshes tariff data and cancels pending sync work. It skips creating a record when the
     * newest stored validation has the same raw event as cache entry 0; otherwise it builds a
     * validation and stores its dump and the validation. Each path that ends normally enqueues the
     * periodic sync again.
     */
    public void userPushValidation(final int serviceId, final Context context) {
        try {
            new Thread() {
                public void run() {
                    try {
                        // Blocks until no push on any instance holds the permit. The permit is
                        // released in finally.
                        sharedLock.acquire();
                        StringExtensionKt.toDebug("USER PUSH VALIDATION CALL REFRESH FOR LOADEDTARIFFLIST", "VALIDATION CACHE");
                        // Both refreshes run before any cache read below, with the force flags set
                        // and an empty hardware id.
                        getLoadedTariffList(serviceId, "", true, true, context);
                        StringExtensionKt.toDebug("USER PUSH VALIDATION CALL REFRESH FOR get in use tariff info", "VALIDATION CACHE");
                        getInUseTariffInfo(serviceId, "", true, context);

                        Log.e("TAG_TEST_FOREGROUND", "START USER PUSH VALIDATION");
                        // Pending work tagged with this string is cancelled here and scheduled
                        // again before the run ends normally.
                        WorkManager
                                .getInstance(context)
                                .cancelAllWorkByTag("WORKER_TAG_SYNC_VALIDATION_DATA_WITH_SERVER");

                        Log.e("TAG_TEST_FOREGROUND", "AFTER WORK MANAGER");

                        Log.e("TAG_TEST_FOREGROUND", "PASSED CARD COMMAND");

                        // check condition precedent


                        if (Repository.Companion.getInstance().getLastValidation(serviceId) != null) {

                            // These calls only log. An error here is reported, and the run
                            // continues to the real check below.
                            try {

                                Log.e("TAG_TEST_FOREGROUND", " PRECEDENTE VALIDATION : " + Repository.Companion.getInstance().getLastValidation(serviceId).toString());


                                Log.e("TAG_TEST_FOREGROUND", "PRECEDENT RAW EVENT DATA VALIDATION : " + Repository.Companion.getInstance().getLastValidation(serviceId).getRawEventData());

                                Log.e("TAG_TEST_FOREGROUND", "EVENT DATA ACTUEL : " + CardValidationCacheManager.Companion.getInstance().getEventDataFromCacheFor(0));
                            }catch (Exception e) {
                                ExceptionExtensionKt.toTreat(e, "userPushValidation", ExceptionType.UNKNOWN);
                            }

                        }

                        try{
                        // When the newest stored validation's rawEventData equals the current
                        // event record 0, the cached event has not changed since that validation.
                        // No new validation is made, and only the sync work is rescheduled. If
                        // this check throws, the run goes on to create one.
                        if (Repository.Companion.getInstance().getLastValidation(serviceId) != null && Repository.Companion.getInstance().getLastValidation(serviceId).getRawEventData().equals(CardValidationCacheManager.Companion.getInstance().getEventDataFromCacheFor(0))) {
                            // REPLACE swaps any existing work of the same unique name for this
                            // request. 15 minutes is the shortest interval WorkManager allows for
                            // periodic work, and each run waits for a connected network.
                            WorkManager
                                    .getInstance(context)
                                    .enqueueUniquePeriodicWork("WORKER_TAG_SYNC_VALIDATION_DATA_WITH_SERVER", ExistingPeriodicWorkPolicy.REPLACE, //Existing Periodic Work policy
                                            new PeriodicWorkRequest.Builder(SyncLocalValidationDataWithServerWorker.class, 15L, TimeUnit.MINUTES)
                                                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                                    .build());
                            return;
                        }
                        }
                        catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e, "userPushValidation", ExceptionType.UNKNOWN);
                        }
                        Log.e("TAG_TEST_FOREGROUND", "PASSED IF CONDITION");

                        Validation validation = createAndFillValidationObjectFor(serviceId);
                        if (validation != null && validation.getDump() != null) {
                            Log.e("TAG_TEST_FOREGROUND", "PASSED VALIDATION");
                            // The dump is stored before the validation that carries its id.
                            Repository.Companion.getInstance().insertDump(validation.getDump());
                            Log.e("TAG_TEST_FOREGROUND", "DUMP INSERTED");
                            Repository.Companion.getInstance().insertValidation(validation);
                            Log.e("TAG_TEST_FOREGROUND", "VALIDATION INSERTED");
                            WorkManager
                                    .getInstance(context)
                                    .enqueueUniquePeriodicWork("WORKER_TAG_SYNC_VALIDATION_DATA_WITH_SERVER", ExistingPeriodicWorkPolicy.REPLACE, //Existing Periodic Work policy
                                            new PeriodicWorkRequest.Builder(SyncLocalValidationDataWithServerWorker.class, 15L, TimeUnit.MINUTES)
                                                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                                    .build());
                            return;
                        } else {
                            // With no validation or no dump nothing is stored, but the sync is
                            // still rescheduled.
                            WorkManager
                                    .getInstance(context)
                                    .enqueueUniquePeriodicWork("WORKER_TAG_SYNC_VALIDATION_DATA_WITH_SERVER", ExistingPeriodicWorkPolicy.REPLACE, //Existing Periodic Work policy
                                            new PeriodicWorkRequest.Builder(SyncLocalValidationDataWithServerWorker.class, 15L, TimeUnit.MINUTES)
                                                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                                    .build());
                            return;
                        }

                    } catch (Exception e) {
                        Log.e("TAG_TEST_FOREGROUND", "ERROR=" + e.toString());
                        ExceptionExtensionKt.toTreat(e, "userPushValidation", ExceptionType.UNKNOWN);
                    } finally {
                        // Releases the permit however the run ended.
                        sharedLock.release();
                    }


                }
            }.start();
        } catch (Exception e) {
            // Only a failure to start the thread lands here; errors inside the run go to the
            // thread's own catch.
            Log.e("TAG_TEST_FOREGROUND", "ERROR=" + e.toString());
            ExceptionExtensionKt.toTreat(e, "userPushValidation", ExceptionType.UNKNOWN);
        }
    }

}
