/*
 * A Glide model loader for http and https Uris that hands the real work to another loader. It
 * turns the Uri into a GlideUrl built from its string form and passes it, with width, height and
 * options, to a loader for GlideUrl. The nested factory gets that delegate from the registry for
 * GlideUrl to InputStream.
 */
package app.loader;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.load.Options;

public final class HttpUriLoader<Data> implements ModelLoader {
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "http", "https")));
    public final ModelLoader<GlideUrl, Data> urlLoader;

    public static final class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public final ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    public HttpUriLoader(ModelLoader<GlideUrl, Data> concreteLoader) {
        this.urlLoader = concreteLoader;
    }

    @Override
    public final LoadData buildLoadData(Object o, int i, int i2, Options options) {
        Uri uri = (Uri) o;
        // The width, height and options pass through unchanged; only the model type changes.
        return this.urlLoader.buildLoadData(new GlideUrl(uri.toString()), i, i2, options);
    }

    @Override
    public final boolean canHandle(Object o) {
        Uri uri = (Uri) o;
        // A Uri without a scheme gives null, which the set never contains; matching uses the set's
        // exact strings.
        return SCHEMES.contains(uri.getScheme());
    }
}
