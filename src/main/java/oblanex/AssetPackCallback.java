/*
 * Declares the four callbacks that report status, pack states, progress and results as Bundles.
 */
package oblanex;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AssetPackCallback extends IInterface {
    public void onStatusUpdate(Bundle bundle, Bundle bundle2);

    public void onPackStatesReady(List<Bundle> list);

    public void onProgress(Bundle bundle, Bundle bundle2);

    public void onResult(Bundle bundle);
}
