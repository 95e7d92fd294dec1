package unnamed;

import com.progimax.handclapper.Application;

/**
 * <p>
 * Réagit à l'inclinaison négative du téléphone (main gauche).
 * </p>
 */
public final class NegativeTiltDetector extends TiltDetector {

  @Override
  protected final void applyCorrection(HandclapperGameState handclapperState, float correction) {
    TextureLoader textureLoader = handclapperState.textureLoader;
    // Targets the left texture id and passes the same strength to Application.applyTilt.
    textureLoader.textureCache.adjust(((SceneState) handclapperState.getScene()).leftTextureId, correction);
    Application.get(textureLoader.context).applyTilt(correction);
  }

  @Override
  protected final boolean isTiltAccepted(float currentTiltAngle) {
    // Only strictly negative tilt counts. Zero is rejected and resets tiltAngle.
    return (currentTiltAngle < 0f);
  }
}
