package unnamed;

import com.progimax.handclapper.engine.State;

/**
 * <p>
 * Dessine l'image de l'animation de rotation correspondant à l'étape courante.
 * </p>
 */
public final class FaceAnimationRenderStep extends RenderStep<HandclapperGameState, SceneState> {

  @Override
  public void draw(RenderContext renderContext) {
    if (!gameState.hasState(State.PROFILE)) {
      final AnimationSprite animation = sceneState.animation;
      // FaceRotationStepper keeps stepIndex within 0..frames.length-1.
      final int frameNumber = gameState.stepper.stepIndex;
      final Texture textureFrame = animation.frames[frameNumber];
      final float textureFrameTargetWidth;
      {
        // The target width corrects the frame's aspect by the skin's. A frame with the same aspect
        // as the skin gives ratio 1, so it is drawn at the skin's aspect: a hand's width.
        float ratio = Math.abs(sceneState.skin.height * textureFrame.getWidth()
            / (sceneState.skin.width * textureFrame.getHeight()));
        textureFrameTargetWidth = animation.height * ratio * sceneState.skin.width / sceneState.skin.height;
      }
      SpriteBuilder.builder.texture(textureFrame).size(textureFrameTargetWidth, animation.height)
          .offset(animation.offsetX, animation.offsetY).draw(renderContext);
    }
  }

}
