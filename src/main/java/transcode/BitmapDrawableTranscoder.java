package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.decoder.DrawableResources;
import util.Checks;
import options.Options;
import resource.Resource;

public class BitmapDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {

  public final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    // Fails at construction rather than later inside transcode.
    this.resources = Checks.requireNonNull(resources);
  }

  /**
   * Whatever DrawableResources.obtain returns is passed straight back, including a null result.
   */
  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> bitmapResource, @NonNull Options options) {
    return DrawableResources.obtain(resources, bitmapResource);
  }
}
