/*
 * Defines and migrates the local SQLite database through SQLiteOpenHelper. onCreate builds the
 * service, user, tariff, group, purchase history, service info and coupon tables, and onUpgrade
 * brings an older file up to DATABASE_VERSION. Every CREATE uses IF NOT EXISTS, so onUpgrade can
 * end by calling onCreate to add any absent table without touching existing ones. The upgrade
 * steps are cumulative and ordered: each block runs for every stored version at or below its
 * threshold.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class HMPDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME     = "MineVel.db";
    /**
     * SQLiteOpenHelper calls onUpgrade when the stored version is below this number. A schema
     * change therefore needs both a new onUpgrade block and a higher value here.
     */
    private static final int DATABASE_VERSION = 41;

    HMPDatabase(Context inCtx)
    {
        // A null cursor factory makes SQLite use its default cursor.
        super(inCtx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, so a fresh install skips onUpgrade
     * entirely. The columns listed here must match what the upgrade blocks produce.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        //##################################################
        //################# Services #######################
        //##################################################
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS hmp_serviceIdentifier ( " +
                "id_service INTEGER PRIMARY KEY," +
                "id_instance TEXT," +
                "id_application TEXT," +
                "service_name TEXT," +
                "service_description TEXT," +
                "service_status INTEGER," +
                "serial_number TEXT);"
        );
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS hmp_user ( " +
                "id INTEGER PRIMARY KEY," +
                "id_customer TEXT," +
                "sseGCMtoken TEXT," +
                "zensarelGCMtoken TEXT," +
                "login TEXT," +
                "password TEXT," +
                "passphrase TEXT," +
                "versionApp TEXT);"
        );
        // id_service links a user-information row to a service, as it does in the service, tariff
        // and purchase tables.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS hmp_user_information ( " +
                "id INTEGER PRIMARY KEY," +
                "id_service INTEGER," +
                "firstName TEXT," +
                "name TEXT," +
                "phoneNumber TEXT," +
                "birthDate TEXT," +
                "email TEXT," +
                "SMSInfo INTEGER," +
                "EmailInfo INTEGER," +
                "isOnline INTEGER);"
        );

        //##################################################
        //################# Tariff #########################
        //##################################################
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS hmp_tariffList ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "id_tariff TEXT," +
                "id_service TEXT," +
                "name TEXT," +
                "description TEXT," +
                "price TEXT," +
                "currency TEXT," +
                "numberOfTickets INT," +
                "certificate INT," +
                "type INTEGER," +
                "alerts TEXT," +
                "duration INT," +
                "priority INTEGER," +
                "id_group INTEGER," +
                "displayOrder INTEGER);"
        );
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS hmp_groupTariffList (" +
                "id INTEGER PRIMARY KEY NOT NULL," +
                "id_service INTEGER," +
                "name TEXT," +
                "alerts TEXT," +
                "priority INTEGER," +
                "displayOrder INTEGER," +
                "type INTEGER);"
        );

        //##################################################
        //############## Tickets #############################
        //##################################################
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS hmp_purchaseHistory ( " +
                "transaction_number INTEGER PRIMARY KEY NOT NULL," +
                "id INTEGER," +
                "state INTEGER," +
                "id_service INTEGER," +
                "paymentMethod TEXT," +
                "name TEXT," +
                "service_name TEXT," +
                "service_provider TEXT," +
                "price REAL," +
                "currency TEXT," +
                "serial_number TEXT," +
                "type INTEGER," +
                "authorization_number TEXT," +
                "purchaseDate TEXT," +
                "dateEndValidity TEXT," +
                "dateStartValidity TEXT," +
                "vatAmount REAL," +
                "VATPercentage INTEGER," +
                "couponCode TEXT," +
                "discountedPrice REAL," +
                "discount REAL);"
        );

        //##################################################
        //############## Infos ##############################
        //##################################################
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS hmp_serviceInfo ( " +
                "id_service INTEGER PRIMARY KEY," +
                "faqType TEXT," +
                "faqPayload TEXT," +
                "TandCType TEXT," +
                "TandCPayload TEXT," +
                "supportEmail TEXT," +
                "RGPDPayload TEXT," +
                "RGPDType TEXT," +
                "serviceDescription TEXT," +
                "urlUserPasswordReinitialization TEXT);"
        );

        //##################################################
        //############## Coupon #############################
        //##################################################
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS hmp_couponList (" +
                        "couponCode TEXT PRIMARY KEY NOT NULL," +
                        "discountedPrice REAL," +
                        "discount REAL);"
        );


    }

    /**
     * oldVersion is the version stored in the file, and newVersion is DATABASE_VERSION. The tests
     * are plain ifs, not else-ifs, so a file at version 33 runs the blocks for 33, 34, 35, 37, 39
     * and 40 in that order, then onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // In SQLite, ALTER TABLE ADD COLUMN fails if the column already exists. Each block must
        // therefore run only on files older than its threshold.
        if(oldVersion<=28)
        {
            db.execSQL("ALTER TABLE hmp_user ADD COLUMN versionApp TEXT");

        }
        if(oldVersion<=29)
        {
            db.execSQL("DROP TABLE IF EXISTS hmp_dateHeureService");
        }
        if(oldVersion<=30)
        {
            db.execSQL("ALTER TABLE hmp_purchaseHistory ADD COLUMN dateEndValidity TEXT");
            db.execSQL("ALTER TABLE hmp_purchaseHistory ADD COLUMN dateStartValidity TEXT");
        }
        if(oldVersion<=31)
        {
            // Sets type to 3 for the four listed ids and to 1 for the five others. The ELSE branch
            // writes every other row's type back unchanged.
            db.execSQL("UPDATE hmp_purchaseHistory SET type = CASE "
                    + "WHEN id = 3335 OR id = 3450 OR id = 3674 OR id = 3672 THEN  3"
                    + " ELSE type END");
            db.execSQL("UPDATE hmp_purchaseHistory SET type = CASE "
                    + "WHEN id = 3005 OR id = 3010 OR id = 3090 OR id = 3014 OR id = 3015 THEN  1"
                    + " ELSE type END");


        }
        if(oldVersion<=32)
        {
            db.execSQL("ALTER TABLE hmp_tariffList ADD COLUMN numberOfTickets INT");
        }
        if(oldVersion<=33)
        {
            db.execSQL("ALTER TABLE hmp_serviceIdentifier ADD COLUMN service_name TEXT");
            db.execSQL("ALTER TABLE hmp_serviceIdentifier ADD COLUMN service_description TEXT");
        }
        if(oldVersion<=34)
        {
            db.execSQL("ALTER TABLE hmp_tariffList ADD COLUMN certificate INT");
            // Uses the same two id lists as the version 31 step, matched here as text against
            // id_tariff. The first four get certificate 1 and the next five get 0; all other rows
            // keep the NULL the new column starts with.
            db.execSQL("UPDATE hmp_tariffList SET certificate = CASE "
                    + "WHEN id_tariff = '3335' OR id_tariff = '3450' OR id_tariff = '3674' OR id_tariff = '3672' THEN 1"
                    + " ELSE certificate END");
            db.execSQL("UPDATE hmp_tariffList SET certificate = CASE "
                    + "WHEN id_tariff = '3005' OR id_tariff = '3010' OR id_tariff = '3090' OR id_tariff = '3014' OR id_tariff = '3015' THEN 0"
                    + " ELSE certificate END");
        }
        if(oldVersion<=35)
        {
            db.execSQL("ALTER TABLE hmp_tariffList ADD COLUMN id_group");

            // Creates any missing table at this point, before the later blocks run; onCreate runs
            // again at the end.
            onCreate(db);
        }
        // No block is keyed to 36 or 38. A file at 36 runs the 37 block, and one at 38 runs the 39
        // block.
        if(oldVersion<=37)
        {
            db.execSQL("ALTER TABLE hmp_user_information ADD COLUMN id_service INTEGER");
        }
        if(oldVersion<=39)
        {
            db.execSQL("ALTER TABLE hmp_purchaseHistory ADD COLUMN couponCode TEXT");

            db.execSQL("ALTER TABLE hmp_purchaseHistory ADD COLUMN discountedPrice REAL");

            db.execSQL("ALTER TABLE hmp_purchaseHistory ADD COLUMN discount REAL");
        }
        if(oldVersion<=40) {
            db.execSQL("ALTER TABLE hmp_purchaseHistory ADD COLUMN serial_number TEXT");
            db.execSQL("ALTER TABLE hmp_serviceIdentifier ADD COLUMN service_status INTEGER");
            // Must follow the ALTER above, because it fills the new purchase column. Each purchase
            // copies serial_number from a service row with the same id_service. LIMIT 1 picks one
            // row when several match, and a purchase with no matching service gets NULL.
            db.execSQL("UPDATE hmp_purchaseHistory" +
                    " SET serial_number=(" +
                    "SELECT serial_number FROM hmp_serviceIdentifier" +
                    " WHERE hmp_serviceIdentifier.id_service = hmp_purchaseHistory.id_service  LIMIT 1)");
        }
        // Creates any table that does not exist yet
        onCreate(db);
    }




}
