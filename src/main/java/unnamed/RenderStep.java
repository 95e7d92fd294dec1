package unnamed;

/**
 * A drawing step of the renderer. The renderer sets both states before each draw.
 */
public abstract class RenderStep<G extends BaseGameState, S extends BaseSceneState> {

  public G gameState;

  public S sceneState;

  public abstract void draw(RenderContext renderContext);
}
