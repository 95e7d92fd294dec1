/*
 * Drives the settings screen in Robolectric and checks what each row shows and what it does. Tests
 * find rows by their displayed title and click them. They answer dialogs through their buttons and
 * answer the camera permission request by hand. They then read the default shared preferences that
 * the activity writes. After each click or button press, the main looper is drained, so posted
 * work has finished before the assertions read state.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.progimax.android.util.camera.flash.FlashMode;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen: each entry and what its action does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  /**
   * The same default preferences file the activity uses, so tests can seed values before start and
   * read them afterwards.
   */
  private final SharedPreferences prefs =
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

  /**
   * The camera permission is granted before the activity is built, so the activity sees it from
   * creation on.
   */
  private static SettingsActivity start(boolean camera) {
    if (camera) {
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }
    return Robolectric.buildActivity(SettingsActivity.class).setup().get();
  }

  /**
   * Runs everything queued on the main looper, such as dialog dismissals and listener work posted
   * by clicks.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The rows as the list shows them, categories and their entries in order. */
  private static List<Preference> entries(SettingsActivity a) {
    // The root adapter flattens categories and their entries into the rows the list shows, in
    // display order.
    ListAdapter adapter = a.getPreferenceScreen().getRootAdapter();
    List<Preference> list = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      list.add((Preference) adapter.getItem(i));
    }
    return list;
  }

  /**
   * The first row whose title matches wins. String.valueOf turns a null title into the text "null"
   * rather than throwing.
   */
  private static Preference entry(SettingsActivity a, String title) {
    for (Preference p : entries(a)) {
      if (title.equals(String.valueOf(p.getTitle()))) {
        return p;
      }
    }
    throw new AssertionError("no entry " + title);
  }

  private static void click(SettingsActivity a, Preference p) {
    // Clicks through the screen overload, the same path a tap on the list row takes.
    p.performClick(a.getPreferenceScreen());
    idle();
  }

  private static void press(Dialog d, int which) {
    ((AlertDialog) d).getButton(which).performClick();
    idle();
  }

  /**
   * Collects pre-order, with the view itself first and then each child subtree, so an index counts
   * views in document order. The loop condition stops at once for a view that is not a ViewGroup.
   */
  private static <T extends View> List<T> views(View v, Class<T> type, List<T> out) {
    if (type.isInstance(v)) {
      out.add(type.cast(v));
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      views(((ViewGroup) v).getChildAt(i), type, out);
    }
    return out;
  }

  private static <T extends View> T view(Dialog d, Class<T> type, int index) {
    // Throws IndexOutOfBoundsException when the dialog holds fewer matching views than index + 1.
    return views(d.getWindow().getDecorView(), type, new ArrayList<T>()).get(index);
  }

  /**
   * Robolectric does not answer permission requests. This helper checks that camera was requested
   * and updates the shadow grant to match the answer, so later permission checks agree. It then
   * feeds the result back as the system would.
   */
  private static void answerCamera(SettingsActivity a, int result) {
    PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
    assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    if (result == PackageManager.PERMISSION_GRANTED) {
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }
    a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
  }

  private FlashMode mode() {
    // FLASH is the value read when nothing is stored.
    return FlashPreferences.getFlashMode(prefs, FlashMode.FLASH);
  }

  /** The contrast ratio of two colours, 1 to 21. */
  static double contrast(int a, int b) {
    // Uses the relative-luminance formula: black against white gives (1 + 0.05) / (0 + 0.05) = 21,
    // and equal colours give 1.
    double x = Color.luminance(a) + 0.05, y = Color.luminance(b) + 0.05;
    return Math.max(x, y) / Math.min(x, y);
  }

  @Test
  public void screenListsEveryEntryWithItsResolvedTitleReadableOnTheList() {
    List<String> titles = new ArrayList<>();
    ListView list = start(false).getListView();
    // The cast requires the list background to be a plain colour drawable.
    int background = ((ColorDrawable) list.getBackground()).getColor();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // getView with no recycled view builds each row afresh, including category rows.
      TextView title = list.getAdapter().getView(i, null, list).findViewById(android.R.id.title);
      titles.add(title.getText().toString());
      // A ratio of 3 or more between each title's text colour and the list background counts as
      // readable.
      assertTrue(title.getText() + " reads", contrast(title.getCurrentTextColor(), background) >= 3);
    }
    assertEquals(Arrays.asList("Share", "Follow us", "Colours", "Hands colour",
        "Flash on clap (black background)", "Background colour", "Miscellaneous", "Camera flash",
        "Vibrate on clap", "Natural orientation", "About page", "Reset settings", "About"), titles);
  }

  @Test
  public void shareOpensAChooserAroundTheShareText() {
    SettingsActivity a = start(false);
    click(a, entry(a, "Share"));
    Intent chooser = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser carries the real SEND intent as its EXTRA_INTENT.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals(a.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void followUsAndAboutPageViewTheirPages() {
    SettingsActivity a = start(false);
    click(a, entry(a, "Follow us"));
    Intent follow = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, follow.getAction());
    assertEquals(a.getString(R.string.follow_url), follow.getDataString());
    click(a, entry(a, "About page"));
    // getNextStartedActivity removes intents in order, so this reads the one started by the second
    // click.
    assertEquals(a.getString(R.string.about_url), shadowOf(a).getNextStartedActivity().getDataString());
  }

  @Test
  public void legacyColourLoadsAsItsHueTurnAndOkStoresEightComponentsAndDropsIt() {
    // An old-style int colour under a different key: pure green has hue 120.
    prefs.edit().putInt("hue.color", Color.GREEN).commit();
    assertEquals(120, HuePreference.load(prefs, "hue.color").hue);
    SettingsActivity a = start(false);
    Preference hue = entry(a, "Hands colour");
    click(a, hue);
    Dialog d = ((HuePreference) hue).getDialog();
    // The dialog's first bar shows the hue plus 180, so 120 appears as 300.
    assertEquals(120 + 180, view(d, SeekBar.class, 0).getProgress());
    view(d, SeekBar.class, 0).setProgress(90);
    press(d, DialogInterface.BUTTON_POSITIVE);
    // Eight fields separated by semicolons, in the order of ColorPickerHueConfiguration: the bar's
    // 90 first, then the default values for the other seven fields.
    assertEquals("90;1000;0;1000;0;360;0;0", prefs.getString("hue.pref", null));
    assertFalse(prefs.contains("hue.color"));
  }

  @Test
  public void hueCancelKeepsTheStoredValue() {
    prefs.edit().putString("hue.pref", "10;900;0;1000;0;360;0;0").commit();
    SettingsActivity a = start(false);
    HuePreference hue = (HuePreference) entry(a, "Hands colour");
    click(a, hue);
    view(hue.getDialog(), SeekBar.class, 0).setProgress(200);
    // Cancel must leave the stored string as it was, even though the bar was moved to 200.
    press(hue.getDialog(), DialogInterface.BUTTON_NEGATIVE);
    assertEquals("10;900;0;1000;0;360;0;0", prefs.getString("hue.pref", null));
  }

  @Test
  public void flashToggleAsksForTheCameraThenTurnsOnAndDisablesBackgroundColour() {
    SettingsActivity a = start(false);
    TwoStatePreference flash = (TwoStatePreference) entry(a, "Flash on clap (black background)");
    Preference background = entry(a, "Background colour");
    assertTrue(background.isEnabled());
    click(a, flash);
    assertNotNull(shadowOf(a).getLastRequestedPermission());
    // The switch stays off while the permission request is still unanswered.
    assertFalse(flash.isChecked());
    answerCamera(a, PackageManager.PERMISSION_GRANTED);
    assertTrue(flash.isChecked());
    assertTrue(prefs.getBoolean("flash", false));
    // Once the flash is on, the background colour row is disabled.
    assertFalse(background.isEnabled());
  }

  @Test
  public void backgroundColourSwatchStoresColourAndClosesDialog() {
    SettingsActivity a = start(false);
    ColorPreference background = (ColorPreference) entry(a, "Background colour");
    click(a, background);
    ColorPickerView picker = view(background.getDialog(), ColorPickerView.class, 0);
    ((ViewGroup) picker.getChildAt(2)).getChildAt(0).performClick(); // second row: red first
    idle();
    assertEquals(Color.RED, prefs.getInt("background.color", 0));
    // Passes either when no dialog was created or when the dialog has been dismissed.
    assertFalse(background.getDialog() != null && background.getDialog().isShowing());
  }

  @Test
  public void flashModeSwitchStoresDisabledWhenOffAndFlashWhenOnWithPermission() {
    SettingsActivity a = start(true);
    TwoStatePreference mode = (TwoStatePreference) entry(a, "Camera flash");
    // With the permission already held, the switch starts checked, matching the FLASH default.
    assertTrue(mode.isChecked());
    click(a, mode);
    assertEquals(FlashMode.DISABLED, mode());
    // Turning it back on needs no request here, because the permission was granted in start.
    click(a, mode);
    assertTrue(mode.isChecked());
    assertEquals(FlashMode.FLASH, mode());
  }

  @Test
  public void flashModeSwitchRefusedCameraStoresNotAuthorized() {
    SettingsActivity a = start(false);
    TwoStatePreference mode = (TwoStatePreference) entry(a, "Camera flash");
    click(a, mode);
    answerCamera(a, PackageManager.PERMISSION_DENIED);
    assertFalse(mode.isChecked());
    // A refusal stores NOT_AUTHORIZED rather than DISABLED, and the switch stays off.
    assertEquals(FlashMode.NOT_AUTHORIZED, mode());
  }

  @Test
  public void vibratorAndOrientationSwitchesStoreTheirValues() {
    SettingsActivity a = start(false);
    click(a, entry(a, "Vibrate on clap"));
    // Reading with a default of true proves that false was written, not merely absent.
    assertFalse(prefs.getBoolean("vibrator", true));
    click(a, entry(a, "Natural orientation"));
    assertFalse(prefs.getBoolean("orientation.native", true));
    // Turning natural orientation off switches the activity to sensor landscape at once.
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
  }

  @Test
  public void resetYesClearsSettingsButKeepsTheNaturalOrientation() {
    // The key under check is seeded as false, so a read with a default of true shows whether it
    // survived the reset.
    prefs.edit().putBoolean("orientation.native.portrait", false).putInt("background.color", Color.RED).commit();
    SettingsActivity a = start(false);
    click(a, entry(a, "Reset settings"));
    press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    assertFalse(prefs.contains("background.color"));
    assertFalse(prefs.getBoolean("orientation.native.portrait", true));
  }

  @Test
  public void resetNoChangesNothing() {
    prefs.edit().putInt("background.color", Color.RED).commit();
    SettingsActivity a = start(false);
    // A copy is taken before the click, so later writes cannot change the baseline.
    Map<String, ?> before = new HashMap<>(prefs.getAll());
    click(a, entry(a, "Reset settings"));
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    press(confirm, DialogInterface.BUTTON_NEGATIVE);
    assertEquals(before, prefs.getAll());
  }

  @Test
  public void aboutShowsTheAppNameAndVersion() {
    SettingsActivity a = start(false);
    List<Preference> all = entries(a);
    // The About row is reached by position, as the last row of the list.
    click(a, all.get(all.size() - 1));
    AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(about.isShowing());
    assertEquals("Tilt Clap", String.valueOf(shadowOf(about).getTitle()));
    assertEquals("Version 1.0", String.valueOf(shadowOf(about).getMessage()));
  }

  @Test
  public void backFinishesTheActivity() {
    SettingsActivity a = start(false);
    a.onBackPressed();
    assertTrue(a.isFinishing());
  }

  @Test
  public void seekBarDialogShowsReadableLabelsFollowsTheBarAndStoresOnOk() {
    SettingsActivity a = start(false);
    // A preference created in code and added to the screen, to test the dialog on its own.
    SeekBarDialogPreference seek = new SeekBarDialogPreference(a, "seek");
    a.getPreferenceScreen().addPreference(seek);
    click(a, seek);
    Dialog d = seek.getDialog();
    SeekBar bar = view(d, SeekBar.class, 0);
    // The labels panel's children are the minimum, the current value and the maximum, in that
    // order.
    ViewGroup labels = view(d, PanelLayout.class, 0);
    assertEquals(10, bar.getMax());
    assertEquals(5, bar.getProgress());
    assertEquals("0", ((TextView) labels.getChildAt(0)).getText().toString());
    assertEquals("10", ((TextView) labels.getChildAt(2)).getText().toString());
    TypedValue behind = new TypedValue();
    // Label colours are checked against the dialog theme's background, not against the list.
    d.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, behind, true);
    for (int i = 0; i < 3; i++) {
      assertTrue(contrast(((TextView) labels.getChildAt(i)).getCurrentTextColor(), behind.data) >= 3);
    }
    bar.setProgress(7);
    // The middle label and the summary follow the bar before OK is pressed; only OK writes the
    // value.
    assertEquals("7", ((TextView) labels.getChildAt(1)).getText().toString());
    assertEquals("7", String.valueOf(seek.getSummary()));
    press(d, DialogInterface.BUTTON_POSITIVE);
    assertEquals(7, prefs.getInt("seek", -1));
  }
}
