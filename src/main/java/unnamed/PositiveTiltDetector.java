/*
 * Accepts only positive tilt angles. On a clap it plays the right clap sound at the given strength
 * and passes that strength to Application.applyTilt.
 */
package unnamed;

import com.progimax.handclapper.Application;

public final class PositiveTiltDetector extends TiltDetector {

  @Override
  protected final void clap(HandclapperGameState handclapperState, float strength) {
    TextureLoader textureLoader = handclapperState.textureLoader;
    textureLoader.textureCache.play(((SceneState) handclapperState.getScene()).rightSoundId, strength);
    Application.get(textureLoader.context).applyTilt(strength);
  }

  @Override
  protected final boolean isTiltAccepted(float currentTiltAngle) {
    return (currentTiltAngle > 0f);
  }
}
