package app.database

/** DAO of the `Validation` and `Dump` tables (AppDatabase.getValidationDao). */
interface EventHolderBase
