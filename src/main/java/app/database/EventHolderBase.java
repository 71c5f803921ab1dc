/*
 * Room DAO contract with a single validation loader keyed by the archived flag.
 */
package app.database;

import androidx.room.Dao;

import app.dump.Validation;

/**
 * The validations DAO of the SDK's database (ValidationDao implements it).
 */
@Dao
public interface EventHolderBase {
    Validation[] loadValidations(boolean archived);
}
