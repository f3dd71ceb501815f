/*
 * Implements CityDataDao on a Room database against the _CityDataEntity table. The constructor
 * builds the insert, update and delete helpers once, and the write methods reuse them, each inside
 * its own transaction that commits only if the statement completes. The read methods run plain
 * SELECTs, map cursor columns to CityData fields by column name, and release their cursor and
 * query in finally blocks. Every method first checks that it is not being called inside a
 * suspending transaction.
 */
package app.citydata;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDataDaoImpl implements CityDataDao {
  // A single database shared by all three helpers, so every write here goes to the same connection
  // pool and transactions.
  public final RoomDatabase __db;

  public final CityDataInsertAdapter __insertAdapterOfCityData;

  public final CityDataUpdateAdapter __updateAdapterOfCityData;

  public final CityDataDeleteQuery __deleteQueryOfCityData;

  // The helpers are created once and reused on every call, so their SQL is compiled against this
  // database rather than per call.
  public CityDataDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.__insertAdapterOfCityData = new CityDataInsertAdapter(database);
    this.__updateAdapterOfCityData = new CityDataUpdateAdapter(database);
    this.__deleteQueryOfCityData = new CityDataDeleteQuery(database);
  }

  @Override
  public void deleteCity(int cityId) {
    // Room's check that this blocking call is not made inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE statement. The release in finally returns it for reuse
    // even if the delete throws.
    SupportSQLiteStatement _stmt = __deleteQueryOfCityData.acquire();
    int _argIndex = 1;
    // SQLite parameters are 1-based, and the DELETE has a single placeholder for cityId.
    _stmt.bindLong(_argIndex, cityId);
    __db.beginTransaction();
    try {
       // A cityId with no row deletes nothing and raises no error. The affected-row count is
       // ignored.
       _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful ran. An exception skips that
      // call, so the delete is rolled back.
      __db.endTransaction();
      __deleteQueryOfCityData.release(_stmt);
    }
  }

  @Override
  public void insertCity(CityData oneCity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter uses INSERT OR REPLACE, so a row that conflicts on a unique key is replaced
      // rather than making the insert fail.
      __insertAdapterOfCityData.insert(oneCity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CityData> getAllCities() {
    final String _sql = "SELECT * FROM _CityDataEntity";
    // A pooled query object with no bind arguments. It is released in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // the whole read if any named column is absent from the table.
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfOptionalLocationNamesBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "optionalLocationNamesBytes");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfIsLocatedCity = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocatedCity");
      final int _cursorIndexOfTimezoneGmtOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneGmtOffset");
      final int _cursorIndexOfTimezoneGmtId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneGmtId");
      final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cityKey");
      // The provider key columns use names such as Accu_CityKey that differ from the field names.
      // They must stay identical to the names in both adapters' SQL.
      final int _cursorIndexOfACCUCityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "Accu_CityKey");
      final int _cursorIndexOfWorldWeatherOnlineCityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "WorldWeatherOnline_CityKey");
      final int _cursorIndexOfWeatherBitCityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "WeatherBit_CityKey");
      final int _cursorIndexOfOpenWeatherCityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "OpenWeather_CityKey");
      final int _cursorIndexOfLatLonCityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "LatLon_CityKey");
      final int _cursorIndexOfSettingsBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsBytes");
      // Pre-sized to the row count. An empty table yields an empty list, never null.
      final List<CityData> _result = new ArrayList<CityData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityData _item;
        // The no-argument constructor is used, so the blobs are copied raw and are not
        // deserialized here.
        _item = new CityData();
        _item.cityId = _cursor.getInt(_cursorIndexOfCityId);
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        // Nullable text and blob columns are checked with isNull first, so SQL NULL becomes Java
        // null rather than a value read from an empty cell.
        if (_cursor.isNull(_cursorIndexOfLocationName)) {
          _item.locationName = null;
        } else {
          _item.locationName = _cursor.getString(_cursorIndexOfLocationName);
        }
        if (_cursor.isNull(_cursorIndexOfOptionalLocationNamesBytes)) {
          _item.optionalLocationNamesBytes = null;
        } else {
          _item.optionalLocationNamesBytes = _cursor.getBlob(_cursorIndexOfOptionalLocationNamesBytes);
        }
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _item.cityName = null;
        } else {
          _item.cityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocatedCity);
        // The boolean is stored as an integer, and any nonzero value reads as true. For example, 1
        // gives true and 0 gives false, matching the 1/0 the adapters bind.
        _item.isLocatedCity = _tmp != 0;
        _item.timezoneGmtOffset = _cursor.getDouble(_cursorIndexOfTimezoneGmtOffset);
        if (_cursor.isNull(_cursorIndexOfTimezoneGmtId)) {
          _item.timezoneGmtId = null;
        } else {
          _item.timezoneGmtId = _cursor.getString(_cursorIndexOfTimezoneGmtId);
        }
        if (_cursor.isNull(_cursorIndexOfAdminName)) {
          _item.adminName = null;
        } else {
          _item.adminName = _cursor.getString(_cursorIndexOfAdminName);
        }
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _item.countryName = null;
        } else {
          _item.countryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _item.countryId = null;
        } else {
          _item.countryId = _cursor.getString(_cursorIndexOfCountryId);
        }
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _item.regionName = null;
        } else {
          _item.regionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfCityKey)) {
          _item.cityKey = null;
        } else {
          _item.cityKey = _cursor.getString(_cursorIndexOfCityKey);
        }
        if (_cursor.isNull(_cursorIndexOfACCUCityKey)) {
          _item.accuCityKey = null;
        } else {
          _item.accuCityKey = _cursor.getString(_cursorIndexOfACCUCityKey);
        }
        if (_cursor.isNull(_cursorIndexOfWorldWeatherOnlineCityKey)) {
          _item.worldWeatherOnlineCityKey = null;
        } else {
          _item.worldWeatherOnlineCityKey = _cursor.getString(_cursorIndexOfWorldWeatherOnlineCityKey);
        }
        if (_cursor.isNull(_cursorIndexOfWeatherBitCityKey)) {
          _item.weatherBitCityKey = null;
        } else {
          _item.weatherBitCityKey = _cursor.getString(_cursorIndexOfWeatherBitCityKey);
        }
        if (_cursor.isNull(_cursorIndexOfOpenWeatherCityKey)) {
          _item.openWeatherCityKey = null;
        } else {
          _item.openWeatherCityKey = _cursor.getString(_cursorIndexOfOpenWeatherCityKey);
        }
        if (_cursor.isNull(_cursorIndexOfLatLonCityKey)) {
          _item.latLonCityKey = null;
        } else {
          _item.latLonCityKey = _cursor.getString(_cursorIndexOfLatLonCityKey);
        }
        if (_cursor.isNull(_cursorIndexOfSettingsBytes)) {
          _item.settingsBytes = null;
        } else {
          _item.settingsBytes = _cursor.getBlob(_cursorIndexOfSettingsBytes);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws: the cursor is closed first, then the query object goes back
      // to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countCities() {
    // count(cityId) counts only rows whose cityId is not NULL.
    final String _sql = "SELECT count(cityId) FROM _CityDataEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // An aggregate query returns one row. The 0 fallback only guards against a cursor that has
      // no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateCity(CityData oneCity) {
    // The whole entity is written back, and the row is matched by the same cityId it carries, so
    // the primary value never changes through this path.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      CityDataUpdateAdapter updateAdapterOfCityData = __updateAdapterOfCityData;
      // Borrows the shared compiled UPDATE statement. The inner finally returns it before the
      // transaction is marked successful or ended.
      SupportSQLiteStatement _stmt = updateAdapterOfCityData.acquire();
      try {
        updateAdapterOfCityData.bind(_stmt, oneCity);
        // A cityId with no matching row updates nothing and raises no error.
        _stmt.executeUpdateDelete();
      } finally {
        updateAdapterOfCityData.release(_stmt);
      }
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if bind and execute both completed; otherwise the update is rolled back.
      __db.endTransaction();
    }
  }
}
