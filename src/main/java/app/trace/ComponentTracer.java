/*
 * Rewrites a Firebase registrar's component list so each named component's instances are created
 * through TraceInterceptor. Unnamed components pass through unchanged, every other field is copied
 * into the new Component, and the registrar's order is kept.
 */
package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import components.Component;
import components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public final class ComponentTracer implements ComponentRegistrarProcessor {
    @Override
    public final List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        Component result;
        ArrayList arrayList = new ArrayList();
        for (Component component : registrar.getComponents()) {
            String str = component.name;
            if (str != null) {
                // Named components get a factory that wraps creation in a trace section
                result = new Component(str, component.providedInterfaces, component.dependencies, component.instantiation, component.type, new TraceInterceptor(str, component), component.publishedEvents);
            } else {
                result = component;
            }
            arrayList.add(result);
        }
        // Returns a new list; the registrar's own components are not modified here.
        return arrayList;
    }
}
