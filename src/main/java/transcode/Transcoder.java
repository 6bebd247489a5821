package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import options.Options;
import resource.Resource;

/**
 * Converts a resource of type Z into one of type R. Implementations may return null when the input
 * can't be converted.
 */
public interface Transcoder<Z, R> {
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
