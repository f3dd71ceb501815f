/*
 * Gson-mapped record of a JSON response: each private field is filled from the key named in its
 * annotation, and plain getters hand the values back. Only the HD address is rewritten on read;
 * the rest are returned exactly as parsed.
 */
package app.weather.model;

import com.google.gson.annotations.SerializedName;

import weatherdata.WeatherDataApi;

public final class AstronomyPictureData {

    @SerializedName("date")
    private String date;

    @SerializedName("explanation")
    private String explanation;

    @SerializedName("hdurl")
    private String hdUrl;

    @SerializedName("media_type")
    private String mediaType;

    @SerializedName("service_version")
    private String serviceVersion;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("copyright")
    private String copyright;

    public final String getCopyright() {
        return copyright;
    }

    public final String getDate() {
        return date;
    }

    public final String getExplanation() {
        return explanation;
    }

    /** A relative address is a file of the weather server (its base URL setting). */
    public final String getHdUrl() {
        return hdUrl == null || hdUrl.contains("://") ? hdUrl : WeatherDataApi.getBaseUrl() + hdUrl;
    }

    public final String getTitle() {
        return title;
    }
}
