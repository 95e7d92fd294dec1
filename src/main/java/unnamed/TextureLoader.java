/*
 * Manages clap sounds when the scene changes. The old scene's left and right ids are released,
 * then the new scene's ids are loaded into the cache's pool. Game updates and events are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class TextureLoader extends StateListener {
  public Context context;
  public final TextureCache textureCache;
  private final SharedPreferences preferences;

  public TextureLoader(Context context) {
    this.context = context;
    textureCache = new TextureCache(context);
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  @Override
  public void onGameUpdate(BaseGameState gameState) {

  }

  @Override
  public void onSceneChanged(BaseSceneState oldScene, BaseSceneState newScene) {
    SceneState oldSpriteScene = (SceneState) oldScene;
    SceneState newSpriteScene = (SceneState) newScene;
    // Release runs before load, and a null scene on either side skips only its own half.
    if (oldSpriteScene != null) {
      textureCache.release(oldSpriteScene.leftSoundId);
      textureCache.release(oldSpriteScene.rightSoundId);
    }
    if (newSpriteScene != null) {
      int[] ids = new int[] { newSpriteScene.leftSoundId, newSpriteScene.rightSoundId };
      for (int i = 0; i < ids.length; i++) {
        int id = ids[i];
        // only loads resources that are not already loaded
        if (textureCache.pool != null && textureCache.loadedIds.indexOfKey(id) < 0) {
          // Maps each raw resource id to the pool's load handle and counts each load.
          textureCache.loadedIds.put(id, textureCache.pool.load(textureCache.context, id, 1));
          textureCache.loadCount++;
        }
      }
    }
  }

  @Override
  public void onGameEvent(GameEvent event) {

  }

}
