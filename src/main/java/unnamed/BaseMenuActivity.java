/*
 * Home screen built in code: a vertical, centred layout that holds a single start button, whose
 * click calls the subclass's onStartGame.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.progimax.android.util.Style;

/**
 * The home screen: a start control under the app's title.
 */
public abstract class BaseMenuActivity extends Activity {

  /**
   * Called on the main thread when the start button is clicked; subclasses start the game here.
   */
  protected abstract void onStartGame();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout layout = Style.createLinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    Button start = new Button(this);
    start.setText(R.string.start);
    start.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onStartGame();
      }
    });
    layout.addView(start);
    setContentView(layout);
  }
}
