/*
 * Scene for skin 1. The constructor loads textures from its properties file: one hand texture
 * shared by both hands, a base texture and four frames anim1 to anim4. It also sets the left and
 * right clap sound ids. updateLayout sizes and places every sprite from the current screen against
 * a 1024 by 600 reference.
 */
package unnamed;

public final class Skin1SceneState extends SceneState {

  public Skin1SceneState(BaseGameState gameState) {
    super(gameState);
    skinId = 1;
    skin = new SkinResources("/skin1.properties");
    leftSoundId = R.raw.clap_left;
    rightSoundId = R.raw.clap_right;
    leftHand = new HandSprite(skin.getEntry("hand").texture);
    rightHand = new HandSprite(skin.getEntry("hand").texture);
    base = new BaseSprite(skin.getEntry("base").texture);
    Texture[] animations = new Texture[4];
    for (int i = 0; i < animations.length; i++) {
      animations[i] = skin.getEntry("anim" + (i + 1)).texture;
    }
    animation = new AnimationSprite(animations);
  }

  @Override
  public final void updateLayout() {

    Texture screen = textureSource.current();
    // Example: a 2048 by 1200 screen gives scale 2. Hands are then 64 × 1.96 = 125.44 wide and
    // 1024 × 1.96 = 2007.04 tall.
    float scale = (float) Math.min(screen.getWidth() / 1024.0, screen.getHeight() / 600.0);
    skin.scale = scale;

    float layoutScale = scale * 0.98f;
    float handWidth = 64.0f * layoutScale;
    float handHeight = layoutScale * 1024.0f;

    float handTiltX = 0.203125f * handWidth;
    float handTiltY = 0.024414062f * handHeight;

    float handSpacing = 2.5f;
    float handOffset = handWidth / handSpacing;

    float currentX = 0;
    float currentY = screen.x + screen.getWidth() * 0.5f;

    // The left hand gets a negative width and tilt X, which mirrors the right hand. Both sit
    // handWidth / 2.5 on either side of x 0.
    leftHand.setLayout(-handWidth, handHeight, currentX - handOffset, currentY, -handTiltX, handTiltY);
    rightHand.setLayout(handWidth, handHeight, currentX + handOffset, currentY, handTiltX, handTiltY);

    base.width = handWidth;
    base.height = handHeight;
    base.offsetX = 0;
    base.offsetY = currentY;

    // Animation width stays 0 because FaceAnimationRenderStep computes the drawn width from the
    // frame's and the skin's aspect.
    animation.width = 0;
    animation.height = handHeight;
    animation.offsetX = 0.25f * handWidth;
    animation.offsetY = currentY;
  }

}
