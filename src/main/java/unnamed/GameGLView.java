/*
 * GL surface that gives the renderer its game state and a first-frame callback before installing
 * it, and can attach itself to a container only once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.progimax.android.util.opengl.GLRenderer;

/**
 * The GL view that runs the renderer for the given game state.
 */
public final class GameGLView<T extends BaseGameState> extends GLSurfaceView {

  private View loadingView;

  public GameGLView(Context context, T state, SharedPreferences preferences, GLRenderer<T> renderer) {
    super(context);
    renderer.gameState = state;
    renderer.onFirstFrame = new Runnable() {
      @Override
      public void run() {
        // post moves the visibility change onto the view's UI thread, whatever thread calls
        // onFirstFrame.
        post(new Runnable() {
          @Override
          public void run() {
            if (loadingView != null) {
              loadingView.setVisibility(View.VISIBLE);
            }
          }
        });
      }
    };
    // Both fields are set before setRenderer, which starts the GL thread that uses the renderer.
    setRenderer(renderer);
  }

  /**
   * The view stays gone until the first frame is drawn.
   */
  public void setLoadingViewToGones(View view) {
    loadingView = view;
    view.setVisibility(View.GONE);
  }

  public void attachTo(FrameLayout container) {
    // A view that already has a parent is not added again, because addView would throw.
    if (getParent() == null) {
      container.addView(this);
    }
  }
}
