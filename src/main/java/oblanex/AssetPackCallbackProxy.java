/*
 * Binder proxy for the extraction callback. Only onResult is exposed, sending its Bundle after a
 * non-null marker.
 */
package oblanex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import ipc.BaseBinderProxy;

public final class AssetPackCallbackProxy extends BaseBinderProxy {
    public AssetPackCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.oblanex.protocol.IAssetPackExtractionServiceCallback", 2);
    }

    public void onResult(Bundle bundle) {
        Parcel tt = obtainData();
        int i = ParcelUtils.LOAD_MARKER;
        tt.writeInt(1);
        bundle.writeToParcel(tt, 0);
        // Code 3 is the result reply; the stub below also sends code 4 directly.
        transact(3, tt);
    }
}
