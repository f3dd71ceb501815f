/*
 * Abstract local side of AssetModuleService, built with a null descriptor.
 */
package oblanex;

public abstract class AssetModuleServiceStub extends BaseBinderStub implements AssetModuleService {
    public static final int LOAD_MARKER;

    static {
        LOAD_MARKER = 0;
    }

    protected AssetModuleServiceStub() {
        super(null);
    }
}
