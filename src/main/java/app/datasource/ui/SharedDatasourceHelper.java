/*
 * Supplies ready-made DataLoadListener instances whose refresh() has no effect, for callers that
 * need a listener without any reload action. Eleven shared instances are created when the class
 * loads, each with its own kind. refresh() never reads kind, so every instance behaves the same.
 */
package app.datasource.ui;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;

/**
 * Shared load callbacks, one instance per kind. Only zeroKind is used: it refreshes nothing.
 */
public final class SharedDatasourceHelper implements ActivitySwitchDatasourceDetailBase.DataLoadListener {
    /**
     * The kinds assigned below run 0, then 2 through 11; no instance here uses 1.
     */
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
    /**
     * Stored at construction and public, but it has no effect on refresh().
     */
    public final int kind;

    @Override // com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase.DataLoadListener
    public final void refresh() {
        // Intentionally does nothing.
    }

    /**
     * The kind is fixed at construction.
     */
    public SharedDatasourceHelper(int kind) {
        this.kind = kind;
    }
}
