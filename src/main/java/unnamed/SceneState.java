package unnamed;

public abstract class SceneState extends BaseSceneState {

  public HandSprite leftHand;

  public HandSprite rightHand;

  public BaseSprite base;

  public AnimationSprite animation;

  /**
   * Ids loaded and released by TextureLoader and adjusted by the tilt detectors.
   */
  public int leftTextureId;
  public int rightTextureId;

  public SceneState(BaseGameState gameState) {
    super(gameState);
  }

}
