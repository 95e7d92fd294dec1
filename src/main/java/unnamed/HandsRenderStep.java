/*
 * Draws the two hands only in the PROFILE state. Each hand is rotated by its detector's tiltAngle
 * about its own pivot; the left hand follows positiveTiltDetector and the right hand follows
 * negativeTiltDetector.
 */
package unnamed;

import com.progimax.handclapper.engine.State;

/**
 * Rendu des deux mains en mode profil
 */
public final class HandsRenderStep extends RenderStep<HandclapperGameState, SceneState> {

  private static void drawHand(RenderContext renderContext, final HandSprite handSprite, final TiltDetector tiltDetector) {
    SpriteBuilder sprite = SpriteBuilder.builder.texture(handSprite.texture).size(handSprite.width, handSprite.height)
        .offset(handSprite.offsetX, handSprite.offsetY);
    // Rotation and pivot are set on every call, so the second hand never reuses the first hand's
    // values on the shared builder.
    sprite.rotation = tiltDetector.tiltAngle;
    sprite.pivotX = handSprite.pivotX;
    sprite.pivotY = handSprite.pivotY;
    sprite.draw(renderContext);
  }

  @Override
  public void draw(RenderContext renderContext) {
    if (gameState.hasState(State.PROFILE)) {
      drawHand(renderContext, sceneState.leftHand, gameState.positiveTiltDetector);
      drawHand(renderContext, sceneState.rightHand, gameState.negativeTiltDetector);
    }

  }

}
