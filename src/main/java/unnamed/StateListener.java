package unnamed;

/**
 * Told of each game update, of each scene change and of each game event.
 */
public abstract class StateListener {

  public abstract void onGameUpdate(BaseGameState gameState);

  public abstract void onSceneChanged(BaseSceneState oldScene, BaseSceneState newScene);

  public abstract void onGameEvent(GameEvent event);
}
