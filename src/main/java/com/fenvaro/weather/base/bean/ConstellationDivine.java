package com.fenvaro.weather.base.bean;

/**
 * One sign of the sign picker: its icon, name, date range ("3.21-4.19") and type (0 Aries to 11
 * Pisces).
 */
public final class ConstellationDivine {
    public final int res;
    public final String name;
    public final String birth;
    public final int type;

    public ConstellationDivine(int res, String name, String birth, int type) {
        this.res = res;
        this.name = name;
        this.birth = birth;
        this.type = type;
    }
}
