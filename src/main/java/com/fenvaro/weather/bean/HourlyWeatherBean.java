/*
 * Wraps an hourly weather entity with a list position and a type tag (normal, sunrise or sunset)
 * so it can be passed between components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep exactly the same field order and types, because a Parcel is read back sequentially.
 */
package com.fenvaro.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import atreides.app.weather.base.entities.HourlyWeatherEntity;

public class HourlyWeatherBean implements Parcelable {
    public static final Creator<HourlyWeatherBean> CREATOR = new Creator<HourlyWeatherBean>() {

        @Override // android.os.Parcelable.Creator
        public HourlyWeatherBean createFromParcel(Parcel parcel) {
            return new HourlyWeatherBean(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public HourlyWeatherBean[] newArray(int size) {
            return new HourlyWeatherBean[size];
        }
    };
    /**
     * Values for whatType, which starts as NORMAL_TYPE and only changes through setWhatType.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int SUNRISE_TYPE = 1;
    public static final int SUNSET_TYPE = 2;
    private int position;
    private int whatType = 0;
    private HourlyWeatherEntity weather;

    public int describeContents() {
        return 0;
    }

    public int getPosition() {
        return this.position;
    }

    public HourlyWeatherEntity getWeather() {
        return this.weather;
    }

    public int getWhatType() {
        return this.whatType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWeather(HourlyWeatherEntity weatherEntity) {
        this.weather = weatherEntity;
    }

    public void setWhatType(int whatType) {
        this.whatType = whatType;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // position is written as a string, so the Parcel constructor reads a string and parses it
        // with Integer.parseInt; reading it as an int instead would shift every later field.
        parcel.writeString(String.valueOf(this.position));
        parcel.writeInt(this.whatType);
        parcel.writeParcelable(this.weather, flags);
    }

    public HourlyWeatherBean(int position, HourlyWeatherEntity weatherEntity) {
        this.position = position;
        this.weather = weatherEntity;
    }

    public HourlyWeatherBean(Parcel parcel) {
        // Read back in the order written by writeToParcel
        this.position = Integer.parseInt(parcel.readString());
        this.whatType = parcel.readInt();
        // The entity class's own class loader is passed so the nested Parcelable can be recreated.
        this.weather = parcel.readParcelable(HourlyWeatherEntity.class.getClassLoader());
    }

    /**
     * With this constructor position stays 0 and whatType stays NORMAL_TYPE.
     */
    public HourlyWeatherBean(HourlyWeatherEntity weatherEntity) {
        this.weather = weatherEntity;
    }
}
