package service.dao;

import converters.TariffConverter;

import runtime.ConstructorMarker;
import runtime.KotlinIntrinsics;

import storage.Database;

/**
 * Owns one insert and one update adapter, built once and shared by every write task.
 */
public final class ServiceContextDao2 implements ServiceContextDao {
    public final Database database;
    public final ServiceContextInsertAdapter insertAdapter;
    public final ServiceContextUpdateAdapter updateAdapter;
    public final TariffConverter converter;

    public ServiceContextDao2(Database database) {
        KotlinIntrinsics.checkNotNullParameter(database, "__db");
        this.converter = new TariffConverter();
        this.database = database;
        // Adapters get this DAO reference, so it is passed before the constructor finishes.
        this.insertAdapter = new ServiceContextInsertAdapter(this);
        this.updateAdapter = new ServiceContextUpdateAdapter(this);
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }
    }

    /**
     * Singleton Companion, built with a null marker.
     */
    public static final Companion Companion = new Companion(null);
}
