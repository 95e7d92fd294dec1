/*
 * Draws the base sprite at its stored size and offset through the shared SpriteBuilder, but only
 * in the PROFILE state.
 */
package unnamed;

import com.progimax.handclapper.engine.State;

/**
 * <p>
 * Dessiner la base verticale.
 * </p>
 */
public final class ProfileBaseRenderStep extends RenderStep<HandclapperGameState, SceneState> {

  @Override
  public void draw(RenderContext renderContext) {
    if (gameState.hasState(State.PROFILE)) {
      BaseSprite base = sceneState.base;
      SpriteBuilder.builder.texture(base.texture).size(base.width, base.height)
          .offset(base.offsetX, base.offsetY).draw(renderContext);
    }
  }

}
