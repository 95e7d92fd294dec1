package unnamed;

public abstract class SceneState extends BaseSceneState {

  public HandSprite leftHand;

  public HandSprite rightHand;

  public BaseSprite base;

  public AnimationSprite animation;

  /**
   * Ids loaded and released by TextureLoader and played by the tilt detectors.
   */
  public int leftSoundId;
  public int rightSoundId;

  public SceneState(BaseGameState gameState) {
    super(gameState);
  }

}
