package unnamed;

import com.progimax.handclapper.Application;

/**
 * <p>
 * Réagit à l'inclinaison négative du téléphone (main gauche).
 * </p>
 */
public final class NegativeTiltDetector extends TiltDetector {

  @Override
  protected final void clap(HandclapperGameState handclapperState, float strength) {
    TextureLoader textureLoader = handclapperState.textureLoader;
    // Plays the left clap sound and passes the same strength to Application.applyTilt.
    textureLoader.textureCache.play(((SceneState) handclapperState.getScene()).leftSoundId, strength);
    Application.get(textureLoader.context).applyTilt(strength);
  }

  @Override
  protected final boolean isTiltAccepted(float currentTiltAngle) {
    // Only strictly negative tilt counts. Zero is rejected and resets tiltAngle.
    return (currentTiltAngle < 0f);
  }
}
