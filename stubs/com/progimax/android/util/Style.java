// A small working replacement, in stubs/, for the maker's view styling, which can't be had.
package com.progimax.android.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Dark text on the light background of the app's screens and dialogs.
 */
public final class Style {

  private static final int TEXT_COLOR = Color.rgb(33, 33, 33);

  private static final int BACKGROUND_COLOR = Color.WHITE;

  public static LinearLayout createLinearLayout(Context context) {
    return new LinearLayout(context);
  }

  public static TextView createTextView(Context context) {
    TextView textView = new TextView(context);
    textView.setTextColor(TEXT_COLOR);
    return textView;
  }

  /**
   * Gives the text of the view and of its children the style's colour.
   */
  public static void apply(View view) {
    if (view instanceof TextView) {
      ((TextView) view).setTextColor(TEXT_COLOR);
    }
    else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        apply(group.getChildAt(i));
      }
    }
  }

  public static void apply(ListView listView) {
    listView.setBackgroundColor(BACKGROUND_COLOR);
    listView.setCacheColorHint(BACKGROUND_COLOR);
  }
}
