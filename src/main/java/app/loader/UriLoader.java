/*
 * Glide model loader for local Uris with the file, content or android.resource scheme. Each of the
 * three nested factories holds a ContentResolver, builds a UriLoader around itself and supplies
 * the fetcher for its data type. That is a stream fetcher for InputStream, and a_2 with argument 0
 * for AssetFileDescriptor or 1 for ParcelFileDescriptor. buildLoadData pairs a UriFetcher made
 * from the Uri with the fetcher its factory creates, so one loader class serves all three data
 * types.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.load.Options;
import app.signature.UriFetcher;

public final class UriLoader<Data> implements ModelLoader {
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "file", "content", "android.resource")));
    /**
     * The factory that created this loader; it fixes which of the three data types the loader
     * yields.
     */
    public final UriFetcherFactory<Data> dataFetcherFactory;

    public static final class StreamFactory implements ModelLoaderFactory<Uri, InputStream>,
            UriFetcherFactory<InputStream> {

        /**
         * Kept only to be handed to each stream fetcher, one per Uri.
         */
        public final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public DataFetcher<InputStream> createFetcher(Uri uri) {
            return new StreamLocalUriFetcher(this.contentResolver, uri);
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri,
            AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
        /**
         * Passed to a_2 for each Uri, together with argument 0.
         */
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(ModelLoaderRegistry multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public DataFetcher<AssetFileDescriptor> createFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.a_2(contentResolver, uri, 0);
        }
    }

    public static final class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri,
            ParcelFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor> {
        /**
         * Passed to a_2 for each Uri, together with argument 1.
         */
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(ModelLoaderRegistry multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> createFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.a_2(contentResolver, uri, 1);
        }
    }

    /**
     * Separates fetcher creation from the loader, so canHandle and buildLoadData stay the same for
     * every data type.
     */
    public interface UriFetcherFactory<Data> {
        DataFetcher<Data> createFetcher(Uri uri);
    }

    public UriLoader(UriFetcherFactory<Data> factory) {
        dataFetcherFactory = factory;
    }

    @Override
    public final LoadData buildLoadData(Object o, int i, int i2, Options options) {
        Uri uri = (Uri) o;
        // Each call creates a new fetcher; the UriFetcher built from the same Uri goes in as the
        // first LoadData argument.
        return new LoadData(new UriFetcher(uri), dataFetcherFactory.createFetcher(uri));
    }

    @Override
    public final boolean canHandle(Object o) {
        Uri uri = (Uri) o;
        // A Uri with no scheme gives null, which the set never contains, so such a Uri is not
        // handled; "http" is refused here and left to HttpUriLoader.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }
}
