package service.dao

/** DAO of the `ServiceContextInformation` table; ServiceContextDao2 is its implementation. */
interface ServiceContextDao
