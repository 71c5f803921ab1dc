package service.dao;

import app.parameters.CoroutineRunner;

import app.dto.Service2;

import query.FindByIdCallable;

import runtime.ConstructorMarker;
import runtime.KotlinIntrinsics;

import storage.Database;

/**
 * Service table access through shared insert and update adapters.
 */
public final class ServiceDao implements AppServices {
    public final Database database;
    public final ServiceInsertAdapter insertAdapter;
    public final ServiceUpdateAdapter updateAdapter;

    public ServiceDao(Database database) {
        KotlinIntrinsics.checkNotNullParameter(database, "__db");
        this.database = database;
        this.insertAdapter = new ServiceInsertAdapter();
        this.updateAdapter = new ServiceUpdateAdapter();
    }

    @Override
    public final Service2 findById(String serviceId) {
        KotlinIntrinsics.checkNotNullParameter(serviceId, "serviceId");
        // 8 selects which query FindByIdCallable runs; it is passed along as it stands.
        FindByIdCallable findByIdCallable = new FindByIdCallable(serviceId, 8);
        // The two flags are passed to CoroutineRunner.execute as shown; the result is cast to
        // Service2.
        return (Service2) CoroutineRunner.execute(database, true, false, findByIdCallable);
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }
    }

    public static final Companion Companion = new Companion(null);
}
