package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a skin draws: its resources, the screen, the background and the colour transforms.
 */
public abstract class BaseSceneState {

  public final BaseGameState gameState;

  public int skinId;

  public SkinResources skin;

  /**
   * The screen, set by the renderer once its size is known.
   */
  public final TextureSource textureSource = new TextureSource();

  public int backgroundColor;

  /**
   * Colour transforms applied to the sprites. Readers lock on the list.
   */
  public final List<HueProvider> colors = new ArrayList<HueProvider>();

  public BaseSceneState(BaseGameState gameState) {
    this.gameState = gameState;
  }

  /**
   * Places the sprites once the screen size is known.
   */
  public void updateLayout() {
  }

  public static final class TextureSource {

    private volatile Texture current;

    public Texture current() {
      return current;
    }

    public void set(Texture texture) {
      current = texture;
    }
  }
}
