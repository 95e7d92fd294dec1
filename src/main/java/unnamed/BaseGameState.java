package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.progimax.handclapper.engine.State;

/**
 * Game state: the current state, the scene and the steps that the game loop runs on each update.
 */
public abstract class BaseGameState {

  /**
   * Latest accelerometer reading (x, y, z), written by the sensor listener.
   */
  public final float[] accelerometer = new float[3];

  public int sliderValue;

  private final List<StateListener> steps = new ArrayList<StateListener>();

  private volatile State state;

  /**
   * The state set since the last update, or null.
   */
  private volatile State nextState;

  private BaseSceneState scene;

  protected abstract BaseSceneState createScene();

  /**
   * Steps and listeners run in the order they are added.
   */
  public final void addSteps(StateListener... listeners) {
    for (StateListener listener : listeners) {
      steps.add(listener);
    }
  }

  public final boolean hasState(State state) {
    return this.state == state;
  }

  /**
   * Takes effect at once and tells every step and listener.
   */
  public final void setState(State state) {
    this.state = state;
    nextState = state;
    for (StateListener step : steps) {
      step.onGameEvent(state);
    }
  }

  public final State getNextState() {
    return nextState;
  }

  public final BaseSceneState getScene() {
    return scene;
  }

  public void reset() {
  }

  /**
   * Creates the scene of the skin, resets the game and tells the listeners of the new scene.
   */
  public final void setSkin(int skinId) {
    BaseSceneState oldScene = scene;
    scene = createScene();
    reset();
    for (StateListener step : steps) {
      step.onSceneChanged(oldScene, scene);
    }
  }

  public final void setSliderValue(int value) {
    sliderValue = value;
  }

  /**
   * Called by the game loop on each frame: runs the steps in order.
   */
  public final void update() {
    nextState = null;
    for (StateListener step : steps) {
      step.onGameUpdate(this);
    }
  }
}
