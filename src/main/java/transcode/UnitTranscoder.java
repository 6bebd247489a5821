/*
 * Identity transcoder that returns its input resource unchanged, for when the decoded type already
 * is the wanted type.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {

  public static final UnitTranscoder<?> instance = new UnitTranscoder<>();

  public static <Z> ResourceTranscoder<Z, Z> getInstance() {
    // One shared instance serves every Z because the class keeps no state and never touches the
    // value.
    return (ResourceTranscoder<Z, Z>) instance;
  }

  @Nullable
  @Override
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
    return toTranscode;
  }
}
