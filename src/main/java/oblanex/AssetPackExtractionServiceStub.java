/*
 * Receiving side of the extraction service. dispatchTransaction reads a Bundle, then an optional
 * callback binder, and branches on the transaction code. Code 2 passes both to the subclass; code
 * 3 runs the StorageAccess checks and replies on the callback. Any other code returns false.
 */
package oblanex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class AssetPackExtractionServiceStub extends BaseBinderStub {

    public AssetPackExtractionServiceStub() {
        super("com.google.android.play.core.oblanex.protocol.IAssetPackExtractionService");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch(i) {
            case 2:
                AssetPackCallbackProxy callbackInterface;
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // The Bundle is read before the binder because senders write it first; reversing
                // the reads would misparse the Parcel.
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel);
                IBinder readStrongBinder = parcel.readStrongBinder();
                // A null binder gives a null callback.
                if (readStrongBinder == null) {
                    callbackInterface = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetPackExtractionServiceCallback");
                    // A binder in this process returns its local object here. Otherwise a new
                    // proxy wraps the remote binder.
                    if (queryLocalInterface instanceof AssetPackCallbackProxy) {
                        callbackInterface = (AssetPackCallbackProxy) queryLocalInterface;
                    } else {
                        callbackInterface = new AssetPackCallbackProxy(readStrongBinder);
                    }
                }
                ((com.google.android.play.core.oblanex.p_2) this).u(bundle, callbackInterface);
                return true;
            case 3:
                AssetPackCallbackProxy callbackInterface2;
                Parcelable.Creator<Bundle> creator2 = Bundle.CREATOR;
                Bundle bundle2 = (Bundle) ParcelUtils.readParcelable(parcel);
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                if (readStrongBinder2 == null) {
                    callbackInterface2 = null;
                } else {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetPackExtractionServiceCallback");
                    if (queryLocalInterface2 instanceof AssetPackCallbackProxy) {
                        callbackInterface2 = (AssetPackCallbackProxy) queryLocalInterface2;
                    } else {
                        callbackInterface2 = new AssetPackCallbackProxy(readStrongBinder2);
                    }
                }
                com.google.android.play.core.oblanex.p_2 service = (com.google.android.play.core.oblanex.p_2) this;
                service.a.a("clearAssetPackStorage AIDL call");
                // Both checks on service.b must pass. If they do, the reply goes out as
                // transaction 4 with an empty Bundle; otherwise it goes through onResult, code 3,
                // also with an empty Bundle. Both branches use callbackInterface2, so a code-3
                // caller must send a non-null binder.
                if (StorageAccess.isSupported(service.b) && StorageAccess.isAllowed(service.b)) {
                    com.google.android.play.core.oblanex.s_2.j(service.c.g());
                    Bundle bundle3 = new Bundle();
                    Parcel data = callbackInterface2.obtainData();
                    int i3 = ParcelUtils.LOAD_MARKER;
                    data.writeInt(1);
                    bundle3.writeToParcel(data, 0);
                    callbackInterface2.transact(4, data);
                } else {
                    callbackInterface2.onResult(new Bundle());
                }
                return true;
            default:
                // Unrecognised codes report false, meaning the transaction was not handled here.
                return false;
        }
    }
}
