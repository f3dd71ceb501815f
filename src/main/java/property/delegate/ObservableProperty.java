/*
 * Stores one value behind a delegated property. getValue returns the stored value unchanged, and
 * setValue calls the overridable beforeChange hook before it stores the new value.
 */
package property.delegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public abstract class ObservableProperty<V> {

    public V value;

    public ObservableProperty(V initialValue) {
        value = initialValue;
    }

    public void beforeChange(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    public final Object getValue(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    public final void setValue(KProperty property, Object value) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The hook runs before the assignment, so an override still sees the old value in the
        // field.
        this.beforeChange(property);
        this.value = (V) value;
    }
}
