package app.citydata;

import app.tasks.SharedSqlStatement;
import app.tasks.TaskDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDataDeleteQuery extends SharedSqlStatement {
  public CityDataDeleteQuery(TaskDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Single placeholder bound to cityId by the caller; an id with no row deletes nothing.
    final String query = "DELETE FROM _CityDataEntity where cityId=?";
    return query;
  }
}
