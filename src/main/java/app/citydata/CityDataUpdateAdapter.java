/*
 * Rewrites every column of the _CityDataEntity row whose cityId matches the entity's own.
 * CityDataDaoImpl.updateCity acquires the compiled statement, calls bind, executes it and releases
 * it inside a transaction. Placeholders 1 to 21 are the SET values in the same order as the insert
 * adapter's columns, and placeholder 22 is the WHERE key, so bind has one more index than the
 * insert path.
 */
package app.citydata;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDataUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  public CityDataUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR IGNORE means that if the new values would break a constraint, that row is skipped without
    // an error. Because cityId is both set and matched from the same field, the row keeps its key.
    return "UPDATE OR IGNORE `_CityDataEntity` SET `cityId` = ?,`sort` = ?,`locationName` = ?,`optionalLocationNamesBytes` = ?,`cityName` = ?,`isLocatedCity` = ?,`timezoneGmtOffset` = ?,`timezoneGmtId` = ?,`adminName` = ?,`countryName` = ?,`countryId` = ?,`regionName` = ?,`latitude` = ?,`longitude` = ?,`cityKey` = ?,`Accu_CityKey` = ?,`WorldWeatherOnline_CityKey` = ?,`WeatherBit_CityKey` = ?,`OpenWeather_CityKey` = ?,`LatLon_CityKey` = ?,`settingsBytes` = ? WHERE `cityId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object value) {
    final CityData entity = (CityData)value;
    int _argIndex = 1;
    // cityId is bound twice, here as a SET value and again at index 22 for the WHERE clause.
    stmt.bindLong(_argIndex, entity.cityId);
    _argIndex = 2;
    stmt.bindLong(_argIndex, entity.sort);
    _argIndex = 3;
    // As in the insert path, a null string is bound as SQL NULL instead of being passed to
    // bindString.
    if (entity.locationName == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.locationName);
    }
    _argIndex = 4;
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
    // Stored as 1 or 0, which getAllCities reads back as nonzero for true.
    _tmp = entity.isLocatedCity ? 1 : 0;
    stmt.bindLong(_argIndex, _tmp);
    _argIndex = 7;
    // Primitive doubles are always bound, so these columns are never set to NULL by an update.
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
    // Indexes 16 to 20 update the provider key columns. Their names must match those read by
    // getAllCities.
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
    // A null blob here clears previously stored settings, because the update overwrites every
    // column.
    if (entity.settingsBytes == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindBlob(_argIndex, entity.settingsBytes);
    }
    _argIndex = 22;
    // Index 22 is the WHERE key. For example, an entity with cityId 7 binds 7 at both index 1 and
    // index 22, so row 7 is rewritten in place; if no row 7 exists, nothing changes.
    stmt.bindLong(_argIndex, entity.cityId);
  }
}
