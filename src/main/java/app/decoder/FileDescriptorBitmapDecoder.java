/*
 * Adapts a Glide Downsampler into a ResourceDecoder for ParcelFileDescriptor sources: both the
 * support check and the decode go straight to the wrapped downsampler, which handles all sizing
 * and options.
 */
package app.decoder;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

@RequiresApi(21)
public final class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    public final Downsampler downsampler;

    public FileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(@NonNull ParcelFileDescriptor source, @NonNull Options options) {
        // Options are ignored here; only the downsampler decides whether this descriptor can be
        // decoded.
        return downsampler.handles(source);
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(
            @NonNull ParcelFileDescriptor source, int width, int height, @NonNull Options options)
            throws IOException {
        // Width, height and options pass through unchanged, and any IOException from the
        // downsampler propagates to the caller.
        return downsampler.decode(source, width, height, options);
    }
}
