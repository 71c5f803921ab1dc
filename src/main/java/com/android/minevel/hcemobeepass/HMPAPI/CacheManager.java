/*
 * Stores the app's local data in SQLite and reads it back. That data is one user row and one
 * holder-information row (both kept at id 0), plus per-service identifiers and information, the
 * tariff catalogue and the purchase history. Each database call builds its own HMPDatabase helper
 * from the stored application context, runs one query or write, and closes the database before it
 * returns, so no cursor or connection outlives a call. Reads turn the current cursor row into an
 * object through the private create...FromCursor builders. Writes build ContentValues and pick
 * insert or update from a separate does...Exist query. A purchase row is inserted with state 0,
 * then filled in by updateLoadPurchasedHistory and setDatesPurchasedHistory, and finally set by
 * setStatePurchasedHistory, with every step matched on transaction_number.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.FensaLio.WebServices.Service.TariffLoadRecapType;
import com.android.minevel.hcemobeepass.HMPTypes.PurchasedTariff;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceInformation;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceInformationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.Tariff;
import com.android.minevel.hcemobeepass.HMPTypes.TariffElement;
import com.android.minevel.hcemobeepass.HMPTypes.TariffWithDiscount;
import com.android.minevel.hcemobeepass.HMPTypes.UserInformation;
import com.android.digimobee.hcemobeepass.MainApp;
import eu.zensarel.nfcniceticket.R;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps no rows in memory: every read goes back to the database, so two calls can return different
 * data if a write happens between them. Failures are passed to ExceptionExtensionKt.toTreat and
 * become null, false or an empty result instead of being thrown to callers.
 */
public class CacheManager {

    /**
     * Application context, used only to build a fresh HMPDatabase helper in every method.
     */
    private Context context;

    public CacheManager(Context context) {
        this.context = context.getApplicationContext();
        // HMPUtils.context is static, so each new CacheManager overwrites it for all other code
        // that reads it.
        HMPUtils.context = context.getApplicationContext();
    }


    /**
     * public User getUser()
     * Get an user from the Database
     *
     * @return User
     */
    public User getUser() {
        // Returns the user row with id 0, or null when the row is missing, when the read fails, or
        // when createUserFromCursor returns null. The outer try covers helper creation and
        // getWritableDatabase, which run before the inner try and so are outside its finally.
        try {
            User user;
            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;

            try {
                // The transaction is begun but never marked successful, so endTransaction rolls it
                // back. For this read-only SELECT nothing is discarded; the same pattern brackets
                // every query in this class.
                db.beginTransaction();

                // Only id 0 is ever looked up, and insertUser only writes that id, so hmp_user is
                // used as a single-row store.
                cur = db.rawQuery("SELECT * FROM hmp_user WHERE id = ?", new String[]{"0"});

                if (cur != null && cur.moveToFirst()) {
                    user = createUserFromCursor(cur);
                } else {
                    // Returning from inside the try still runs the finally block, so the
                    // transaction is ended and the cursor and database are closed on this path
                    // too.
                    return null;
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e, "getUser", ExceptionType.DATABASE);
                return null;
            } finally {
                // endTransaction must run while the database is still open, so it comes before
                // db.close(). The cursor is closed before the database it reads from.
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return user;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getUser", ExceptionType.DATABASE);
            return null;
        }
    }

    /**
     * protected UserInformation getUserInformation()
     * Get the UserInformation from the Database
     *
     * @return UserInformation
     */
    protected UserInformation getUserInformation() {
        // Reads the holder-information row with id 0. Unlike getUser, a failure in the query or in
        // createUserInformationFromCursor is only reported, and the still-null userInformation is
        // returned. For example, a birthDate string not in dd/MM/yyyy form raises ParseException.
        // Callers therefore get the same null for a failed read as for a missing row.
        try {
            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            UserInformation userInformation = null;
            Cursor cur = null;

            try {
                db.beginTransaction();
                cur = db.rawQuery("SELECT * FROM hmp_user_information WHERE id = ?", new String[]{String.valueOf(0)});

                if (cur != null && cur.moveToFirst())
                    userInformation = createUserInformationFromCursor(cur);

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.getUserInformation", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "getUserInformation", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return userInformation;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getUserInformation", ExceptionType.DATABASE);
            return null;
        }
    }


    /**
     * protected String getSerialNumber(int idService)
     * Get the serial Number from the Database
     *
     * @param idService idService
     * @return String (Serial Number)
     */
    protected String getSerialNumber(int idService) {
        // Looks up the first hmp_serviceIdentifier row for idService and returns its
        // serial_number. The result is null when there is no row, when the column is null, or when
        // createServiceIdentifierFromCursor caught an exception and returned null. The
        // serviceIdentifier null check below covers that last case.
        try {
            String serial_number = null;
            ServiceIdentifier serviceIdentifier = null;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;

            try {
                db.beginTransaction();
                //Get serviceIdentifier from the service id
                cur = db.rawQuery("SELECT * FROM hmp_serviceIdentifier WHERE id_service = ?", new String[]{String.valueOf(idService)});

                //If exists
                if (cur != null && cur.moveToFirst()) {
                    serviceIdentifier = createServiceIdentifierFromCursor(cur);
                }

                //If not null, get the serial number
                if (serviceIdentifier != null)
                    serial_number = serviceIdentifier.serial_number;

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.getSerialNumber", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "getSerialNumber", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return serial_number;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getSerialNumber", ExceptionType.DATABASE);
            return null;
        }
    }


    /**
     * protected ServiceIdentifier[] getServiceIndentifierList()
     * Get a list of serviceIdentifier from the Database
     *
     * @return array of ServiceIdentifier
     */
    protected ServiceIdentifier[] getServiceIndentifierList() {
        // Returns every stored service identifier in cursor order, or null in three cases. Those
        // cases are an empty table (the array is created only after moveToFirst succeeds), a
        // failed query, or a failed helper creation. Callers must treat null as "none" and cannot
        // rely on an empty array; getPurchasedHistory behaves differently.
        try {

            ServiceIdentifier[] serviceIdentifierArray = null;
            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            Cursor cur = null;

            try {
                db.beginTransaction();
                cur = db.rawQuery("SELECT * FROM hmp_serviceIdentifier", new String[]{});

                //If exist, create the array of ServiceIdentifier
                if (cur != null && cur.moveToFirst()) {

                    // The array is sized from getCount before iterating. The loop stops at
                    // whichever comes first, the array length or the end of the cursor: with 3
                    // rows it fills indexes 0, 1 and 2, then exits when moveToNext fails after the
                    // third.
                    serviceIdentifierArray = new ServiceIdentifier[cur.getCount()];

                    for (int i = 0; i < serviceIdentifierArray.length; i++) {
                        // An entry can be null when createServiceIdentifierFromCursor caught an
                        // exception for that row.
                        serviceIdentifierArray[i] = createServiceIdentifierFromCursor(cur);
                        if (!cur.moveToNext())
                            break;
                    }
                }
            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.getServiceIndentifierList", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "getServiceIndentifierList", ExceptionType.DATABASE);
                return null;
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return serviceIdentifierArray;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getServiceIndentifierList", ExceptionType.DATABASE);
            return null;
        }
    }


    /**
     * protected ServiceInformation getServiceInformationByServiceId(int idService)
     * Get ServiceInformation from the database by using the id Service
     *
     * @param idService idService
     * @return ServiceInformation
     */
    protected ServiceInformation getServiceInformationByServiceId(int idService) {
        // Returns the hmp_serviceInfo row for idService as a ServiceInformation, built by
        // createServiceInformationFromCursor. It returns null when no row exists or on any
        // failure. The columns read back are the ones insertServiceInformation writes.
        try {
            ServiceInformation serviceInformation = null;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;

            try {
                db.beginTransaction();
                cur = db.rawQuery("SELECT * FROM hmp_serviceInfo WHERE id_service = ?", new String[]{String.valueOf(idService)});

                //If exist, get the ServiceInformation
                if (cur != null && cur.moveToFirst())
                    serviceInformation = createServiceInformationFromCursor(cur);

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.getSerialNumber", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "getServiceInformationByServiceId", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return serviceInformation;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getServiceInformationByServiceId", ExceptionType.DATABASE);
            return null;
        }
    }


    /**
     * public ServiceIdentifier getServiceIdentifierByServiceID(int idService)
     * Get the serviceIdentifier from the Database
     *
     * @param idService idService
     * @return ServiceIdentifier
     */
    public ServiceIdentifier getServiceIdentifierByServiceID(int idService) {
        // Runs the same query as getSerialNumber but returns the whole ServiceIdentifier. That
        // includes service_status from setServiceDatabaseStatus and the instance and application
        // ids from insertServiceIdentifierDB or updateService.
        try {
            ServiceIdentifier serviceIdentifier = null;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;

            try {
                db.beginTransaction();
                //Get serviceIdentifier from the service id
                cur = db.rawQuery("SELECT * FROM hmp_serviceIdentifier WHERE id_service = ?", new String[]{String.valueOf(idService)});

                //If exists
                if (cur != null && cur.moveToFirst())
                    serviceIdentifier = createServiceIdentifierFromCursor(cur);


            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.getServiceIdentifierByServiceID", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "getServiceIdentifierByServiceID", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return serviceIdentifier;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getServiceIdentifierByServiceID", ExceptionType.DATABASE);
            return null;
        }
    }


    //------------------------------ TARIFF GET


    /**
     * protected TariffElement getTariffElementById(String idTariff, int idService)
     * Get the TariffElement from the Database
     *
     * @param idTariff idTariff
     * @param idService idService
     * @return TariffElement
     */
    protected TariffElement getTariffElementById(String idTariff, int idService) {
        // Matches on both id_tariff and id_service, the same pair insertTariffDB and
        // insertNewTariff use as their key. It returns null when no row matches or when
        // createTariffFromCursor caught an exception.
        try {
            TariffElement tariffElement = null;
            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;

            try {
                db.beginTransaction();
                cur = db.rawQuery("SELECT * FROM hmp_tariffList WHERE id_tariff = ? AND id_service = ?", new String[]{idTariff, String.valueOf(idService)});

                if (cur != null && cur.moveToFirst())
                    tariffElement = createTariffFromCursor(cur);

            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e, "getTariffElementById", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return tariffElement;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getTariffElementById", ExceptionType.DATABASE);
            return null;
        }
    }


    /**
     * protected Tariff getAvailableTariffByID(String idTariff, int idService)
     * Get an availateTariff from the Database
     *
     * @param idTariff idTariff
     * @param idService idService
     * @return Tariff
     */
    protected Tariff getAvailableTariffByID(String idTariff, int idService) {
        // Reads the same row as getTariffElementById but wraps it in a Tariff that also carries
        // price and currency. A row whose price column is null makes
        // createAvailableTariffFromCursor return null, and this method then returns null as well.
        try {
            Tariff tariff = null;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;

            try {
                db.beginTransaction();
                cur = db.rawQuery("SELECT * FROM hmp_tariffList WHERE id_tariff = ? AND id_service = ?", new String[]{idTariff, String.valueOf(idService)});

                if (cur != null && cur.moveToFirst())
                    tariff = createAvailableTariffFromCursor(cur, idService);

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.getTariffElementById", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "getAvailableTariffByID", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return tariff;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getAvailableTariffByID", ExceptionType.DATABASE);
            return null;
        }
    }


    /**
     * protected PurchasedTariff[] getPurchasedHistory(int idService)
     * Get the purchasedTariff Array from the Database
     *
     * @param idService idService
     * @return array of PurchasedTariff
     */
    protected PurchasedTariff[] getPurchasedHistory(int idService) {
        // Returns the completed purchases (state 1) of one service, newest first by the stored
        // purchaseDate milliseconds. It starts from an empty array, so no matching rows gives
        // length 0. Any exception in the query, or one thrown out of
        // createPurchasedHistoryFromCursor (which handles only ParseException itself), makes the
        // whole result null.
        try {
            PurchasedTariff[] purchasedTariffArray = new PurchasedTariff[0];

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;

            try {
                db.beginTransaction();
                cur = db.rawQuery("SELECT * FROM hmp_purchaseHistory WHERE id_service = ? AND state = 1 ORDER BY purchaseDate DESC", new String[]{String.valueOf(idService)});

                //If exist create the array of PurchasedTariff
                if (cur != null && cur.moveToFirst()) {
                    // An entry is null when createPurchasedHistoryFromCursor met a ParseException
                    // on that row, for instance a validity date not in dd/MM/yyyy form. Code
                    // iterating the result must allow null entries.
                    purchasedTariffArray = new PurchasedTariff[cur.getCount()];

                    for (int i = 0; i < purchasedTariffArray.length; i++) {

                        //Add the element to the array
                        purchasedTariffArray[i] = createPurchasedHistoryFromCursor(cur);

                        //If it was the last element break the loop
                        if (!cur.moveToNext())
                            break;

                    }
                }

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.getPurchasedHistory", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "getPurchasedHistory", ExceptionType.DATABASE);
                return null;
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return purchasedTariffArray;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getPurchasedHistory", ExceptionType.DATABASE);
            return null;
        }
    }

    /**
     * protected PurchasedTariff getLastPurchasedTariffByTariffID(int idService, int idTariff)
     * Get the last purchasedTariff from the database using the idTariff
     *
     * @param idService idService
     * @param idTariff idTariff
     * @return PurchasedTariff
     */
    protected PurchasedTariff getLastPurchasedTariffByTariffID(int idService, int idTariff) {
        // Filters on the id column, which the purchase inserts fill with the tariff id. The result
        // is the newest completed purchase of that tariff within the service, or null when there
        // is none or the read fails.
        try {
            PurchasedTariff purchasedTariff = null;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;

            try {
                db.beginTransaction();
                // ORDER BY purchaseDate DESC with LIMIT 1 keeps only the most recent row: of two
                // purchases stored at 1000 and 2000 milliseconds, the one at 2000 is returned.
                cur = db.rawQuery("SELECT * FROM hmp_purchaseHistory WHERE id_service = ? AND  id = ? AND state = 1 ORDER BY purchaseDate DESC LIMIT 1", new String[]{String.valueOf(idService), String.valueOf(idTariff)});

                //If exists, get the PurchasedTariff
                if (cur != null && cur.moveToFirst())
                    purchasedTariff = createPurchasedHistoryFromCursor(cur);

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.getLastPurchasedTariffByTariffID", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "getLastPurchasedTariffByTariffID", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return purchasedTariff;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getLastPurchasedTariffByTariffID", ExceptionType.DATABASE);
            return null;
        }
    }

    /**
     * protected PurchasedTariff getPurchasedTariffByTransactionNumber(int idService, long transactionNumber)
     * Get the PurchasedTariff from the database using the Transaction Number
     *
     * @param idService idService
     * @param transactionNumber transactionNumber
     * @return PurchasedTariff
     */
    protected PurchasedTariff getPurchasedTariffByTransactionNumber(int idService, long transactionNumber) {
        // Finds a purchase by its transaction_number, but only once its state is 1. A row just
        // written by updatePurchasedHistory or updatePurchasedHistoryWithCoupon has state 0 and is
        // not found here until setStatePurchasedHistory sets it to 1. LIMIT 1 keeps the newest row
        // if several share the number.
        try {
            PurchasedTariff purchasedTariff = null;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;

            try {
                db.beginTransaction();
                cur = db.rawQuery("SELECT * FROM hmp_purchaseHistory WHERE id_service = ? AND  transaction_number = ? AND state = 1 ORDER BY purchaseDate  DESC LIMIT 1", new String[]{String.valueOf(idService), String.valueOf(transactionNumber)});

                //If exists, get the PurchasedTariff
                if (cur != null && cur.moveToFirst())
                    purchasedTariff = createPurchasedHistoryFromCursor(cur);

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.getPurchasedTariffByTransactionNumber", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "getPurchasedTariffByTransactionNumber", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return purchasedTariff;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getPurchasedTariffByTransactionNumber", ExceptionType.DATABASE);
            return null;
        }
    }


    /**
     * protected PurchasedTariff getLastPurchasedTariffByDate(int idService)
     * Get the most recent pending (state 0) PurchasedTariff from the database
     *
     * @param idService idService
     * @return PurchasedTariff
     */
    protected PurchasedTariff getLastPurchasedTariffByDate(int idService) {
        // Returns the newest row still at state 0, the state both purchase inserts write. Right
        // after a purchase is recorded this returns that purchase, until setStatePurchasedHistory
        // moves it out of state 0.
        try {
            PurchasedTariff purchasedTariff = null;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;

            try {
                db.beginTransaction();
                //Get the last purchasedHistory by Date
                cur = db.rawQuery("SELECT * FROM hmp_purchaseHistory WHERE id_service = ? AND state = 0 ORDER BY purchaseDate DESC LIMIT 1", new String[]{String.valueOf(idService)});

                //If exists, get the PurchasedTariff
                if (cur != null && cur.moveToFirst())
                    purchasedTariff = createPurchasedHistoryFromCursor(cur);

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.getLastPurchasedTariffByDate", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "getLastPurchasedTariffByDate", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return purchasedTariff;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getLastPurchasedTariffByDate", ExceptionType.DATABASE);
            return null;
        }
    }

    /**
     * protected PurchasedTariff getLastPurchasedTariffByDateDone(int idService)
     * Get the most recent completed (state 1) PurchasedTariff from the database
     *
     * @param idService idService
     * @return PurchasedTariff
     */
    protected PurchasedTariff getLastPurchasedTariffByDateDone(int idService) {
        // Same query as getPurchasedHistory cut to its first row. When both reads succeed, the
        // result equals element 0 of that array, or null when the array would be empty.
        try {
            PurchasedTariff purchasedTariff = null;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;

            try {
                db.beginTransaction();
                //Get the last purchasedHistory by Date
                cur = db.rawQuery("SELECT * FROM hmp_purchaseHistory WHERE id_service = ? AND state = 1 ORDER BY purchaseDate DESC LIMIT 1", new String[]{String.valueOf(idService)});

                //If exists, get the PurchasedTariff
                if (cur != null && cur.moveToFirst())
                    purchasedTariff = createPurchasedHistoryFromCursor(cur);

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.getLastPurchasedTariffByDate", new String[]{"Exception", Log.getStackTraceString(e)});
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (cur != null)
                    cur.close();
                db.close();
            }

            return purchasedTariff;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getLastPurchasedTariffByDateDone", ExceptionType.DATABASE);
            return null;
        }
    }

    //------------------------------- PURCHASED HISTORY

    /**
     * protected boolean updatePurchasedHistory(int idService, String idTariff, long transactionNumber, Tariff tariff, String SerialNumber)
     * Insert a new pending purchase into the purchase history
     *
     * @param idService idService
     * @param idTariff idTariff
     * @param transactionNumber transactionNumber
     * @param tariff tariff
     * @param sn (SerialNumber)
     * @return True if it was inserted
     */
    protected boolean updatePurchasedHistory(int idService, String idTariff, long transactionNumber, Tariff tariff, String sn) {
        // Inserts a new row rather than updating one. It writes state 0, the tariff's name and
        // type, and the current time in epoch milliseconds as purchaseDate, which
        // createPurchasedHistoryFromCursor later reads back with Long.parseLong.
        // updateLoadPurchasedHistory, setDatesPurchasedHistory and setStatePurchasedHistory find
        // the row again by transactionNumber, so that value must be set here. tariff and
        // tariff.tariffElement must be non-null; otherwise the exception is caught and false is
        // returned.
        try {
            boolean updated = false;
            HMPDatabase dbHelper = new HMPDatabase(context);

            // try-with-resources closes the database when the block ends, also after an exception.
            // No transaction is used here, so the single insert commits on its own.
            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

                ContentValues args = new ContentValues();

                args.put("transaction_number", transactionNumber);
                args.put("id_service", idService);
                args.put("id", idTariff);
                args.put("state", 0);
                args.put("name", tariff.tariffElement.name);
                // The pattern #.00 keeps exactly two decimals but drops a zero integer part, and
                // it uses the default locale's decimal separator. So 0.5 becomes ".50", and under
                // a comma locale 12.5 becomes "12,50". The readers replace commas with dots before
                // Double.valueOf, and ".50" still parses to 0.5.
                args.put("price", new DecimalFormat("#.00").format(tariff.price));
                args.put("currency", tariff.currency);
                args.put("type", tariff.tariffElement.type);
                args.put("purchaseDate", new Date().getTime());
                args.put("serial_number",sn);

                // SQLiteDatabase.insert returns the new row id, or -1 on error, so >= 0 means a
                // row was written.
                updated = db.insert("hmp_purchaseHistory", null, args) >= 0;

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.updateLoadPurchasedHistory", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "updatePurchasedHistory", ExceptionType.DATABASE);
            }

            return updated;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "updatePurchasedHistory", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * protected boolean updatePurchasedHistoryWithCoupon(int idService, TariffWithDiscount tariffDiscount, long transactionNumber, Tariff tariff, String couponCode, String SerialNumber)
     * Insert a new pending purchase made with a coupon into the purchase history
     *
     * @param idService idService
     * @param tariffDiscount tariffDiscount
     * @param transactionNumber transactionNumber
     * @param tariff tariff
     * @param couponCode couponCode
     * @param sn (SerialNumber)
     * @return True if it was inserted
     */
    protected boolean updatePurchasedHistoryWithCoupon(int idService, TariffWithDiscount tariffDiscount, long transactionNumber, Tariff tariff, String couponCode, String sn) {
        // Writes the same pending row as updatePurchasedHistory, with three differences. The
        // tariff id comes from tariffDiscount.tariff, while name, type, currency and full price
        // come from the separate tariff argument, so both must describe the same tariff. The price
        // column receives the discounted price. couponCode, discountedPrice and discount are also
        // stored.
        try {
            boolean updated = false;
            HMPDatabase dbHelper = new HMPDatabase(context);

            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

                ContentValues args = new ContentValues();

                args.put("transaction_number", transactionNumber);
                args.put("id_service", idService);
                args.put("id", tariffDiscount.tariff.tariffElement.id);
                args.put("state", 0);
                args.put("name", tariff.tariffElement.name);
                // The pattern 0.00 always prints an integer digit: 7.5 becomes "7.50" and 0.5
                // becomes "0.50", again using the locale's decimal separator.
                args.put("price", new DecimalFormat("0.00").format(tariffDiscount.discount.discountedPrice));
                args.put("currency", tariff.currency);
                args.put("type", tariff.tariffElement.type);
                args.put("purchaseDate", new Date().getTime());
                args.put("serial_number",sn);
                args.put("couponCode", couponCode);
                args.put("discountedPrice", new DecimalFormat("0.00").format(tariffDiscount.discount.discountedPrice));
                // The discount is derived here, not read from the coupon: a tariff price of 10.0
                // with a discounted price of 7.5 stores "2.50".
                args.put("discount", new DecimalFormat("0.00").format(tariff.price - tariffDiscount.discount.discountedPrice));

                updated = db.insert("hmp_purchaseHistory", null, args) >= 0;

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.updateLoadPurchasedHistory", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "updatePurchasedHistoryWithCoupon", ExceptionType.DATABASE);
            }

            return updated;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "updatePurchasedHistoryWithCoupon", ExceptionType.DATABASE);
            return false;
        }
    }


    /**
     * protected boolean setStatePurchasedHistory(long transactionNumber, int state)
     * Update the state of the PurchasedTariff in the database
     *
     * @param transactionNumber transactionNumber
     * @param state state
     * @return True if it was updated
     */
    protected boolean setStatePurchasedHistory(long transactionNumber, int state) {
        // Sets the state of every row with this transaction_number. State 1 makes a row visible to
        // getPurchasedHistory and the other state-1 readers; state 0 to
        // getLastPurchasedTariffByDate. db.update returns the number of changed rows, so >= 0 is
        // true whenever the call completes, even when no row has the number. Only an exception
        // yields false.
        try {
            boolean updated = false;
            HMPDatabase dbHelper = new HMPDatabase(context);

            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
                ContentValues args = new ContentValues();

                args.put("state", state);

                updated = db.update("hmp_purchaseHistory", args, "transaction_number = ?", new String[]{String.valueOf(transactionNumber)}) >= 0;

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.setStatePurchasedHistory", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "setStatePurchasedHistory", ExceptionType.DATABASE);
            }

            return updated;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "setStatePurchasedHistory", ExceptionType.DATABASE);
            return false;
        }
    }


    /**
     * protected boolean setDatesPurchasedHistory(long transactionNumber, String contractStartValidityDate, String contractEndValidityDate)
     * Update the ContractValidyDates of the PurchasedTariff in the database
     *
     * @param transactionNumber transactionNumber
     * @param contractStartValidityDate contractStartValidityDate
     * @param contractEndValidityDate contractEndValidityDate
     * @return True if it was updated
     */
    protected boolean setDatesPurchasedHistory(long transactionNumber, String contractStartValidityDate, String contractEndValidityDate) {
        // Stores both validity dates exactly as given. createPurchasedHistoryFromCursor parses
        // non-empty values with dd/MM/yyyy, so callers must pass that slash-separated
        // day/month/year form. Any other form makes the row read back as null. Empty strings are
        // skipped on read and leave the dates unset. As in setStatePurchasedHistory, the result is
        // true even when no row matched.
        try {
            boolean updated = false;
            HMPDatabase dbHelper = new HMPDatabase(context);

            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

                ContentValues args = new ContentValues();
                args.put("dateStartValidity", contractStartValidityDate);
                args.put("dateEndValidity", contractEndValidityDate);

                updated = db.update("hmp_purchaseHistory", args, "transaction_number = ?", new String[]{String.valueOf(transactionNumber)}) >= 0;

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.setDatesPurchasedHistory", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "setDatesPurchasedHistory", ExceptionType.DATABASE);
            }

            return updated;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "setDatesPurchasedHistory", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * protected boolean setServiceDatabaseStatus(int serviceStatus, int idService)
     * Update the service Status
     *
     * @param serviceStatus  serviceStatus
     * @param idService idService
     * @return True if its updated
     */
    protected boolean setServiceDatabaseStatus(int serviceStatus, int idService) {
        // Writes service_status for the service's identifier row, which
        // createServiceIdentifierFromCursor reads back. The result is true whenever the update
        // runs, whether or not a row for idService exists. This method never creates the row;
        // insertServiceIdentifierDB does.
        try {
            boolean updated = false;
            HMPDatabase dbHelper = new HMPDatabase(context);

            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

                ContentValues args = new ContentValues();
                args.put("service_status", serviceStatus);

                updated = db.update("hmp_serviceIdentifier", args, "id_service = ?", new String[]{String.valueOf(idService)}) >= 0;

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.setServiceDatabaseStatus", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "setServiceDatabaseStatus", ExceptionType.DATABASE);
            }

            return updated;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "setServiceDatabaseStatus", ExceptionType.DATABASE);
            return false;
        }
    }


    /**
     * protected boolean updateLoadPurchasedHistory(TariffLoadRecapType purchasedTariff, int idService, long transactionNumber, String serialNumber)
     * Update the loadPurchasedTariff in the database
     *
     * @param purchasedTariff  purchasedTariff
     * @param idService idService
     * @param transactionNumber transactionNumber
     * @param sn (SerialNumber)
     * @return True if it was updated
     */
    @SuppressWarnings("UnusedReturnValue")
    protected boolean updateLoadPurchasedHistory(TariffLoadRecapType purchasedTariff, int idService, long transactionNumber, String sn) {
        // Fills in an existing purchase row, found by transactionNumber, with details from the
        // load recap. These are tariff id and name, service and provider names, payment name,
        // price, currency, serial number, authorization number and VAT. It never inserts, so the
        // row must already have been created by updatePurchasedHistory or
        // updatePurchasedHistoryWithCoupon. It leaves state, purchaseDate and the validity dates
        // unchanged.
        try {
            boolean updated = false;
            HMPDatabase dbHelper = new HMPDatabase(context);

            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
                // The null check sits inside the try-with-resources, so the database is already
                // open; returning false here still closes it.
                if (purchasedTariff == null)
                    return false;

                // purchasedTariff.AdditionalData must be non-null; otherwise the first access
                // below throws, the exception is caught and false is returned.
                ContentValues args = new ContentValues();

                // Amounts arrive in hundredths: a Price of 1250 gives 12.5 and is stored as
                // "12.50". A null Price gives 0, stored as ".00" because #.00 prints no integer
                // digit for zero.
                double price = purchasedTariff.AdditionalData.Price != null ? purchasedTariff.AdditionalData.Price.intValue() / 100.0 : 0;

                args.put("id", purchasedTariff.AdditionalData.TariffId);
                args.put("id_service", idService);
                args.put("service_name", purchasedTariff.AdditionalData.ServiceName);
                args.put("service_provider", purchasedTariff.AdditionalData.ServiceProviderName);
                args.put("paymentMethod", purchasedTariff.AdditionalData.PaymentName);
                args.put("name", purchasedTariff.AdditionalData.TariffName);
                args.put("price", new DecimalFormat("#.00").format(price));
                args.put("currency", purchasedTariff.AdditionalData.Currency);
                args.put("serial_number",sn);
                args.put("authorization_number", purchasedTariff.AdditionalData.AuthNumber);
                // Unlike Price, VATAmount has no null test, so it must be present. A null makes
                // the call throw, the catch below reports it, and false is returned without
                // writing anything.
                double vatAmount = purchasedTariff.AdditionalData.VATAmount.intValue() / 100.0;
                args.put("vatAmount", new DecimalFormat("#.00").format(vatAmount));
                args.put("VATPercentage", purchasedTariff.AdditionalData.VATPourcentage);

                // Like the other updates keyed on transaction_number, the result is true even when
                // no row matches.
                updated = db.update("hmp_purchaseHistory", args, "transaction_number = ?", new String[]{String.valueOf(transactionNumber)}) >= 0;

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.updateLoadPurchasedHistory", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "updateLoadPurchasedHistory", ExceptionType.DATABASE);
            }

            return updated;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "updateLoadPurchasedHistory", ExceptionType.DATABASE);
            return false;
        }
    }


//------------------------------- INSERT/DELETE

    /**
     * protected boolean insertServiceIdentifierDB(ServiceIdentifier serviceIdentifier)
     * Insert a serviceIdentifier into the database
     *
     * @param serviceIdentifier serviceIdentifier
     * @return True if it was inserted
     */
    protected boolean insertServiceIdentifierDB(ServiceIdentifier serviceIdentifier) {
        // Creates or updates a service identifier by serviceId. A missing service gets a new row
        // with id_service and the instance and application ids. An existing one has only those two
        // ids rewritten, which leaves serial_number, service_status and service_description
        // untouched. doesServiceExist runs on its own connection before the write, so the check
        // and the write are separate statements.
        try {
            boolean updated = false;

            HMPDatabase dbHelper = new HMPDatabase(context);
            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
                ContentValues args = new ContentValues();

                args.put("id_instance", serviceIdentifier.instanceId);
                args.put("id_application", serviceIdentifier.applicationId);

                //If the service doesnt exist
                if (!doesServiceExist(serviceIdentifier)) {
                    args.put("id_service", serviceIdentifier.serviceId);
                    updated = db.insert("hmp_serviceIdentifier", null, args) >= 0;
                }
                //If the service exists
                else {
                    // The update branch succeeds only when exactly one row changed, a stricter
                    // test than the insert branch's non-negative row id.
                    updated = db.update("hmp_serviceIdentifier", args, "id_service = ?", new String[]{String.valueOf(serviceIdentifier.serviceId)}) == 1;
                }

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.createService", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "insertServiceIdentifierDB", ExceptionType.DATABASE);
            }


            return updated;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "insertServiceIdentifierDB", ExceptionType.DATABASE);
            return false;
        }
    }


    /**
     * private boolean doesTariffExist(Tariff tariff, int idService)
     * Get if the tariff exists
     *
     * @param tariff tariff
     * @param idService idService
     * @return True if it exists
     */
    private boolean doesTariffExist(Tariff tariff, int idService) {
        // Returns true when any row matches the tariff's id and idService. It opens its own helper
        // and database even when called from insertTariffDB or insertNewTariff, which already hold
        // one open. A failed query is reported and counts as false, which sends those callers down
        // their insert path.
        try {
            boolean exist = false;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            Cursor cur = null;
            try {
                db.beginTransaction();
                cur = db.rawQuery("SELECT * FROM hmp_tariffList WHERE id_tariff = ? AND id_service = ? ", new String[]{tariff.tariffElement.id, String.valueOf(idService)});

                if (cur != null && cur.moveToFirst())
                    exist = true;
            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.doesTariffExist", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "doesTariffExist", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();

                if (cur != null)
                    cur.close();
                db.close();
            }

            return exist;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "doesTariffExist", ExceptionType.DATABASE);
            return false;
        }
    }


    /**
     * private boolean doesServiceInformationExist(int idService)
     * Get if the ServiceInformation exists
     *
     * @param idService idService
     * @return True if it exists
     */
    private boolean doesServiceInformationExist(int idService) {
        // Existence check used by insertServiceInformation to pick between update and insert. Any
        // row for idService counts, and a failed query counts as false.
        try {
            boolean exist = false;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            Cursor cur = null;
            try {
                db.beginTransaction();
                cur = db.rawQuery("SELECT * FROM hmp_serviceInfo WHERE  id_service = ? ", new String[]{String.valueOf(idService)});

                //Get the service information
                if (cur != null && cur.moveToFirst())
                    exist = true;
            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.doesServiceInformationExist", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "doesServiceInformationExist", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();

                if (cur != null)
                    cur.close();
                db.close();
            }

            return exist;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "doesServiceInformationExist", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * private boolean doesUserExist()
     * Does user exists
     *
     * @return True if it exists
     */
    private boolean doesUserExist() {
        // Checks for the user row with id 0, the only id insertUser writes or updates. A failed
        // query counts as false, so insertUser then attempts an insert.
        try {
            boolean exist = false;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            Cursor cur = null;
            try {
                db.beginTransaction();

                cur = db.rawQuery("SELECT * FROM hmp_user WHERE id = ? ", new String[]{"0"});

                //Get the user
                if (cur != null && cur.moveToFirst())
                    exist = true;
            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.doesUserExist", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "doesUserExist", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();

                if (cur != null)
                    cur.close();
                db.close();
            }

            return exist;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "doesUserExist", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * private boolean doesHolderInformationExist()
     * Get if the Holder_Information is saved into the Database
     *
     * @return True if it exists
     */
    private boolean doesHolderInformationExist() {
        // Checks for the holder row with id 0. insertHolderInformation uses the answer to choose
        // between insert and update, and a failed query counts as false.
        try {
            boolean exist = false;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            Cursor cur = null;
            try {
                db.beginTransaction();

                cur = db.rawQuery("SELECT * FROM hmp_user_information WHERE id = ? ", new String[]{String.valueOf(0)});

                //Get the holder information
                if (cur != null && cur.moveToFirst())
                    exist = true;
            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.doesHolderInformationExist", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "doesHolderInformationExist", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();

                if (cur != null)
                    cur.close();
                db.close();
            }

            return exist;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "doesHolderInformationExist", ExceptionType.DATABASE);
            return false;
        }
    }


    /**
     * private boolean doesServiceExist(ServiceIdentifier sI)
     * Does the service exist
     *
     * @param sI sI
     * @return True if it exist
     */
    private boolean doesServiceExist(ServiceIdentifier sI) {
        // Compares sI.serviceId only. Instance and application ids are not checked, so a service
        // whose ids changed still counts as existing and is updated, not inserted again.
        try {
            boolean exist = false;

            HMPDatabase dbHelper = new HMPDatabase(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            Cursor cur = null;
            try {
                db.beginTransaction();
                cur = db.rawQuery("SELECT * FROM hmp_serviceIdentifier WHERE  id_service = ? ", new String[]{String.valueOf(sI.serviceId)});

                //Get the service
                if (cur != null && cur.moveToFirst())
                    exist = true;
            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.doesServiceExist", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "doesServiceExist", ExceptionType.DATABASE);
            } finally {
                db.endTransaction();

                if (cur != null)
                    cur.close();
                db.close();
            }

            return exist;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "doesServiceExist", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * protected boolean insertCustomerID(String idCustomer)
     * Insert the idCustomer
     *
     * @param idCustomer idCustomer
     * @return True if it was inserted
     */
    protected boolean insertCustomerID(String idCustomer) {
        // Only updates id_customer on the existing user row with id 0, and returns true only when
        // exactly one row changed. With no user row yet it returns false, so the row must first be
        // created through insertUser, for example by insertToken or insertCredentials.
        try {
            HMPDatabase dbHelper = new HMPDatabase(context);

            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

                try {
                    ContentValues args = new ContentValues();
                    args.put("id_customer", idCustomer);
                    int res = db.update("hmp_user", args, "id= ?", new String[]{String.valueOf(0)});

                    return res == 1;

                } catch (Exception e) {
                    HMPUtils.writeLog("CacheManager.insertCustomerID", new String[]{"Exception", Log.getStackTraceString(e)});
                    ExceptionExtensionKt.toTreat(e, "insertCustomerID", ExceptionType.DATABASE);
                    return false;
                }

            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e, "insertCustomerID", ExceptionType.DATABASE);
                return false;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "insertCustomerID", ExceptionType.DATABASE);
            return false;
        }
    }

//------------------------------- FCM TOKEN


    /**
     * protected boolean transferGCMtoFCM(String sseGCMToken)
     * Transfer the sseGCMToken
     *
     * @param sseGCMToken sseGCMToken
     * @return True if it was transfered
     */
    protected boolean transferGCMtoFCM(String sseGCMToken) {
        // Writes only the first token column through insertUser. If the user row exists, the
        // second token and the other user columns keep their values. If it does not, the new row
        // gets id 0 and just this column.
        try {
            ContentValues args = new ContentValues();

            args.put("sseGCMtoken", sseGCMToken);

            return insertUser(args);
        } catch (Exception e) {
            HMPUtils.writeLog("CacheManager.insertToken", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "transferGCMtoFCM", ExceptionType.DATABASE);
            return false;
        }
    }


    /**
     * protected boolean insertUser(ContentValues args)
     * Insert the user
     *
     * @param args args
     * @return True if it was inserted
     */
    protected boolean insertUser(ContentValues args) {
        // Creates or updates the single hmp_user row. When no user row exists, it adds id 0 to
        // args and inserts; otherwise it updates row 0 and requires exactly one changed row. In
        // the insert branch the caller's ContentValues object is changed by adding id. Only the
        // keys present in args are written, so insertToken, insertCredentials and the token
        // methods each set their own columns without clearing the others.
        try {
            HMPDatabase dbHelper = new HMPDatabase(context);
            boolean result = true;
            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

                if (!doesUserExist()) {
                    // The id is added only for an insert, because the update below is already
                    // limited to id 0.
                    args.put("id", 0);
                    result = db.insert("hmp_user", null, args) >= 0;
                } else
                    result = db.update("hmp_user", args, "id = ?", new String[]{"0"}) == 1;

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.insertToken", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "insertUser", ExceptionType.DATABASE);
                result = false;
            }

            return result;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "insertUser", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * protected boolean insertHolderInformation(ContentValues args)
     * Insert Holder Information into the Database
     *
     * @param args args
     * @return True if it was inserted
     */
    protected boolean insertHolderInformation(ContentValues args) {
        // Creates or updates the hmp_user_information row with id 0; setPhoneNumber, setIsOnline
        // and insertRegisterUser all go through it. Unlike insertUser, it does not add id 0 before
        // inserting: the id comes only from args, and of these callers only insertRegisterUser
        // puts one there. The update branch changes only the columns in args and needs exactly one
        // matching row.
        try {
            HMPDatabase dbHelper = new HMPDatabase(context);
            boolean result = true;
            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

                if (!doesHolderInformationExist())
                    result = db.insert("hmp_user_information", null, args) >= 0;
                else
                    result = db.update("hmp_user_information", args, "id = ?", new String[]{String.valueOf(0)}) == 1;

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.insertHolderInformation", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "insertHolderInformation", ExceptionType.DATABASE);
                result = false;
            }

            return result;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "insertHolderInformation", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * protected boolean insertToken(String sseGCMtoken, String zensarelGCMtoken)
     * Insert both tokens into the database
     *
     * @param sseGCMtoken sseGCMtoken
     * @param zensarelGCMtoken zensarelGCMtoken
     * @return true if it was inserted
     */
    protected boolean insertToken(String sseGCMtoken, String zensarelGCMtoken) {
        // Writes both token columns in a single insertUser call, so they are stored together. The
        // two-argument token transfer method below writes the same two columns.
        try {
            ContentValues args = new ContentValues();

            args.put("sseGCMtoken", sseGCMtoken);
            args.put("zensarelGCMtoken", zensarelGCMtoken);

            return insertUser(args);
        } catch (Exception e) {
            HMPUtils.writeLog("CacheManager.insertToken", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "insertToken", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * protected boolean setPhoneNumber(String phoneNumber)
     * Set the phoneNumber into the database
     *
     * @param phoneNumber phoneNumber
     * @return True if its inserted
     */
    protected boolean setPhoneNumber(String phoneNumber) {
        // Changes only phoneNumber on the holder row through insertHolderInformation. The other
        // columns written by insertRegisterUser keep their values when the row exists.
        try {
            ContentValues args = new ContentValues();
            args.put("phoneNumber", phoneNumber);

            return insertHolderInformation(args);
        } catch (Exception e) {
            HMPUtils.writeLog("CacheManager.setPhoneNumber", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "setPhoneNumber", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * protected boolean transferGCMtoFCM(String sseGCMToken, String zensarelGCMtoken)
     * Transfer the tokens
     *
     * @param sseGCMToken sseGCMToken
     * @param zensarelGCMtoken zensarelGCMtoken
     * @return True iff it was transfered
     */
    protected boolean transferGCMtoFCM(String sseGCMToken, String zensarelGCMtoken) {
        // Same two columns and the same path as insertToken, through insertUser, so an existing
        // user row keeps its other columns.
        try {
            ContentValues args = new ContentValues();

            args.put("sseGCMtoken", sseGCMToken);
            args.put("zensarelGCMtoken", zensarelGCMtoken);

            return insertUser(args);
        } catch (Exception e) {
            HMPUtils.writeLog("CacheManager.transferGCMtoFCM", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "transferGCMtoFCM", ExceptionType.DATABASE);
            return false;
        }
    }

    //------------------------------- Service

    /**
     * protected boolean updateService(ServiceIdentifier sI)
     * Update the serviceIdentifier in the database
     *
     * @param sI sI
     * @return True if service was updated
     */
    protected boolean updateService(ServiceIdentifier sI) {
        // Update only: rewrites the instance id, application id and service_description of an
        // existing service. It returns true only when exactly one row changed, so a service not
        // yet stored gives false and must first be created by insertServiceIdentifierDB. Of the
        // two, only this method writes service_description.
        try {
            HMPDatabase dbHelper = new HMPDatabase(context);
            boolean updated = false;

            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
                ContentValues args = new ContentValues();

                args.put("id_instance", sI.instanceId);
                args.put("id_application", sI.applicationId);
                args.put("service_description", sI.serviceDescription);

                updated = db.update("hmp_serviceIdentifier", args, "id_service = ?", new String[]{String.valueOf(sI.serviceId)}) == 1;

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.updateService", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "updateService", ExceptionType.DATABASE);
            }


            return updated;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "updateService", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * protected boolean insertCredentials(String login, String password, String passphrase, String newVersionApp)
     * Insert the credentials into the database
     *
     * @param login login
     * @param password password
     * @param passphrase passphrase
     * @param newVersionApp newVersionApp
     * @return True if it was inserted
     */
    protected boolean insertCredentials(String login, String password, String passphrase, String newVersionApp) {
        // Stores login, password, passphrase and app version together in the single user row
        // through insertUser, creating the row if needed. createUserFromCursor reads these same
        // columns back for getUser.
        try {
            ContentValues args = new ContentValues();

            args.put("login", login);
            args.put("password", password);
            args.put("passphrase", passphrase);
            args.put("versionApp", newVersionApp);

            return insertUser(args);
        } catch (Exception e) {
            HMPUtils.writeLog("CacheManager.insertCredentials", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "insertCredentials", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * protected boolean insertSerialNumber(int idService, String serial)
     * Insert the serialNumber into the database
     *
     * @param idService idService
     * @param serial serial
     * @return True if it was updated
     */
    protected boolean insertSerialNumber(int idService, String serial) {
        // Update only, like updateService: sets serial_number on the service's identifier row. It
        // returns true only when exactly one row changed, so the service must already be stored.
        // getSerialNumber reads the value back.
        try {
            HMPDatabase dbHelper = new HMPDatabase(context);

            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

                try {

                    ContentValues args = new ContentValues();
                    args.put("serial_number", serial);
                    int res = db.update("hmp_serviceIdentifier", args, "id_service = ?", new String[]{String.valueOf(idService)});
                    return res == 1;

                } catch (Exception e) {
                    HMPUtils.writeLog("CacheManager.updateService", new String[]{"Exception", Log.getStackTraceString(e)});
                    ExceptionExtensionKt.toTreat(e, "insertSerialNumber", ExceptionType.DATABASE);
                    return false;
                }

            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e, "insertSerialNumber", ExceptionType.DATABASE);
                return false;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "insertSerialNumber", ExceptionType.DATABASE);
            return false;
        }
    }


    //------------------------------- Tariff

    /**
     * protected boolean insertTariffDB(Tariff tariff, int idService)
     * Insert the tariff into the database
     *
     * @param tariff tariff
     * @param idService idService
     * @return True if it was inserted
     */
    protected boolean insertTariffDB(Tariff tariff, int idService) {
        // Creates or updates a catalogue entry keyed on the pair id_tariff and idService. Every
        // descriptive column is written on both paths, while the two key columns are written only
        // on insert. tariff.tariffElement.id must be a decimal integer string, because the insert
        // path stores Integer.parseInt of it. So "12" is stored as 12, while "A1" throws
        // NumberFormatException, which is caught below and gives false.
        try {
            String table = "hmp_tariffList";
            HMPDatabase dbHelper = new HMPDatabase(context);
            boolean updated = false;

            try (SQLiteDatabase db = dbHelper.getWritableDatabase();) {
                ContentValues args = new ContentValues();

                args.put("name", tariff.tariffElement.name);
                args.put("description", tariff.tariffElement.description);
                args.put("alerts", tariff.tariffElement.alerts);
                args.put("displayOrder", tariff.tariffElement.displayOrder);
                args.put("duration", tariff.tariffElement.duration);
                args.put("certificate", tariff.tariffElement.certificate);
                // #.00 here and 0.00 in insertNewTariff store a price of 0.5 as ".50" and "0.50"
                // respectively. Both read back as 0.5 through createAvailableTariffFromCursor.
                args.put("price", new DecimalFormat("#.00").format(tariff.price));
                args.put("currency", tariff.currency);
                args.put("type", tariff.tariffElement.type);
                args.put("numberOfTickets", tariff.tariffElement.numberOfTickets);
                args.put("priority", tariff.tariffElement.priority);

                if (doesTariffExist(tariff, idService)) {
                    // The update succeeds only when exactly one row matched the id and service
                    // pair.
                    updated = db.update(table, args, "id_tariff = ? AND id_service = ?", new String[]{tariff.tariffElement.id, String.valueOf(idService)}) == 1;
                } else {
                    args.put("id_service", idService);
                    args.put("id_tariff", Integer.parseInt(tariff.tariffElement.id));
                    updated = db.insert(table, null, args) >= 0;
                }

                return updated;
            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.updateTariff", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "insertTariffDB", ExceptionType.DATABASE);
                return false;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "insertTariffDB", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * protected boolean insertNewTariff(Tariff tariff, int idService)
     * Insert a tariff into the database
     *
     * @param tariff tariff
     * @param idService idService
     * @return True if it was inserted
     */
    protected boolean insertNewTariff(Tariff tariff, int idService) {

        // Insert-only counterpart of insertTariffDB. If the pair already exists, it returns false
        // and leaves the stored row unchanged, so false means either "already present" or a
        // failure. The values are built before the existence check, so a null tariff or
        // tariffElement throws there and is also reported as false.
        try {
            String table = "hmp_tariffList";
            HMPDatabase dbHelper = new HMPDatabase(context);

            try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
                ContentValues args = new ContentValues();

                args.put("name", tariff.tariffElement.name);
                args.put("description", tariff.tariffElement.description);
                args.put("alerts", tariff.tariffElement.alerts);
                args.put("displayOrder", tariff.tariffElement.displayOrder);
                args.put("duration", tariff.tariffElement.duration);
                args.put("certificate", tariff.tariffElement.certificate);
                args.put("price", new DecimalFormat("0.00").format(tariff.price));
                args.put("currency", tariff.currency);
                args.put("type", tariff.tariffElement.type);
                args.put("numberOfTickets", tariff.tariffElement.numberOfTickets);
                args.put("priority", tariff.tariffElement.priority);

                if (doesTariffExist(tariff, idService)) {
                    return false;
                }

                args.put("id_service", idService);
                args.put("id_tariff", Integer.parseInt(tariff.tariffElement.id));
                return db.insert(table, null, args) >= 0;

            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.updateTariff", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "insertNewTariff", ExceptionType.DATABASE);
                return false;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "insertNewTariff", ExceptionType.DATABASE);
            return false;
        }
    }

    //------------------------------- Information

    /**
     * protected boolean insertServiceInformation(int idService, ServiceInformationReturnedData serviceInformationReturnedData)
     * Insert or update the service information in the database
     *
     * @param idService idService
     * @param serviceInformationReturnedData serviceInformationReturnedData
     * @return True iff it was inserted
     */
    protected boolean insertServiceInformation(int idService, ServiceInformationReturnedData serviceInformationReturnedData) {

        // Creates or updates, keyed on id_service, the columns faqType, faqPayload, TandCType,
        // TandCPayload, supportEmail, RGPDPayload, RGPDType, serviceDescription and
        // urlUserPasswordReinitialization. serviceInformationReturnedData must be non-null.
        // createServiceInformationFromCursor reads the same columns back for
        // getServiceInformationByServiceId.
        try {
            String table = "hmp_serviceInfo";
            HMPDatabase dbHelper = new HMPDatabase(context);
            boolean updated = false;

            try (SQLiteDatabase db = dbHelper.getWritableDatabase();) {
                ContentValues args = new ContentValues();
                args.put("faqType", serviceInformationReturnedData.FaqType);
                args.put("faqPayload", serviceInformationReturnedData.FaqPayload);

                args.put("TandCType", serviceInformationReturnedData.TandCType);
                args.put("TandCPayload", serviceInformationReturnedData.TandCPayload);

                args.put("supportEmail", serviceInformationReturnedData.supportEmail);

                args.put("RGPDPayload", serviceInformationReturnedData.RGPDPayload);
                args.put("RGPDType", serviceInformationReturnedData.RGPDType);

                args.put("serviceDescription", serviceInformationReturnedData.serviceDescription);
                args.put("urlUserPasswordReinitialization", serviceInformationReturnedData.urlUserPasswordReinitialization);


                // The existence check runs on a separate connection before this write. The update
                // succeeds only when exactly one row matched.
                if (doesServiceInformationExist(idService)) {
                    updated = db.update(table, args, "id_service = ?", new String[]{String.valueOf(idService)}) == 1;
                } else {
                    args.put("id_service", idService);
                    updated = db.insert(table, null, args) >= 0;
                }

                return updated;
            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.insertServiceInformation", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "insertServiceInformation", ExceptionType.DATABASE);
                return false;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "insertServiceInformation", ExceptionType.DATABASE);
            return false;
        }
    }


    /**
     * protected boolean updateVersionApp(String newVersionApp)
     * Update the versionApp
     *
     * @param newVersionApp newVersionApp
     * @return True if it was updated
     */
    protected boolean updateVersionApp(String newVersionApp) {
        // Update only, on user row 0, so it returns false when no user row exists yet.
        // insertCredentials also sets versionApp, but through insertUser, which creates the row
        // when needed.
        try {
            String table = "hmp_user";

            HMPDatabase dbHelper = new HMPDatabase(context);
            boolean updated = false;

            try (SQLiteDatabase db = dbHelper.getWritableDatabase();) {
                ContentValues args = new ContentValues();
                args.put("versionApp", newVersionApp);

                updated = db.update(table, args, "id = ?", new String[]{"0"}) == 1;
                return updated;
            } catch (Exception e) {
                HMPUtils.writeLog("CacheManager.updateTariff", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "updateVersionApp", ExceptionType.DATABASE);
                return false;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "updateVersionApp", ExceptionType.DATABASE);
            return false;
        }
    }


    //------------------------------ UPDATE

    /**
     * protected boolean insertRegisterUser(int idService, UserInformation userInformation)
     * Register the user into the database
     *
     * @param idService idService
     * @param userInformation userInformation
     * @return True if the register was successfull
     */
    protected boolean insertRegisterUser(int idService, UserInformation userInformation) {

        // Builds the full holder row with id 0 and passes it to insertHolderInformation, which
        // inserts it or updates the existing row 0. birthDate is stored as a dd/MM/yyyy string so
        // that createUserInformationFromCursor can parse it back with the same pattern. A null
        // birthDate leaves that key out of args, so an update keeps any earlier value.
        ContentValues args = new ContentValues();

        try {
            args.put("id", 0);
            args.put("firstName", userInformation.firstName);
            args.put("name", userInformation.name);
            // Transform the date to a string
            if (userInformation.birthDate != null) {
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
                args.put("birthDate", dateFormatter.format(userInformation.birthDate));
            }
            args.put("phoneNumber", userInformation.phoneNumber);
            args.put("email", userInformation.email);
            args.put("SMSInfo", userInformation.SMSInfo);
            args.put("emailInfo", userInformation.emailInfo);

        } catch (Exception e) {
            // A failure while filling args is reported but not returned. Whatever was put before
            // it is still written below; with a null userInformation, that is only id 0.
            ExceptionExtensionKt.toTreat(e, "insertRegisterUser", ExceptionType.DATABASE);
        }

        return insertHolderInformation(args);
    }

    /**
     * protected boolean getIsOnline()
     * Get if is online
     *
     * @return True if is online
     */
    protected boolean getIsOnline() {
        // Reads the flag through getUserInformation, so a missing holder row and a failed read
        // both give false.
        try {
            UserInformation userInformation = getUserInformation();
            if (userInformation != null) {
                return userInformation.isOnline;
            } else
                return false;
        } catch (Exception e) {
            HMPUtils.writeLog("CacheManager.getIsOnline", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "getIsOnline", ExceptionType.DATABASE);
            return false;
        }
    }

    /**
     * protected void setIsOnline(boolean isOnline)
     * Set if is online into the database
     *
     * @param isOnline isOnline
     */
    protected void setIsOnline(boolean isOnline) {
        // Writes only isOnline through insertHolderInformation. Android binds a Boolean as 1 or 0,
        // matching the == 1 test in createUserInformationFromCursor. The result of
        // insertHolderInformation is not returned, so callers cannot see whether the write
        // succeeded.
        try {
            ContentValues args = new ContentValues();
            args.put("isOnline", isOnline);
            insertHolderInformation(args);
        } catch (Exception e) {
            HMPUtils.writeLog("CacheManager.setIsOnline", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "setIsOnline", ExceptionType.DATABASE);
        }
    }

    //------------------------------- CURSOR -> GET

    /**
     * private UserInformation createUserInformationFromCursor(Cursor cur)
     * Create the UserInformation from the current row of the cursor
     *
     * @param cur Cursor
     * @return UserInformation
     * @throws ParseException Exception
     */
    private UserInformation createUserInformationFromCursor(Cursor cur) throws ParseException {
        // Reads only the current row, so the caller must already have positioned the cursor.
        // SMSInfo and EmailInfo count any non-zero value as true, while isOnline is true only for
        // exactly 1. A stored 2 would therefore read as true for the first two and false for
        // isOnline.
        boolean smsInfo = cur.getInt(cur.getColumnIndex("SMSInfo")) != 0;
        boolean emailInfo = cur.getInt(cur.getColumnIndex("EmailInfo")) != 0;
        boolean isOnline = cur.getInt(cur.getColumnIndex("isOnline")) == 1;

        Date birthDate = null;
        // A null birthDate column stays null. Any non-null string must be in dd/MM/yyyy form;
        // otherwise ParseException propagates to getUserInformation, which then returns null for
        // the whole row.
        if (cur.getString(cur.getColumnIndex("birthDate")) != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
            birthDate = dateFormat.parse(cur.getString(cur.getColumnIndex("birthDate")));
        }

        return new UserInformation(cur.getString(cur.getColumnIndex("firstName")), cur.getString(cur.getColumnIndex("name")), birthDate, cur.getString(cur.getColumnIndex("phoneNumber")), cur.getString(cur.getColumnIndex("email")), isOnline, smsInfo, emailInfo);
    }

    /**
     * private User createUserFromCursor(Cursor cur)
     * Create the User from the current row of the cursor
     *
     * @param cur Cursor
     * @return User
     */
    private User createUserFromCursor(Cursor cur) {
        try {
            // Passes the seven user columns to the User constructor by position, so the column
            // order here must follow the constructor's parameter order. Any exception gives null,
            // which getUser passes on.
            return new User(cur.getString(cur.getColumnIndex("id_customer")), cur.getString(cur.getColumnIndex("sseGCMtoken")), cur.getString(cur.getColumnIndex("zensarelGCMtoken")), cur.getString(cur.getColumnIndex("login")), cur.getString(cur.getColumnIndex("password")), cur.getString(cur.getColumnIndex("passphrase")), cur.getString(cur.getColumnIndex("versionApp")));

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "createUserFromCursor", ExceptionType.DATABASE);
            return null;
        }
    }

    /**
     * private ServiceIdentifier createServiceIdentifierFromCursor(Cursor cur)
     * Create the ServiceIdentifier from the current row of the cursor
     *
     * @param cur Cursor
     * @return ServiceIdentifier
     */
    private ServiceIdentifier createServiceIdentifierFromCursor(Cursor cur) {
        try {
            // Passes id_service, id_instance, id_application, serial_number, service_name,
            // service_description and service_status by position, so reordering the
            // ServiceIdentifier constructor parameters means changing this call. Any exception
            // gives null, which the single-row readers return as is and the list reader stores as
            // a null entry.
            return new ServiceIdentifier(cur.getInt(cur.getColumnIndex("id_service")), cur.getString(cur.getColumnIndex("id_instance")), cur.getString(cur.getColumnIndex("id_application")), cur.getString(cur.getColumnIndex("serial_number")), cur.getString(cur.getColumnIndex("service_name")), cur.getString(cur.getColumnIndex("service_description")), cur.getInt(cur.getColumnIndex("service_status")));

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "createServiceIdentifierFromCursor", ExceptionType.DATABASE);
            return null;
        }
    }

    /**
     * private TariffElement createTariffFromCursor(Cursor cur)
     * Create the TariffElement from the current row of the cursor
     *
     * @param cur Cursor
     * @return TariffElement
     */
    private TariffElement createTariffFromCursor(Cursor cur) {
        try {
            TariffElement tariffElement = new TariffElement();

            // Turns the integer id_tariff back into the String id used by TariffElement, so a
            // stored 12 becomes "12", the same text insertTariffDB parsed. certificate is true
            // only for exactly 1, the value a stored true is bound as.
            tariffElement.id = String.valueOf(cur.getInt(cur.getColumnIndex("id_tariff")));
            tariffElement.name = cur.getString(cur.getColumnIndex("name"));
            tariffElement.description = cur.getString(cur.getColumnIndex("description"));

            tariffElement.type = cur.getInt(cur.getColumnIndex("type"));
            tariffElement.alerts = cur.getString(cur.getColumnIndex("alerts"));
            tariffElement.displayOrder = cur.getInt(cur.getColumnIndex("displayOrder"));
            tariffElement.duration = cur.getInt(cur.getColumnIndex("duration"));
            tariffElement.priority = cur.getInt(cur.getColumnIndex("priority"));
            tariffElement.numberOfTickets = cur.getInt(cur.getColumnIndex("numberOfTickets"));

            boolean certificate = cur.getInt(cur.getColumnIndex("certificate")) == 1;
            tariffElement.certificate = certificate;


            return tariffElement;

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "createTariffFromCursor", ExceptionType.DATABASE);
            return null;
        }
    }

    /**
     * private ServiceInformation createServiceInformationFromCursor(Cursor cur)
     * Create the ServiceInformation from the current row of the cursor
     *
     * @param cur Cursor
     * @return ServiceInformation
     */
    private ServiceInformation createServiceInformationFromCursor(Cursor cur) {
        try {
            ServiceInformation serviceInformation = new ServiceInformation();

            serviceInformation.FaqPayload = cur.getString(cur.getColumnIndex("faqPayload"));
            serviceInformation.FaqType = cur.getString(cur.getColumnIndex("faqType"));

            serviceInformation.RGPDPayload = cur.getString(cur.getColumnIndex("RGPDPayload"));
            serviceInformation.RGPDType = cur.getString(cur.getColumnIndex("RGPDType"));

            serviceInformation.supportEmail = cur.getString(cur.getColumnIndex("supportEmail"));

            serviceInformation.TandCType = cur.getString(cur.getColumnIndex("TandCType"));
            serviceInformation.TandCPayload = cur.getString(cur.getColumnIndex("TandCPayload"));
            serviceInformation.serviceDescription = cur.getString(cur.getColumnIndex("serviceDescription"));
            serviceInformation.urlUserPasswordReinitialization = cur.getString(cur.getColumnIndex("urlUserPasswordReinitialization"));


            return serviceInformation;

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "createServiceInformationFromCursor", ExceptionType.DATABASE);
            return null;
        }
    }


    /**
     * private Tariff createAvailableTariffFromCursor(Cursor cur, int idService)
     * Create the Tariff from the current row of the cursor
     *
     * @param cur Cursor
     * @param idService idService
     * @return Tariff
     */
    private Tariff createAvailableTariffFromCursor(Cursor cur, int idService) {
        try {
            Tariff tariff = new Tariff();

            tariff.tariffElement = new TariffElement();

            // Builds a Tariff and its TariffElement from the same tariff columns as
            // createTariffFromCursor, then adds price and currency.
            tariff.tariffElement.id = String.valueOf(cur.getInt(cur.getColumnIndex("id_tariff")));
            tariff.tariffElement.name = cur.getString(cur.getColumnIndex("name"));
            tariff.tariffElement.description = cur.getString(cur.getColumnIndex("description"));
            tariff.tariffElement.type = cur.getInt(cur.getColumnIndex("type"));
            tariff.tariffElement.alerts = cur.getString(cur.getColumnIndex("alerts"));
            tariff.tariffElement.displayOrder = cur.getInt(cur.getColumnIndex("displayOrder"));
            tariff.tariffElement.duration = cur.getInt(cur.getColumnIndex("duration"));
            tariff.tariffElement.priority = cur.getInt(cur.getColumnIndex("priority"));
            boolean certificate = cur.getInt(cur.getColumnIndex("certificate")) == 1;
            tariff.tariffElement.certificate = certificate;

            // Prices are stored as DecimalFormat strings that may use a comma, so "12,50" becomes
            // "12.50" and then 12.5. A null price column throws here, and the method returns null.
            String price = cur.getString(cur.getColumnIndex("price")).replace(",", ".");
            tariff.price = Double.valueOf(price);
            tariff.currency = cur.getString(cur.getColumnIndex("currency"));

            return tariff;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "createAvailableTariffFromCursor", ExceptionType.DATABASE);
            return null;
        }
    }

    /**
     * private PurchasedTariff createPurchasedHistoryFromCursor(Cursor cur)
     * Create a PurchasedTariff from the current row of the cursor
     *
     * @param cur cur
     * @return PurchasedTariff
     */
    private PurchasedTariff createPurchasedHistoryFromCursor(Cursor cur) {
        // Only ParseException is caught here, and it gives null. Any other exception, such as
        // NumberFormatException on a malformed amount or a null purchaseDate, reaches the calling
        // method's catch instead. For getPurchasedHistory that turns the whole result into null.
        PurchasedTariff purchasedTariff = new PurchasedTariff();

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(MainApp.libContext.getString(R.string.hcem_patternDateFormat), Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);

            // id holds the tariff id written by the purchase inserts, read as an int and turned
            // back into a String.
            purchasedTariff.id = String.valueOf(cur.getInt(cur.getColumnIndex("id")));
            purchasedTariff.name = cur.getString(cur.getColumnIndex("name"));

            purchasedTariff.serviceid = String.valueOf(cur.getInt(cur.getColumnIndex("id_service")));
            purchasedTariff.serviceName = cur.getString(cur.getColumnIndex("service_name"));

            purchasedTariff.type = cur.getInt(cur.getColumnIndex("type"));
            purchasedTariff.state = cur.getInt(cur.getColumnIndex("state"));
            purchasedTariff.serviceProvider = cur.getString(cur.getColumnIndex("service_provider"));

            // Optional amounts are parsed only when present, with commas from locale formatting
            // turned into dots first. A row written by updatePurchasedHistory has no vatAmount,
            // VATPercentage, couponCode, discountedPrice or discount until later updates, and
            // those fields keep their defaults.
            if (cur.getString(cur.getColumnIndex("price")) != null) {
                String priceDouble = cur.getString(cur.getColumnIndex("price")).replace(",", ".");
                purchasedTariff.price = Double.valueOf(priceDouble);
            }

            purchasedTariff.currency = cur.getString(cur.getColumnIndex("currency"));

            Date date = new Date();
            SimpleDateFormat ZensaRelFormat = new SimpleDateFormat(MainApp.libContext.getString(R.string.hcem_patternDateFormat), Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);

            // purchaseDate holds epoch milliseconds as written by the purchase inserts, parsed in
            // base 10.
            date.setTime(Long.parseLong(cur.getString(cur.getColumnIndex("purchaseDate")), 10));
            String pausedToString = ZensaRelFormat.format(date);
            // Formatting with the resource pattern and parsing back with an identical formatter
            // keeps only the fields that pattern carries. Anything finer is dropped from
            // purchaseDate, while the queries' ORDER BY still sorted on the full milliseconds.
            purchasedTariff.purchaseDate = dateFormat.parse(pausedToString);

            //Dates
            if (cur.getString(cur.getColumnIndex("dateStartValidity")) != null && !cur.getString(cur.getColumnIndex("dateStartValidity")).isEmpty()) {
                // setDatesPurchasedHistory stores whatever text it is given, so its callers must
                // use this dd/MM/yyyy form; empty strings are skipped just like nulls.
                SimpleDateFormat dateFormatDate = new SimpleDateFormat("dd/MM/yyyy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
                purchasedTariff.contractValidityStartDate = dateFormatDate.parse(cur.getString(cur.getColumnIndex("dateStartValidity")));
            }

            if (cur.getString(cur.getColumnIndex("dateEndValidity")) != null && !cur.getString(cur.getColumnIndex("dateEndValidity")).isEmpty()) {
                SimpleDateFormat dateFormatDate = new SimpleDateFormat("dd/MM/yyyy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
                purchasedTariff.contractValidityEndDate = dateFormatDate.parse(cur.getString(cur.getColumnIndex("dateEndValidity")));
            }

            purchasedTariff.paymentMethod = cur.getString(cur.getColumnIndex("paymentMethod"));

            purchasedTariff.authorizationCode = cur.getString(cur.getColumnIndex("authorization_number"));
            // transaction_number is read as a long, the same type the update methods use as their
            // key.
            purchasedTariff.transactionNumber = cur.getLong(cur.getColumnIndex("transaction_number"));

            if (cur.getString(cur.getColumnIndex("vatAmount")) != null) {
                String vatAmountDouble = cur.getString(cur.getColumnIndex("vatAmount")).replace(",", ".");
                purchasedTariff.vatAmount = Double.valueOf(vatAmountDouble);
            }


            if (cur.getString(cur.getColumnIndex("VATPercentage")) != null) {
                String vatAmountDouble = cur.getString(cur.getColumnIndex("VATPercentage")).replace(",", ".");
                purchasedTariff.VATPercentage = Double.valueOf(vatAmountDouble);
            }

            purchasedTariff.couponCode = cur.getString(cur.getColumnIndex("couponCode"));

            if (cur.getString(cur.getColumnIndex("discountedPrice")) != null) {
                String discountedPriceDouble = cur.getString(cur.getColumnIndex("discountedPrice")).replace(",", ".");
                purchasedTariff.discountedPrice = Double.valueOf(discountedPriceDouble);
            }

            if (cur.getString(cur.getColumnIndex("serial_number")) != null) {
                purchasedTariff.serial_number =  cur.getString(cur.getColumnIndex("serial_number"));
            }

            // discount holds the amount computed by updatePurchasedHistoryWithCoupon, price minus
            // discounted price, as a currency amount.
            if (cur.getString(cur.getColumnIndex("discount")) != null) {
                String discountDouble = cur.getString(cur.getColumnIndex("discount")).replace(",", ".");
                purchasedTariff.discount = Double.valueOf(discountDouble);
            }

        } catch (ParseException e) {
            HMPUtils.writeLog("CacheManager.createPurchasedHistoryFromCursor", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "createPurchasedHistoryFromCursor", ExceptionType.DATABASE);
            return null;
        }

        // Reached after every column was read, including rows where the optional columns were null
        // and their fields kept their defaults.
        return purchasedTariff;
    }

    /**
     * protected void insertCoupon(String couponCode, double discountPrice, double discount)
     * Does nothing
     *
     * @param couponCode couponCode
     * @param discountPrice discountPrice
     * @param discount discount
     */
    protected void insertCoupon(String couponCode, double discountPrice, double discount) {}
}
