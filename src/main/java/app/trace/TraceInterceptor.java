/*
 * Component factory that calls the wrapped component's own factory inside an Android trace section
 * named after the component.
 */
package app.trace;

import android.os.Trace;

import components.Component;
import components.ComponentContainer;
import components.ComponentFactory;

public final class TraceInterceptor implements ComponentFactory {
    public final String sectionName;
    public final Component delegate;

    @Override
    public final Object create(ComponentContainer args) {
        String str = sectionName;
        Component holder = delegate;
        try {
            Trace.beginSection(str);
            Object obj = holder.factory.create(args);
            return obj;
        } finally {
            // endSection runs in finally so the section closes even when the delegate factory
            // throws, keeping begin and end paired on this thread.
            Trace.endSection();
        }
    }

    public TraceInterceptor(String str, Component holder) {
        sectionName = str;
        delegate = holder;
    }
}
