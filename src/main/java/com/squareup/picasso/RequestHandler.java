/*
 * Base for image loaders: subclasses report whether they handle a request and load it into a
 * Result that holds either a decoded bitmap or a raw source. Static helpers build BitmapFactory
 * options from the request and then pick a downsampling factor by comparing requested and actual
 * sizes. By default no retry is made.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Objects;

import okio.Source;

/**
 * A {@code RequestHandler} loads images for Picasso.
 */
public abstract class RequestHandler {

    /**
     * Represents the results of a {@link RequestHandler#load(Request, int)} operation.
     */
    public static final class Result {

        /**
         * Null whenever source is set; the constructor enforces that exactly one of the two is
         * present.
         */
        public final Bitmap bitmap;

        public final Source source;

        public final Picasso.LoadedFrom loadedFrom;

        /**
         * The source-only constructor always sets this to 0.
         */
        public final int exifRotation;

        public Result(@NonNull final Source source, @NonNull final Picasso.LoadedFrom loadedFrom) {
            this(null, Objects.requireNonNull(source, "source == null"), loadedFrom, 0);
        }

        public Result(@Nullable final Bitmap bitmap,
            @Nullable final Source source,
            @NonNull final Picasso.LoadedFrom loadedFrom,
            final int exifRotation) {
            // Exactly one of bitmap and source must be set.
            if ((bitmap != null) == (source != null)) {
                // Thrown when both bitmap and source are given, or when neither is.
                throw new AssertionError();
            }
            this.bitmap = bitmap;
            this.source = source;
            this.loadedFrom = Objects.requireNonNull(loadedFrom, "loadedFrom == null");
            this.exifRotation = exifRotation;
        }
    }

    public static void calculateInSampleSize(final int reqWidth,
        final int reqHeight,
        final int width,
        final int height,
        final BitmapFactory.Options options,
        final Request request) {
        int inSampleSize = 1;
        // Downsampling happens only when the image exceeds the target in some dimension; otherwise
        // the factor stays 1.
        if (height > reqHeight || width > reqWidth) {
            if (reqHeight == 0) {
                // A zero reqHeight means only width constrains; width 1000 with reqWidth 300 gives
                // floor(3.33) = 3.
                inSampleSize = (int) Math.floor((float) width / (float) reqWidth);
            } else if (reqWidth == 0) {
                inSampleSize = (int) Math.floor((float) height / (float) reqHeight);
            } else {
                final int heightRatio = (int) Math.floor((float) height / (float) reqHeight);
                final int widthRatio = (int) Math.floor((float) width / (float) reqWidth);
                // For 1000x600 into 300x300, heightRatio is 2 and widthRatio is 3; centerInside
                // takes 3 so both sides fit, otherwise 2 keeps neither side below the target.
                inSampleSize = request.centerInside ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);
            }
        }
        options.inSampleSize = inSampleSize;
        // Cleared so that decoding with these options after a bounds-only pass produces pixels.
        options.inJustDecodeBounds = false;
    }

    public static BitmapFactory.Options createBitmapOptions(final Request data) {
        final boolean justBounds = data.isBoundsOnly();
        final boolean hasConfig = data.config != null;
        BitmapFactory.Options options = null;
        boolean purgeable;
        // Options are built only when a flag or config needs setting; otherwise null is returned
        // and the decode uses defaults.
        if ((purgeable = data.purgeable) || justBounds || hasConfig) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            // Both sharing and purge flags follow the request's purgeable setting.
            options.inInputShareable = purgeable;
            options.inPurgeable = purgeable;
            if (hasConfig) {
                options.inPreferredConfig = data.config;
            }
        }
        return options;
    }

    /**
     * Whether or not this {@link RequestHandler} can handle a request with the given {@link
     * Request}.
     */
    abstract public boolean canHandleRequest(Request data);

    /**
     * Loads an image for the given {@link Request}.
     *
     * @param request the data from which the image should be resolved.
     */
    @Nullable
    abstract public Result load(Request request, int networkPolicy) throws IOException;

    public int getRetryCount() {
        // Subclasses override this and shouldRetry to allow retries; the base allows none.
        return 0;
    }

    public boolean shouldRetry(NetworkInfo info) {
        return false;
    }
}
