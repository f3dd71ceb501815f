/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a Parcel by walking tagged fields up to
 * the end position read from the object header. Fields 1, 2 and 3 fill versionCode, typeNumber and
 * the Bundle. Unknown fields are skipped, and any field that is absent keeps 0 or null.
 */
package auth.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import parcel.ParcelReader;

public final class GoogleSignInOptionsExtensionCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readObjectEnd(parcel);
        int versionCode = 0;
        Bundle theBundle = null;
        int typeNumber = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int accept = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header word, which here select the
            // field number.
            switch ((char) accept) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, accept);
                    break;
                case 2:
                    typeNumber = ParcelReader.readInt(parcel, accept);
                    break;
                case 3:
                    theBundle = ParcelReader.readBundle(parcel, accept);
                    break;
                default:
                    ParcelReader.skipField(parcel, accept);
                    break;
            }
        }
        // The loop ends once the position reaches the header's end position, and that same
        // position is then passed to checkEnd.
        ParcelReader.checkEnd(parcel, validateObjectHeader);
        return new GoogleSignInOptionsExtensionParcelable(versionCode, typeNumber, theBundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInOptionsExtensionParcelable[i];
    }
}
