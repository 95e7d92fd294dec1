package unnamed;

import com.progimax.handclapper.engine.State;

/**
 * État du jeu et de ses étapes de mise à jour.
 */
public final class HandclapperGameState extends BaseGameState {

  /**
   * Games start rotating toward face. reset and GameActivity's resume both return here.
   */
  public final static State INITIAL_STATE = State.ROTATING_TO_FACE;

  /**
   * <p>
   * Avance l'étape de l'animation de rotation entre profil et face.
   * </p>
   */
  public final FaceRotationStepper stepper;

  /**
   * <p>
   * Réagit à l'inclinaison positive du téléphone (main droite).
   * </p>
   */
  public final TiltDetector positiveTiltDetector;

  /**
   * <p>
   * Réagit à l'inclinaison négative du téléphone (main gauche).
   * </p>
   */
  public final TiltDetector negativeTiltDetector;

  /**
   * <p>
   * Chargeur des ressources de la scène.
   * </p>
   */
  public TextureLoader textureLoader;

  public HandclapperGameState() {
    stepper = new FaceRotationStepper();
    positiveTiltDetector = new PositiveTiltDetector();
    negativeTiltDetector = new NegativeTiltDetector();
    // All three are registered as update steps, in the order stepper, positive detector, negative
    // detector.
    addSteps(stepper,
             positiveTiltDetector,
             negativeTiltDetector);
  }

  @Override
  public void reset() {
    super.reset();
    setState(INITIAL_STATE);
  }

  @Override
  protected BaseSceneState createScene() {
    // Always a Skin1SceneState, whatever the skin id.
    return new Skin1SceneState(this);
  }

}
