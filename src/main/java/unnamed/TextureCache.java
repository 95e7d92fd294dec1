package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The clap sounds of the scene, in a SoundPool keyed by raw resource id.
 */
public final class TextureCache {

  public final Context context;

  public final SoundPool pool;

  /**
   * Raw resource id to SoundPool sound id.
   */
  public final SparseIntArray loadedIds = new SparseIntArray();

  public int loadCount;

  public TextureCache(Context context) {
    this.context = context;
    pool = new SoundPool.Builder().setMaxStreams(4)
        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
  }

  public void release(int resId) {
    int index = loadedIds.indexOfKey(resId);
    if (index >= 0) {
      pool.unload(loadedIds.valueAt(index));
      loadedIds.removeAt(index);
      loadCount--;
    }
  }

  /**
   * Plays the sound of resId at the given volume, from 0 to 1.
   */
  public void play(int resId, float strength) {
    int index = loadedIds.indexOfKey(resId);
    if (index >= 0) {
      pool.play(loadedIds.valueAt(index), strength, strength, 1, 0, 1f);
    }
  }
}
