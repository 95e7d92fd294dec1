/*
 * GL renderer in fixed-height screen mode, given three render steps in the order hands, base, face
 * animation.
 */
package unnamed;

import android.content.Context;

import com.progimax.android.util.opengl.GLRenderer;

/**
 * Rendu de la scène.
 */
public final class SceneRenderer extends GLRenderer<HandclapperGameState> {

  public SceneRenderer(Context context) {
    super(context, GLRenderer.ScreenMode.FIXED_HEIGHT, new RenderStep<?, ?>[] {
        new HandsRenderStep(),
        new ProfileBaseRenderStep(),
        new FaceAnimationRenderStep()
    });
  }

}
