/*
 * Declares the city storage operations: list all, insert, update, delete by cityId, and count.
 */
package app.citydata;

import java.util.List;

/**
 * 城市本地数据访问对象
 */
public interface CityDataDao {

    List<CityData> getAllCities();

    void insertCity(CityData oneCity);

    void updateCity(CityData oneCity);

    void deleteCity(int cityId);

    int countCities();
}
