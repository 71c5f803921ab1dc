/*
 * A Room database of two entity tables at schema version 1. Complex column types go through
 * DataBaseComplexFieldConverter, and all queries go through the single DAO from validationDao.
 * Room generates the implementations of this abstract class and of the DAO, and schema export is
 * turned off.
 */
package com.android.digimobee.hcemobeepass.usagemodule.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.android.digimobee.hcemobeepass.usagemodule.database.validation.repositoryinterface.ValidationRepositoryInterface
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Dump
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Validation

/**
 * The HCE pass library's own database: the validations made with the phone and their card dumps.
 */
@Database(entities = [Validation::class, Dump::class], version = 1, exportSchema = false)
@TypeConverters(DataBaseComplexFieldConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun validationDao(): ValidationRepositoryInterface
}
