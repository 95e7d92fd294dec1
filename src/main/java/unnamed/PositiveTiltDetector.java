package unnamed;

import com.progimax.handclapper.Application;

public final class PositiveTiltDetector extends TiltDetector {

  @Override
  protected final void applyCorrection(HandclapperGameState handclapperState, float correction) {
    TextureLoader textureLoader = handclapperState.textureLoader;
    textureLoader.textureCache.adjust(((SceneState) handclapperState.getScene()).rightTextureId, correction);
    Application.get(textureLoader.context).applyTilt(correction);
  }

  @Override
  protected final boolean isTiltAccepted(float currentTiltAngle) {
    // Only strictly positive tilt counts. Zero is rejected and resets tiltAngle.
    return (currentTiltAngle > 0f);
  }
}
