/*
 * Wraps a Glide Bitmap resource in a BitmapDrawable resource bound to the given Resources, and the
 * drawable itself is created only when the result is read.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

  public final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    // A null Resources is rejected here at construction, not later at the first transcode.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> bitmapResource, @NonNull Options options) {
    // The bitmap resource is wrapped, not copied.
    return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
  }
}
