// A small working replacement, in stubs/, for the maker's OpenGL renderer, which can't be had.
package com.progimax.android.util.opengl;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;

import unnamed.BaseGameState;
import unnamed.BaseSceneState;
import unnamed.HueProvider;
import unnamed.RenderContext;
import unnamed.RenderStep;
import unnamed.Texture;

/**
 * Runs the game on the GL thread: each frame updates the game, clears to the scene's background
 * and draws the steps in order.
 */
public class GLRenderer<G extends BaseGameState> implements GLSurfaceView.Renderer {

  /**
   * FIXED_HEIGHT: one unit a pixel, x centred on the screen, y up from its bottom.
   */
  public enum ScreenMode {
    FIXED_HEIGHT
  }

  protected final Context context;

  protected final ScreenMode screenMode;

  private final RenderStep<?, ?>[] steps;

  private final RenderContext renderContext = new RenderContext();

  public G gameState;

  /**
   * Run once, on the GL thread, after the first frame is drawn.
   */
  public Runnable onFirstFrame;

  private boolean drawn;

  private boolean surfaceLost;

  public GLRenderer(Context context, ScreenMode screenMode, RenderStep<?, ?>[] steps) {
    this.context = context;
    this.screenMode = screenMode;
    this.steps = steps;
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    surfaceLost = true;
    gl.glEnable(GL10.GL_TEXTURE_2D);
    gl.glEnable(GL10.GL_BLEND);
    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    gl.glViewport(0, 0, width, height);
    gl.glMatrixMode(GL10.GL_PROJECTION);
    gl.glLoadIdentity();
    gl.glOrthof(-width / 2f, width / 2f, 0, height, -1, 1);
    gl.glMatrixMode(GL10.GL_MODELVIEW);
    gl.glLoadIdentity();
    BaseSceneState scene = gameState.getScene();
    scene.textureSource.set(new Texture(null, width, height));
    scene.updateLayout();
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public void onDrawFrame(GL10 gl) {
    gameState.update();
    BaseSceneState scene = gameState.getScene();
    int background = scene.backgroundColor;
    gl.glClearColor(Color.red(background) / 255f, Color.green(background) / 255f, Color.blue(background) / 255f, 1f);
    gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    HueProvider hue;
    synchronized (scene.colors) {
      hue = scene.colors.isEmpty() ? null : scene.colors.get(0);
    }
    renderContext.gl = gl;
    renderContext.setHue(hue, surfaceLost);
    surfaceLost = false;
    for (RenderStep step : steps) {
      step.gameState = gameState;
      step.sceneState = scene;
      step.draw(renderContext);
    }
    if (!drawn) {
      drawn = true;
      if (onFirstFrame != null) {
        onFirstFrame.run();
      }
    }
  }
}
