/*
 * Declares the remote asset-module operations. Each call names a file provider authority, passes
 * request Bundles plus extras, and reports back through an AssetPackCallback instead of a return
 * value.
 */
package oblanex;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AssetModuleService extends IInterface {
    /**
     * Pack states are sent as a list of Bundles, unlike the single request Bundle taken by every
     * other call.
     */
    public void requestPackStates(
            String fileProviderAuthority, List<Bundle> packBundles, Bundle extras, AssetPackCallback callback
    );

    public void requestDownload(
            String fileProviderAuthority, Bundle fileDescriptors, Bundle extras, AssetPackCallback callback
    );

    public void cancelDownload(String fileProviderAuthority, Bundle bundle, AssetPackCallback callback);

    public void requestRemoval(String fileProviderAuthority, Bundle bundle, Bundle extras, AssetPackCallback callback);

    public void requestExtraction(String fileProviderAuthority, Bundle chunks, Bundle extras, AssetPackCallback callback);

    public void requestSizes(String fileProviderAuthority, Bundle packs, Bundle extras, AssetPackCallback callback);

    public void requestPackInfo(String fileProviderAuthority, Bundle bundle, AssetPackCallback callback);
}
