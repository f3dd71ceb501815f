package app.citydata;

import androidx.room.RoomDatabase;

/**
 * The city store: one table, _CityDataEntity (see CityData).
 */
public abstract class CityDatabase extends RoomDatabase {
    public abstract CityDataDao cityDataDao();
}
