package tariff.dao

/** DAO of the `TariffInfo` table (AppDatabase.getTariffInfoDao). */
interface TariffDao
