/*
 * Decodes android.resource URIs into Bitmaps in two stages: a ResourceDrawableDecoder loads the
 * Drawable, then DrawableBitmapDecoder.decode turns it into a Bitmap at the requested size using
 * the shared BitmapPool.
 */
package app.decoder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

public class ResourceUriBitmapDecoder implements ResourceDecoder<Uri, Bitmap> {
    public final ResourceDrawableDecoder drawableLoader;
    public final BitmapPool bitmapPool;

    public ResourceUriBitmapDecoder(ResourceDrawableDecoder drawableLoader, BitmapPool bitmapPool){
        this.drawableLoader = drawableLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull Options options) {
        // Only the scheme is checked, so any android.resource URI is accepted here, whatever
        // package or resource it names.
        return "android.resource".equals(source.getScheme());
    }
    @Nullable
    @Override
    public Resource<Bitmap> decode(
            @NonNull Uri source, int width, int height, @NonNull Options options) {
        Resource<Drawable> drawableResource = drawableLoader.decode(source, width, height, options);
        // A null Drawable result is returned as null, and the bitmap step is never reached.
        if (drawableResource == null) {
            return null;
        }
        return DrawableBitmapDecoder.decode(bitmapPool, drawableResource.get(), width, height);
    }
}
