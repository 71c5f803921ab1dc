/*
 * Lazily opens one Room database and wraps its DAOs in holder objects, exposing blocking reads and
 * writes for validations, service contexts, services, purchase history and tariffs on a
 * process-wide singleton. Companion.init must run first, since getDatabase can only build the
 * database from the stored context. Each repository getter builds its holder once from getDatabase
 * and caches it, so a holder made while the database is null keeps a null DAO for good. Most
 * failures go to ExceptionExtensionKt.toTreat and the caller gets null, an empty array or nothing
 * written.
 */
package app.repo;

import android.content.Context;

import app.dispatch2.DispatchLambda;

import app.dto.Service2;

import app.dump.Dump;
import app.dump.Validation;

import eu.zensarel.sdkticketing.SdkSettings;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.room.AppDatabase;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;

import events.ActiveEventHolder;

import app.dispatch3.DispatchFunction;

import app.purchase.history.PurchaseHistory;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lambdas.IndexedLambda;

import account.flow.DbQueryFunction;

import app.db.migrations.Migrations;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.maptoken.SecurePrefs;

import evsanix.DaoTransactionCallable;
import evsanix.PurchaseHistoryDao;
import evsanix.PurchaseHistoryDaoImpl;

import purchases.PurchaseHistoryHolder;

import queries.TransactionQuery;

import androidx.room.util.DBUtil;

import service.dao.ServiceContextDao;
import service.dao.ServiceContextDao2;
import service.dao.ServiceContextWriteTask;
import service.dao.DumpDao;
import service.dao.ServiceDao;

import services.ServiceContextHolder;
import services.ServiceWriter;

import app.storage.UserDataStore;

import tariff.dao.TariffDao;
import tariff.dao.TariffDatabase;
import tariff.dao.TariffQueryAction;

import tariff.update.TariffUpdater;

import app.util.AppUtils;

import app.database.DispatchAction;
import app.database.EventHolderBase;
import app.database.ValidationDao;

public final class TicketingCore {
    /**
     * Each repository field is filled once by its getter or by init and is not rebuilt afterwards.
     */
    public UserDataStore sessionManager;
    public ActiveEventHolder keyStore;
    public PurchaseHistoryHolder transactionRepository;
    public ServiceWriter serviceRepository;
    public ServiceContextHolder serviceContextRepository;

    public TariffUpdater tariffRepository;

    /**
     * Held weakly so the singleton does not keep the context alive; if it has been collected
     * before the database is built, getDatabase keeps returning null.
     */
    @Nullable
    public static WeakReference<Context> appContext;
    /**
     * Set by getInstance on first use and reused for the rest of the process.
     */
    public static TicketingCore instance;

    @Nullable
    public AppDatabase database;

    public static final Companion companion = new Companion(null);


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Stores the context before touching the database so the database can actually be built.
         * It then builds the key store, whose holder would otherwise be cached with a null DAO.
         */
        public static void init(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            TicketingCore.appContext = new WeakReference<>(context);
            // The database must exist before getKeyStore runs, or the key-store holder is created
            // around a null DAO and never replaced.
            getInstance().getDatabase();
            getInstance().getKeyStore();

            TicketingCore core = getInstance();
            // A second init keeps the existing session manager rather than replacing it.
            if (core.sessionManager == null) {
                core.sessionManager = new UserDataStore(context);
            }
        }

        @NotNull
        public static TicketingCore getInstance() {
            if (TicketingCore.instance == null) {
                TicketingCore.instance = new TicketingCore();
            }
            TicketingCore core = TicketingCore.instance;
            Intrinsics.checkNotNull(core);
            return core;
        }



    }

    @Nullable
    public final AppDatabase getDatabase() {
        try {
            if (database == null) {
                WeakReference<Context> weakReference = TicketingCore.appContext;
                if (weakReference != null) {
                    Context context = weakReference.get();
                    if (context != null) {
                        RoomDatabase.Builder<AppDatabase> roomBuild = Room.databaseBuilder(context, AppDatabase.class, "ROOM_SSE_DATABASE_NAME");
                        // The migrations run in sequence, so an existing database at any schema
                        // version from 1 up to 5 can be opened.
                        roomBuild.addMigrations(Migrations.migration1To2);
                        roomBuild.addMigrations(Migrations.migration2To3);
                        roomBuild.addMigrations(Migrations.migration3To4);
                        roomBuild.addMigrations(Migrations.migration4To5);
                        // Needed because the helpers in this class run queries synchronously and
                        // may be called on the main thread, which Room otherwise rejects.
                        roomBuild.allowMainThreadQueries();
                        database = roomBuild.build();
                    }
                }
            }
        } catch (Exception exception) {
            // The exception is only reported; database stays null and the next call tries again.
            ExceptionExtensionKt.toTreat(exception);
        }
        return database;
    }


    /**
     * Writes the given keys through the validation DAO inside one writable transaction; does
     * nothing when the key store or its DAO is missing.
     */
    public final void storeKeys(Dump keys) {

        ActiveEventHolder eventHolder = getKeyStore();
        if (eventHolder != null) {
            try {
                EventHolderBase dao = eventHolder.dao;
                if (dao != null) {
                    // A DAO of another type throws here, and the Throwable catch below swallows
                    // it.
                    ValidationDao daoImpl = (ValidationDao) dao;
                    DBUtil.performBlocking(daoImpl.database, false, true, new DispatchLambda(7, daoImpl, keys));
                }
            } catch (Throwable exception) {
                ExceptionExtensionKt.toTreat(exception);
            }
        }
    }

    /**
     * Stores a validation, then recomputes the HCE flag from how many validations are now stored,
     * measured against the current service's offline limit.
     */
    public final void syncHceActivation(Validation validation) {
        try {
            ActiveEventHolder eventHolder = getKeyStore();
            if (eventHolder != null) {
                try {
                    EventHolderBase dao = eventHolder.dao;
                    if (dao != null) {
                        ValidationDao daoImpl = (ValidationDao) dao;
                        // Variant 0 of the write task; updateHceActivation runs the same task with
                        // variant 1.
                        DBUtil.performBlocking(daoImpl.database, false, true, new DispatchAction(daoImpl, validation, 0));
                    }
                    eventHolder.clear();
                } catch (Exception exception) {
                    ExceptionExtensionKt.toTreat(exception);
                }
            }
            ActiveEventHolder currentStore = Companion.getInstance().getKeyStore();
            // Reloads the stored validations after the write so the count includes the one just
            // saved; null when there is no DAO.
            Validation[] preLoadedTokens = currentStore != null && currentStore.dao != null ? ((ValidationDao) currentStore.dao).loadValidations(false) : null;


            // Load token limit from service context
            TicketingCore core = Companion.getInstance();
            SdkSettings.SettingsHelper.createInstance();
            // The current service id comes from secure preferences and defaults to 0 when none is
            // stored.
            ServiceContextInformation serviceContext = core.getServiceContext(SecurePrefs.getInt(0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID"));

            // Fallback limit used when there is no service context or it has no numOfflineValMax.
            Integer maxTokens = 5;

            // Logs null when no service context is found for the current id.
            AppUtils.logVerbose("CURRENT MAX OFFLINE VALIDATIONS " + (serviceContext != null ? serviceContext.numOfflineValMax : null));

            // HCE stays off once the stored validations reach the offline limit
            if (preLoadedTokens != null && preLoadedTokens.length >= Integer.valueOf(serviceContext != null ? (serviceContext.numOfflineValMax != null ? serviceContext.numOfflineValMax : maxTokens) : maxTokens)) {
                try {
                    SecurePrefs.putBoolean("IS_HCE_INTERFACE_ACTIVATED_PREF_NAME", false);
                } catch (Exception exception) {
                    ExceptionExtensionKt.toTreat(exception);
                }

            } else {
                try {
                    SecurePrefs.putBoolean("IS_HCE_INTERFACE_ACTIVATED_PREF_NAME", true);
                } catch (Exception exception) {
                    ExceptionExtensionKt.toTreat(exception);
                }
            }


        } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
        }
    }

    /**
     * Like syncHceActivation but uses write variant 1, does not clear the holder, and compares
     * against a fixed limit of 5. The reload and count sit outside any try, so an exception there
     * reaches the caller.
     */
    public final void updateHceActivation(Validation validation) {

        ActiveEventHolder eventHolder = getKeyStore();
        if (eventHolder != null) {
            try {
                EventHolderBase dao = eventHolder.dao;
                if (dao != null) {
                    ValidationDao daoImpl = (ValidationDao) dao;
                    DBUtil.performBlocking(daoImpl.database, false, true, new DispatchAction(daoImpl, validation, 1));
                }
            } catch (Throwable exception) {
                ExceptionExtensionKt.toTreat(exception);
            }
        }

        ActiveEventHolder currentStore = Companion.getInstance().getKeyStore();
        Validation[] preLoadedTokens = currentStore != null && currentStore.dao != null ? ((ValidationDao) currentStore.dao).loadValidations(false) : null;

        // HCE stays off once five validations are stored
        if (preLoadedTokens != null && preLoadedTokens.length >= 5) {
            try {
                SecurePrefs.putBoolean("IS_HCE_INTERFACE_ACTIVATED_PREF_NAME", false);
            } catch (Exception exception) {
                ExceptionExtensionKt.toTreat(exception);
            }

        } else {
            try {
                SecurePrefs.putBoolean("IS_HCE_INTERFACE_ACTIVATED_PREF_NAME", true);
            } catch (Exception exception) {
                ExceptionExtensionKt.toTreat(exception);
            }
        }

    }

    /**
     * Upserts a service context: it looks the id up first and picks the write variant from whether
     * a row was found.
     */
    public final void saveServiceContext(ServiceContextInformation service) {
        try {
            if (serviceContextRepository == null) {
                AppDatabase db = getDatabase();
                // Built with a null DAO when the database is unavailable, and that holder is then
                // kept.
                serviceContextRepository = new ServiceContextHolder(db != null ? db.getServiceContextDao() : null);
            }

            ServiceContextHolder holder = serviceContextRepository;
            if (holder != null) {
                try {
                    ServiceContextDao dao = holder.dao;
                    if (dao != null) {
                        // A null service id is looked up as 0.
                        Integer serviceId = service.serviceId;
                        ServiceContextDao2 daoImpl = (ServiceContextDao2) dao;
                        // Read-only lookup run outside a transaction, as all reads in this class
                        // are.
                        ServiceContextInformation result = (ServiceContextInformation) DBUtil.performBlocking(daoImpl.database, true, false, new DbQueryFunction(serviceId != null ? serviceId : 0, 2, daoImpl));
                        if (result != null) {
                            // Variant 0 runs when a row already exists for the id, variant 1 when
                            // none does.
                            DBUtil.performBlocking(daoImpl.database, false, true, new ServiceContextWriteTask(daoImpl, service, 0));
                            return;
                        } else {
                            DBUtil.performBlocking(daoImpl.database, false, true, new ServiceContextWriteTask(daoImpl, service, 1));
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    return;
                }
            } else {
                return;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return;
        }
    }

    @Nullable
    public final ServiceContextInformation getServiceContext(int serviceId) {
        try {
            if (serviceContextRepository == null) {
                AppDatabase db = getDatabase();
                serviceContextRepository = new ServiceContextHolder(db != null ? db.getServiceContextDao() : null);
            }
            ServiceContextHolder holder = serviceContextRepository;
            if (holder != null && holder.dao != null) {
                ServiceContextDao2 daoImpl = (ServiceContextDao2) holder.dao;
                return (ServiceContextInformation) DBUtil.performBlocking(daoImpl.database, true, false, new DbQueryFunction(serviceId, 2, daoImpl));
            }
            return null;
        } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
            return null;
        }
    }

    @NotNull
    public final Service2[] getServices() {
        Service2[] emptyServices = new Service2[0];
        try {
            ServiceWriter repo = getServiceRepository();
            if (repo != null) {
                DumpDao dao = repo.dao;
                if (dao != null) {
                    // The DAO's database runs the query read-only without a transaction and
                    // returns the whole array.
                    Service2[] services = (Service2[]) DBUtil.performBlocking(((ServiceDao) dao).database, true, false, new DispatchFunction(12));
                    if (services != null) {
                        return services;
                    }
                }
                return new Service2[0];
            }
            return new Service2[0];
        } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
            return emptyServices;
        }
    }

     /**
      * Runs the tariff DAO block in one writable transaction; skipped without a repository or DAO.
      */
     public final void clearTariffs(){
        try {
            TariffUpdater repository = getTariffRepository();
            if (repository != null && repository.tariffCallback != null) {
                DBUtil.performBlocking(((TariffDatabase) repository.tariffCallback).database, false, true, new IndexedLambda(9));
            }
        } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
        }
    }

    @Nullable
    public final Service2 getService(@NotNull String serviceId) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        try {
            ServiceWriter repo = getServiceRepository();
            if (repo != null && repo.dao != null) {
                return ((ServiceDao) repo.dao).findById(serviceId);
            }
            return null;
        } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
            return null;
        }
    }

    @Nullable
    public final PurchaseHistory getTransaction(@NotNull String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        PurchaseHistoryHolder tRepo = getTransactionRepository();
        if (tRepo != null && tRepo.dao != null) {
            return (PurchaseHistory) DBUtil.performBlocking(((PurchaseHistoryDaoImpl) tRepo.dao).__db, true, false, new TransactionQuery(transactionId, 4));
        }
        return null;
    }

    /**
     * Reads the transaction by id first and writes it with variant 0 when it exists or variant 1
     * when it does not.
     */
    public final void saveTransaction(PurchaseHistory transaction) {
        PurchaseHistoryHolder tRepo = getTransactionRepository();
        if (tRepo != null) {
            try {
                PurchaseHistoryDao dao = tRepo.dao;
                if (dao != null) {
                    String transactionNumber = transaction.getTransactionId();
                    PurchaseHistoryDaoImpl daoImpl = (PurchaseHistoryDaoImpl) dao;
                    // A null transaction id fails this check, and the catch below swallows it, so
                    // nothing is written.
                    Intrinsics.checkNotNullParameter(transactionNumber, "transactionNumber");
                    PurchaseHistory result = (PurchaseHistory) DBUtil.performBlocking(daoImpl.__db, true, false, new TransactionQuery(transactionNumber, 4));
                    if (result != null) {
                        DBUtil.performBlocking(daoImpl.__db, false, true, new DaoTransactionCallable(daoImpl, transaction, 0));
                        return;
                    } else {
                        DBUtil.performBlocking(daoImpl.__db, false, true, new DaoTransactionCallable(daoImpl, transaction, 1));
                        return;
                    }
                }
                return;
            } catch (Exception exception) {
                ExceptionExtensionKt.toTreat(exception);
            }
        }

    }

    /**
     * Delegates the change to the service repository; failures are only reported.
     */
    public final void updateService(@NotNull String serviceId, String serviceName) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        try {
            ServiceWriter repo = getServiceRepository();
            if (repo != null) {
                repo.update(serviceId, serviceName);
            }
        } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
        }
    }

    /** Stores the service key (the card's full service serial number) on the stored service. */
    public final void updateServiceKey(@NotNull String serviceId, String serviceKey) {
        // Does nothing when the service is not found. Otherwise the whole loaded record is saved
        // again with only serialNumber changed.
        try {
            Service2 service = getService(serviceId);
            ServiceWriter repo = getServiceRepository();
            if (service != null && repo != null) {
                service.serialNumber = serviceKey;
                repo.saveService(service);
            }
        } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
        }
    }

    @Nullable
    public final PurchaseHistoryHolder getTransactionRepository() {
        if (transactionRepository == null) {
            AppDatabase db = getDatabase();
            transactionRepository = new PurchaseHistoryHolder(db != null ? db.getServiceDao() : null);
        }
        return transactionRepository;
    }
    @Nullable
    public final ServiceWriter getServiceRepository() {
        if (serviceRepository == null) {
            AppDatabase db = getDatabase();
            serviceRepository = new ServiceWriter(db != null ? db.getDumpDao() : null);
        }
        return serviceRepository;
    }

    @Nullable
    public final TariffUpdater getTariffRepository() {
        if (tariffRepository == null) {
            AppDatabase db = getDatabase();

            tariffRepository = new TariffUpdater(db != null ? db.getTariffInfoDao() : null);
        }
        return tariffRepository;
    }

    @Nullable
    public final ActiveEventHolder getKeyStore() {
        if (keyStore == null) {
            AppDatabase db = getDatabase();
            keyStore = new ActiveEventHolder(db != null ? db.getValidationDao() : null);
        }
        return keyStore;
    }

    @Nullable
    public final TariffInfo getTariffInfo(@NotNull String tariffId, @NotNull String serviceId) {
        Intrinsics.checkNotNullParameter(tariffId, "tariffId");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        TariffUpdater repository = getTariffRepository();
        if (repository != null && repository.tariffCallback != null) {
            TariffDao dao = repository.tariffCallback;
            TariffDatabase daoImpl = (TariffDatabase) dao;
            return (TariffInfo) DBUtil.performBlocking(daoImpl.database, true, false, new TariffQueryAction(tariffId, serviceId, daoImpl, 0));
        }
        return null;
    }

    /**
     * Every tariff stored for the service, each read as getTariffInfo reads it; empty without a
     * repository.
     */
    @NotNull
    public final TariffInfo[] getTariffInfos(@NotNull String serviceId) {
        // Without a repository or DAO the result is an empty array rather than null.
        TariffUpdater repository = getTariffRepository();
        if (repository == null || repository.tariffCallback == null) {
            return new TariffInfo[0];
        }
        TariffDatabase daoImpl = (TariffDatabase) repository.tariffCallback;
        // First pass collects only the tariff ids for the service in one read-only call; the
        // statement is closed by try-with-resources.
        java.util.List<String> tariffIds = (java.util.List<String>) DBUtil.performBlocking(daoImpl.database, true, false, (kotlin.jvm.functions.Function1<androidx.sqlite.SQLiteConnection, java.util.List<String>>) connection -> {
            java.util.ArrayList<String> ids = new java.util.ArrayList<>();
            try (androidx.sqlite.SQLiteStatement statement = connection.prepare("SELECT tariffId FROM TariffInfo WHERE serviceId = ?")) {
                statement.bindText(1, serviceId);
                // step returns true once per result row and false when the rows run out.
                while (statement.step()) {
                    ids.add(statement.getText(0));
                }
            }
            return ids;
        });
        java.util.ArrayList<TariffInfo> tariffs = new java.util.ArrayList<>();
        // Each id is then read separately, outside any shared transaction. Ids whose lookup
        // returns null are dropped, so 3 ids with one missing row give 2 entries.
        for (String tariffId : tariffIds) {
            TariffInfo tariff = getTariffInfo(tariffId, serviceId);
            if (tariff != null) {
                tariffs.add(tariff);
            }
        }
        return tariffs.toArray(new TariffInfo[0]);
    }
}
