/*
 * Supplies the parameterized SQL that deletes the _CityDataEntity row with a given cityId.
 * CityDataDaoImpl.deleteCity binds the id and reuses the compiled statement.
 */
package app.citydata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDataDeleteQuery extends SharedSQLiteStatement {
  public CityDataDeleteQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM _CityDataEntity where cityId=?";
    return query;
  }
}
