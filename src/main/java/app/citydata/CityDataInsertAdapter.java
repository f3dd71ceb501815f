/*
 * Writes one CityData as a full _CityDataEntity row. CityDataDaoImpl.insertCity calls insert
 * inside its transaction, and the Room base adapter then acquires the compiled statement, calls
 * bind and executes it. The 21 placeholders follow the column list order, and bind fills them by
 * fixed index, one per field, turning nulls into SQL NULL and the boolean into 1 or 0.
 */
package app.citydata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDataInsertAdapter extends EntityInsertionAdapter<Object> {
  public CityDataInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE removes any existing row that conflicts on a unique constraint before inserting.
    // The column order here fixes which field bind must put at each index from 1 to 21.
    return "INSERT OR REPLACE INTO `_CityDataEntity` (`cityId`,`sort`,`locationName`,`optionalLocationNamesBytes`,`cityName`,`isLocatedCity`,`timezoneGmtOffset`,`timezoneGmtId`,`adminName`,`countryName`,`countryId`,`regionName`,`latitude`,`longitude`,`cityKey`,`Accu_CityKey`,`WorldWeatherOnline_CityKey`,`WeatherBit_CityKey`,`OpenWeather_CityKey`,`LatLon_CityKey`,`settingsBytes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object value) {
    final CityData entity = (CityData)value;
    int _argIndex = 1;
    // Indexes are 1-based and tied to the column list above. Reordering one side without the other
    // silently writes values into the wrong columns wherever the types coincide.
    stmt.bindLong(_argIndex, entity.cityId);
    _argIndex = 2;
    stmt.bindLong(_argIndex, entity.sort);
    _argIndex = 3;
    // Null strings are bound with bindNull rather than passed to bindString, so a missing name is
    // stored as SQL NULL.
    if (entity.locationName == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.locationName);
    }
    _argIndex = 4;
    // Null when CityData had no optional names, giving a NULL blob column.
    if (entity.optionalLocationNamesBytes == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindBlob(_argIndex, entity.optionalLocationNamesBytes);
    }
    _argIndex = 5;
    if (entity.cityName == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.cityName);
    }
    _argIndex = 6;
    final int _tmp;
    // SQLite has no boolean type, so true is stored as 1 and false as 0. getAllCities reads any
    // nonzero value back as true.
    _tmp = entity.isLocatedCity ? 1 : 0;
    stmt.bindLong(_argIndex, _tmp);
    _argIndex = 7;
    // Offsets and coordinates are primitives, so they are always bound and never NULL; an unset
    // value is stored as 0.0.
    stmt.bindDouble(_argIndex, entity.timezoneGmtOffset);
    _argIndex = 8;
    if (entity.timezoneGmtId == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.timezoneGmtId);
    }
    _argIndex = 9;
    if (entity.adminName == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.adminName);
    }
    _argIndex = 10;
    // Indexes 9 to 12 carry the place names and countryId, each stored as NULL when absent.
    if (entity.countryName == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.countryName);
    }
    _argIndex = 11;
    if (entity.countryId == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.countryId);
    }
    _argIndex = 12;
    if (entity.regionName == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.regionName);
    }
    _argIndex = 13;
    stmt.bindDouble(_argIndex, entity.latitude);
    _argIndex = 14;
    stmt.bindDouble(_argIndex, entity.longitude);
    _argIndex = 15;
    if (entity.cityKey == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.cityKey);
    }
    _argIndex = 16;
    // Indexes 16 to 20 carry the provider key columns, whose SQL names use underscores such as
    // Accu_CityKey.
    if (entity.accuCityKey == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.accuCityKey);
    }
    _argIndex = 17;
    if (entity.worldWeatherOnlineCityKey == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.worldWeatherOnlineCityKey);
    }
    _argIndex = 18;
    if (entity.weatherBitCityKey == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.weatherBitCityKey);
    }
    _argIndex = 19;
    if (entity.openWeatherCityKey == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.openWeatherCityKey);
    }
    _argIndex = 20;
    if (entity.latLonCityKey == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.latLonCityKey);
    }
    _argIndex = 21;
    // Null when the source settings map was empty or failed to serialize.
    if (entity.settingsBytes == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindBlob(_argIndex, entity.settingsBytes);
    }
  }
}
