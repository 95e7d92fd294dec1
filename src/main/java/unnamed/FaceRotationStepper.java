package unnamed;

import com.progimax.handclapper.engine.State;

/**
 * <p>
 * Avance l'étape de l'animation de rotation entre profil et face en fonction du temps et de l'état du jeu.
 * </p>
 */
public final class FaceRotationStepper extends GameStepListener {

  /**
   * One frame per step at least 50 ms apart. With four frames, a full rotation takes about 200 ms.
   */
  private final int stepIntervalMillis = 50;           // 20 FPS

  private long lastStepTimeMillis;

  public int stepIndex;

  @Override
  public void onSceneChanged(BaseSceneState oldScene, BaseSceneState newScene) {
  }

  @Override
  public void onGameUpdate(BaseGameState gameState) {
    HandclapperGameState handclapperState = (HandclapperGameState)gameState;

    // Idle outside the rotation states. stepIndex is kept, so FACE holds the last frame and
    // PROFILE holds frame 0.
    if ((!handclapperState.hasState(State.ROTATING_TO_FACE)) && (!handclapperState.hasState(State.ROTATING_TO_PROFILE))) {
      return;
    }

    long currentTimeMillis = System.currentTimeMillis();
    long nextStepTimeMillis = lastStepTimeMillis + stepIntervalMillis;
    if (nextStepTimeMillis >= currentTimeMillis) {
      return;
    }
    // lastStepTimeMillis starts at 0, so the first step happens at once.
    lastStepTimeMillis = currentTimeMillis;
    // Reaching the frame count switches to FACE without advancing, so
    // stepIndex stays at frames.length-1.
    final int frameCount = ((SceneState) handclapperState.getScene()).animation.frames.length;
    if (handclapperState.hasState(State.ROTATING_TO_FACE)) {
      int newIndex = stepIndex + 1;
      if (newIndex >= frameCount) {
        handclapperState.setState(State.FACE);
      }
      else {
        stepIndex = newIndex;
      }
    }
    else {
      int newIndex = stepIndex - 1;
      if (newIndex < 0) {
        handclapperState.setState(State.PROFILE);
      }
      else {
        stepIndex = newIndex;
      }
    }
  }

  @Override
  public void onGameEvent(GameEvent event) {
    State gameEvent = (State) event;
    switch (gameEvent) {
      case PAUSE:
        // A pause rewinds to the first frame.
        stepIndex = 0;
        break;
    }
  }

}
