/*
 * Static helpers that build preferences whose views get Style.apply after every bind, and that
 * resolve titles from keys. getTitle tries StringUtils.findString first and falls back to
 * StringResolver when that returns null or an empty string. setupPreference gives a two-state
 * preference its key, a title resolved from that same key, and a default value.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.preference.TwoStatePreference;
import android.view.View;

import com.progimax.android.util.Style;

public final class PreferenceUtils {

    public static Preference createStyledPreference (Context context) {
        // An anonymous subclass, so the styling runs after the default binding.
        return new Preference(context) {
            @Override
            protected final void onBindView(View view) {
                super.onBindView(view);
                Style.apply(view);
            }
        };
    }

    public static TwoStatePreference createSwitchPreference(Context context, String key, boolean defaultValue) {

        TwoStatePreference switchPreference = new SwitchPreference(context) {
            @Override
            protected final void onBindView(View view) {
                super.onBindView(view);
                Style.apply(view);
            }
        };

        setupPreference(switchPreference, key, defaultValue);

        return switchPreference;
    }

    public static String getTitle(String title) {
        String localizedTitle = StringUtils.findString(title);
        // Example: if findString returns "" for a key, the StringResolver text for that key is
        // used instead.
        return (localizedTitle == null || localizedTitle.length() == 0) ?
                StringResolver.getString(title) :
                localizedTitle;
    }

    public static void setupPreference(TwoStatePreference preference, String key, boolean defaultValue) {
        preference.setKey(key);
        // The key doubles as the lookup name for the title.
        preference.setTitle(getTitle(key));
        preference.setDefaultValue(defaultValue);
    }
}
