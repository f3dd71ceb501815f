package app.datasource.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pa.b0_2;

/**
 * One class implements several callback interfaces. Each shared instance carries a kind, and every
 * method switches on it. A kind that no case names falls to that method's default branch. No
 * shared instance uses kind 1.
 */
public final class SharedDatasourceHelper implements ActivitySwitchDatasourceDetailBase.DataLoadListener, a7.q_2.a_2, mb.f_2.a_2, qa.a_2.a_3, s8.a_2 {
    public static final SharedDatasourceHelper zeroKind = new SharedDatasourceHelper(0);
    public static final SharedDatasourceHelper firstKind = new SharedDatasourceHelper(2);
    public static final SharedDatasourceHelper secondKind = new SharedDatasourceHelper(3);
    public static final SharedDatasourceHelper thirdKind = new SharedDatasourceHelper(4);
    public static final SharedDatasourceHelper fourthKind = new SharedDatasourceHelper(5);
    public static final SharedDatasourceHelper fifthKind = new SharedDatasourceHelper(6);
    public static final SharedDatasourceHelper sixthKind = new SharedDatasourceHelper(7);
    public static final SharedDatasourceHelper seventhKind = new SharedDatasourceHelper(8);
    public static final SharedDatasourceHelper eighthKind = new SharedDatasourceHelper(9);
    public static final SharedDatasourceHelper ninthKind = new SharedDatasourceHelper(10);
    public static final SharedDatasourceHelper tenthKind = new SharedDatasourceHelper(11);
    public final int kind;

    @Override // com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase.DataLoadListener
    public final void refresh() {
        // Intentionally does nothing.
    }

    /**
     * Returns 403 for every task. The task argument is not read.
     */
    @Override // s8.a_2
    public final Object O(s8.i_2 task) {
        return 403;
    }

    @Override // a7.q_2.a_2
    public final Object a(Object obj) {
        switch (this.kind) {
            case 2:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // Lists each transport context that has at least one event. DISTINCT keeps one row
                // per context even when it has many events.
                return (List) a7.q_2.G(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), v1.r_2.r);
            case 3:
                Cursor cursor = (Cursor) obj;
                // An empty cursor gives 0 here, while the default branch gives null.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 4:
                Cursor cursor2 = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                // The total length is summed first, so a single array of exact size can be filled.
                // For example, blobs of 3 and 5 bytes give an 8-byte result with the second blob
                // at offset 3. No rows give an empty array.
                int i4 = 0;
                while (cursor2.moveToNext()) {
                    byte[] blob = cursor2.getBlob(0);
                    arrayList.add(blob);
                    i4 += blob.length;
                }
                byte[] bArr = new byte[i4];
                int i5 = 0;
                for (int i6 = 0; i6 < arrayList.size(); i6++) {
                    byte[] bArr2 = (byte[]) arrayList.get(i6);
                    System.arraycopy(bArr2, 0, bArr, i5, bArr2.length);
                    i5 += bArr2.length;
                }
                return bArr;
            default:
                Cursor cursor3 = (Cursor) obj;
                // Returns the first column of the first row, or null when the cursor has no rows.
                if (cursor3.moveToNext()) {
                    return Long.valueOf(cursor3.getLong(0));
                }
                return null;
        }
    }

    @Override // mb.f_2.a_2
    public final String e(Object obj) {
        switch (this.kind) {
            case 6:
                ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
                // Without ApplicationInfo the result is an empty string, never null.
                if (applicationInfo != null) {
                    return String.valueOf(applicationInfo.targetSdkVersion);
                }
                return "";
            default:
                Context context = (Context) obj;
                // The installer name is null when the platform does not know it. That case also
                // returns an empty string.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    return FirebaseCommonRegistrar.b(installerPackageName);
                }
                return "";
        }
    }

    @Override // qa.a_2.a_3
    public final Object d(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 8:
                pa.f_2.a_2 builder = new pa.f_2.a_2();
                // Only "filename" and "contents" are read. Other keys are skipped so the reader
                // stays positioned on the next name.
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    if (!nextName.equals("filename")) {
                        if (!nextName.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            // The contents arrive as Base64 text and are stored decoded. Flag 2 is
                            // Base64.NO_WRAP.
                            builder.b(Base64.decode(jsonReader.nextString(), 2));
                        }
                    } else {
                        builder.c(jsonReader.nextString());
                    }
                }
                jsonReader.endObject();
                return builder.a();
            case 9:
                pa.q_2.b_2 builder2 = new pa.q_2.b_2();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName2 = jsonReader.nextName();
                    // 65535 is the char form of -1. It marks a name that matched none of the keys,
                    // and such values are skipped.
                    char c = 65535;
                    // The case labels are String.hashCode values. equals is checked again because
                    // different names can share a hash.
                    switch (nextName2.hashCode()) {
                        case 3373707:
                            if (nextName2.equals("name")) {
                                c = 0;
                                break;
                            }
                            break;
                        case 1057080962:
                            if (nextName2.equals("importance")) {
                                c = 1;
                                break;
                            }
                            break;
                        case 1134497863:
                            if (nextName2.equals("frames")) {
                                c = 2;
                                break;
                            }
                            break;
                    }
                    if (c == 0) {
                        String nextString = jsonReader.nextString();
                        Objects.requireNonNull(nextString, "Null name");
                        builder2.a = nextString;
                    } else if (c != 1) {
                        if (c != 2) {
                            jsonReader.skipValue();
                        } else {
                            ArrayList arrayList = new ArrayList();
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                // Each frame is parsed with the same reader the default branch
                                // uses, so one frame is one object in the array.
                                arrayList.add(qa.a_2.a(jsonReader));
                            }
                            jsonReader.endArray();
                            builder2.c_3 = new b0_2(arrayList);
                        }
                    } else {
                        builder2.b = jsonReader.nextInt();
                    }
                }
                jsonReader.endObject();
                return builder2.a();
            default:
                return qa.a_2.a(jsonReader);
        }
    }

    /**
     * The kind is fixed at construction and picks the branch in every method.
     */
    public SharedDatasourceHelper(int kind) {
        this.kind = kind;
    }
}
