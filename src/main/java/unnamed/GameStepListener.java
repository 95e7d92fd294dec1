package unnamed;

/**
 * An update step of the game. Events are ignored unless a step overrides onGameEvent.
 */
public abstract class GameStepListener extends StateListener {

  @Override
  public void onGameEvent(GameEvent event) {
  }
}
