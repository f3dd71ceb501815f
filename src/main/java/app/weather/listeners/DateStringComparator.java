package app.weather.listeners;

import java.util.Comparator;

/**
 * Orders strings by the part before "==". That part is a quoted value of three numbers split by
 * "/", and only their sum is compared.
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
        // Example: "3/4/5" sums to 12 and "1/2/3" to 6, so the first sorts later. "1/2/3" and
        // "3/2/1" compare equal. A non-numeric part throws NumberFormatException.
        return (iParseInt + iParseInt2 + Integer.parseInt(strArrSplit3[2])) - ((Integer.parseInt(strArrSplit4[0]) + Integer.parseInt(strArrSplit4[1])) + Integer.parseInt(strArrSplit4[2]));
    }
}
