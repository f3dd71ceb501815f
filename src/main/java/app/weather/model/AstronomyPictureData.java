package app.weather.model;

import jsonmapping.JsonName;

/**
 * Fields are filled from the JSON keys named in the annotations. mediaType, serviceVersion and url
 * are mapped but have no getter.
 */
public final class AstronomyPictureData {

    @JsonName("date")
    private String date;

    @JsonName("explanation")
    private String explanation;

    @JsonName("hdurl")
    private String hdUrl;

    @JsonName("media_type")
    private String mediaType;

    @JsonName("service_version")
    private String serviceVersion;

    @JsonName("title")
    private String title;

    @JsonName("url")
    private String url;

    @JsonName("copyright")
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

    public final String getHdUrl() {
        return hdUrl;
    }

    public final String getTitle() {
        return title;
    }
}
