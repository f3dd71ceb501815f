package weatherdata;

/**
 * A city that can be added: a row of the local city list or of an online search.
 */
public class CityItem {
    public String name;
    public String localizedName;
    /** Lower-case text that the search filter matches against. */
    public String keywords = "";
    public String region;
    public String country;
    public String countryCode;
    public double latitude;
    public double longitude;
    /** Zone id such as "Asia/Tokyo"; null when unknown. */
    public String timeZone;
}
