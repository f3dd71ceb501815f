package app.weather.listeners;

import java.util.Comparator;

/**
 * Orders strings by the part before "==". That part is a quoted date of three numbers split by
 * "/", year, month and day, compared in that order.
 */
public final class DateStringComparator implements Comparator<String> {
    public static final DateStringComparator INSTANCE = new DateStringComparator();

    @Override // java.util.Comparator
    public final int compare(String str, String str2) {
        String str3 = str;
        String str4 = str2;
        String[] strArrSplit = str3.split("==");
        String[] strArrSplit2 = str4.split("==");
        String[] strArrSplit3 = strArrSplit[0].replace("\"", "").split("/");
        String[] strArrSplit4 = strArrSplit2[0].replace("\"", "").split("/");
        int iParseInt = Integer.parseInt(strArrSplit3[0]);
        int iParseInt2 = Integer.parseInt(strArrSplit3[1]);
        // Example: "2024/01/31" gives 20240131 and "2024/02/01" 20240201, so the first sorts
        // earlier. A non-numeric part throws NumberFormatException.
        return (iParseInt * 10000 + iParseInt2 * 100 + Integer.parseInt(strArrSplit3[2])) - ((Integer.parseInt(strArrSplit4[0]) * 10000 + Integer.parseInt(strArrSplit4[1]) * 100) + Integer.parseInt(strArrSplit4[2]));
    }
}
