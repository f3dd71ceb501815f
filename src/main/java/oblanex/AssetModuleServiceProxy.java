/*
 * Client-side binder proxy for AssetModuleService. Each method fills a Parcel from obtainData and
 * sends it with transact under its own transaction code. Fields are written in a fixed order: the
 * authority string, then each Bundle preceded by the int 1, then the callback binder. The
 * receiving side must read them in that same order.
 */
package oblanex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

import ipc.BaseBinderProxy;

public final class AssetModuleServiceProxy extends BaseBinderProxy implements AssetModuleService {

    public AssetModuleServiceProxy(IBinder iBinder) {
        // The descriptor string identifies the remote interface to BaseBinderProxy.
        super(iBinder, "com.google.android.play.core.oblanex.protocol.IAssetModuleService", 2);
    }

    @Override
    public void requestPackStates(String fileProviderAuthority, List<Bundle> stateBundles, Bundle extras, AssetPackCallback callback) {
        Parcel tt = obtainData();
        tt.writeString(fileProviderAuthority);
        // writeTypedList writes the list size and then each Bundle, so the reader must unparcel it
        // as a typed list of Bundles.
        tt.writeTypedList(stateBundles);
        int i = ParcelUtils.LOAD_MARKER;
        // The int 1 before a Bundle is the non-null marker readers check before unparcelling.
        // writeToParcel is then called directly, so extras must not be null.
        tt.writeInt(1);
        extras.writeToParcel(tt, 0);
        // The callback is cast to IBinder, so the object passed must itself be a binder or a
        // ClassCastException is thrown.
        tt.writeStrongBinder((IBinder) callback);
        // Transaction codes differ per method and must match what the remote side dispatches on.
        transact(14, tt);
    }

    @Override
    public void requestDownload(String fileProviderAuthority, Bundle bundle, Bundle extras, AssetPackCallback callback) {
        Parcel tt = obtainData();
        tt.writeString(fileProviderAuthority);
        int i = ParcelUtils.LOAD_MARKER;
        tt.writeInt(1);
        bundle.writeToParcel(tt, 0);
        // Calls with two Bundles write marker, bundle, marker, extras, each with its own marker.
        tt.writeInt(1);
        extras.writeToParcel(tt, 0);
        tt.writeStrongBinder((IBinder) callback);
        transact(6, tt);
    }

    @Override
    public void cancelDownload(String fileProviderAuthority, Bundle bundle, AssetPackCallback callback) {
        Parcel tt = obtainData();
        tt.writeString(fileProviderAuthority);
        int i = ParcelUtils.LOAD_MARKER;
        tt.writeInt(1);
        bundle.writeToParcel(tt, 0);
        tt.writeStrongBinder((IBinder) callback);
        transact(5, tt);
    }

    @Override
    public void requestRemoval(String fileProviderAuthority, Bundle arguments, Bundle extras, AssetPackCallback callback) {
        Parcel tt = obtainData();
        tt.writeString(fileProviderAuthority);
        int i = ParcelUtils.LOAD_MARKER;
        tt.writeInt(1);
        arguments.writeToParcel(tt, 0);
        tt.writeInt(1);
        extras.writeToParcel(tt, 0);
        tt.writeStrongBinder((IBinder) callback);
        transact(11, tt);
    }

    @Override
    public void requestExtraction(String fileProviderAuthority, Bundle fileDescriptorBundle, Bundle extras, AssetPackCallback callback) {
        Parcel tt = obtainData();
        tt.writeString(fileProviderAuthority);
        int i = ParcelUtils.LOAD_MARKER;
        tt.writeInt(1);
        fileDescriptorBundle.writeToParcel(tt, 0);
        tt.writeInt(1);
        extras.writeToParcel(tt, 0);
        tt.writeStrongBinder((IBinder) callback);
        transact(7, tt);
    }

    @Override
    public void requestSizes(String fileProviderAuthority, Bundle arguments, Bundle extras, AssetPackCallback callback) {
        Parcel tt = obtainData();
        tt.writeString(fileProviderAuthority);
        int i = ParcelUtils.LOAD_MARKER;
        tt.writeInt(1);
        arguments.writeToParcel(tt, 0);
        tt.writeInt(1);
        extras.writeToParcel(tt, 0);
        tt.writeStrongBinder((IBinder) callback);
        transact(9, tt);
    }

    @Override
    public void requestPackInfo(String fileProviderAuthority, Bundle bundle, AssetPackCallback callback) {
        Parcel tt = obtainData();
        tt.writeString(fileProviderAuthority);
        int i = ParcelUtils.LOAD_MARKER;
        tt.writeInt(1);
        bundle.writeToParcel(tt, 0);
        tt.writeStrongBinder((IBinder) callback);
        // Code 10 carries a single Bundle and no extras, the same layout as cancelDownload with
        // code 5.
        transact(10, tt);
    }
}
