package com.fenvaro.weather.base.bean;

import weather.forecast.alerts.widget.pro.R;

/**
 * One sign's horoscope of one day, as the horoscope service sends it (the text, the 1-5 scores of
 * money, work and love, the total, the rank among the signs, the lucky item and colour); the date,
 * the type (0 Aries to 11 Pisces, the item's place in its day) and the birth range are set after
 * parsing.
 */
public final class ConstellationBean {
    public static final int[] SIGN_NAMES = {R.string.co_horoscope_sign_Aries, R.string.co_horoscope_sign_Taurus,
            R.string.co_horoscope_sign_Gemini, R.string.co_horoscope_sign_Cancer, R.string.co_horoscope_sign_Leo,
            R.string.co_horoscope_sign_Virgo, R.string.co_horoscope_sign_Libra, R.string.co_horoscope_sign_Scorpio,
            R.string.co_horoscope_sign_Sagittarius, R.string.co_horoscope_sign_Capricornus,
            R.string.co_horoscope_sign_Aquarius, R.string.co_horoscope_sign_Pisces};
    public static final int[] ICONS = {R.mipmap.ic_sign_01_aries, R.mipmap.ic_sign_02_taurus, R.mipmap.ic_sign_03_gemini,
            R.mipmap.ic_sign_04_cancer, R.mipmap.ic_sign_05_leo, R.mipmap.ic_sign_06_virgo, R.mipmap.ic_sign_07_libra,
            R.mipmap.ic_sign_08_scorpio, R.mipmap.ic_sign_09_sagittarius, R.mipmap.ic_sign_10_capricornus,
            R.mipmap.ic_sign_11_aquarius, R.mipmap.ic_sign_12_pisces};
    /** Fire, earth, air and water signs share a header colour. */
    public static final int[] BACKGROUNDS = {R.color.constellation_fire, R.color.constellation_earth,
            R.color.constellation_air, R.color.constellation_water};
    public static final String[] BIRTH_MONTHS = {"3.21-4.19", "4.20-5.20", "5.21-6.21", "6.22-7.22", "7.23-8.22",
            "8.23-9.22", "9.23-10.23", "10.24-11.22", "11.23-12.21", "12.22-1.19", "1.20-2.18", "2.19-3.20"};

    public String content;
    public String item;
    public int money;
    public int total;
    public int job;
    public String color;
    public int love;
    public int rank;
    public String sign;

    private String date;
    private int type;
    private String birthMonth;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public static int getSignName(int type) {
        return SIGN_NAMES[type];
    }

    public static int getIconRes(int type) {
        return ICONS[type];
    }

    public static int getBgRes(int type) {
        return BACKGROUNDS[type % 4];
    }

    public static String getBirthMonth(int type) {
        return BIRTH_MONTHS[type];
    }
}
