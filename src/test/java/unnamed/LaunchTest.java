/*
 * Launches the app as a home-screen launcher would and checks its first screen. The test resolves
 * the single launcher activity from the manifest and starts it through Robolectric. It then prints
 * every visible text and button on that screen. Finally it clicks the screen's button and checks
 * that the next activity to be started is GameActivity. collect walks the view tree that the test
 * prints and searches.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/**
 * The start: what a launcher does with the manifest's launcher intent. Prints the screen it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

  /**
   * Adds one line per visible TextView, depth-first in child order. An invisible or gone view
   * hides its whole subtree, because the method returns before recursing.
   */
  static void collect(View view, List<String> lines) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      // Button extends TextView, so both reach this point, and only the prefix tells them apart.
      lines.add((view instanceof Button ? "[button] " : "[text] ") + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), lines);
      }
    }
  }

  @Test
  public void launcherStartsTheMenuWhoseStartControlOpensTheGame() throws Exception {
    android.content.Context context = RuntimeEnvironment.getApplication();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
    List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
    // Exactly one activity in this package must answer MAIN/LAUNCHER; a second launcher entry
    // fails the test here.
    assertEquals(1, found.size());
    // asSubclass throws ClassCastException if the manifest names a class that is not an Activity.
    Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    // Makes the launch intent explicit, so the activity receives the same intent a launcher would
    // hand it.
    launch.setClassName(context, type.getName());
    // setup drives the activity through create, start and resume, and makes it visible, so the
    // decor view holds the laid-out screen.
    Activity menu = Robolectric.buildActivity(type, launch).setup().get();

    List<String> lines = new ArrayList<String>();
    collect(menu.getWindow().getDecorView(), lines);
    System.out.println("Screen of " + type.getSimpleName() + ":");
    for (String line : lines) {
      System.out.println("  " + line);
    }
    assertTrue(lines.contains("[button] Play"));

    Button start = null;
    // If several buttons are touchable, the last one in the returned order is the one clicked.
    for (View view : menu.getWindow().getDecorView().getTouchables()) {
      if (view instanceof Button) {
        start = (Button) view;
      }
    }
    start.performClick();
    // Robolectric records the started intent instead of running it, so only its target class is
    // compared.
    assertEquals(GameActivity.class.getName(), Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
  }
}
