/*
 * Builds the city database on Room's open-helper machinery. createOpenHelper gives Room a delegate
 * that creates or drops the single _CityDataEntity table and, on open, records the database and
 * starts change tracking on it. The DAO is made on first request and reused after that, so every
 * caller shares one instance bound to this database.
 */
package app.citydata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room's implementation of CityDatabase (what Room's compiler would generate): opens the
 * database and creates the city table.
 */
public final class CityDatabase_Impl extends CityDatabase {
    /**
     * cityId is the primary key. The blobs, names and per-provider city keys may be null, while
     * the sort, flag, offset and coordinate columns are NOT NULL.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `_CityDataEntity` (`cityId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, "
            + "`locationName` TEXT, `optionalLocationNamesBytes` BLOB, `cityName` TEXT, `isLocatedCity` INTEGER NOT NULL, "
            + "`timezoneGmtOffset` REAL NOT NULL, `timezoneGmtId` TEXT, `adminName` TEXT, `countryName` TEXT, `countryId` TEXT, "
            + "`regionName` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cityKey` TEXT, `Accu_CityKey` TEXT, "
            + "`WorldWeatherOnline_CityKey` TEXT, `WeatherBit_CityKey` TEXT, `OpenWeather_CityKey` TEXT, `LatLon_CityKey` TEXT, "
            + "`settingsBytes` BLOB, PRIMARY KEY(`cityId`))";
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built DAO.
     */
    volatile CityDataDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1; the same string is passed as both the identity hash and the legacy
        // hash.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_TABLE);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `_CityDataEntity`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stored before the tracker starts, so the tracker works on this database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Whatever schema is on disk is reported as valid without being inspected.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "city-data-1", "city-data-1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "_CityDataEntity");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `_CityDataEntity`");
    }

    @Override
    public CityDataDao cityDataDao() {
        // The second check inside the lock stops two threads that both saw null from each making a
        // DAO.
        if (dao == null) {
            synchronized (this) {
                if (dao == null) {
                    dao = new CityDataDaoImpl(this);
                }
            }
        }
        return dao;
    }
}
