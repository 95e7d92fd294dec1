/*
 * A settings row titled from the "about.page" string, with an OpenAboutContextListener as its
 * click handler; each bind of its view reapplies the shared Style.
 */
package unnamed;

import android.preference.Preference;
import android.view.View;

import com.progimax.android.util.Style;

/**
 * Opens the about page.
 */
public final class AboutPreference extends Preference {

    public AboutPreference(BasePreferenceActivity activity) {
        super(activity);
        setTitle(StringResolver.getString("about.page"));
        setOnPreferenceClickListener(new OpenAboutContextListener(activity));
    }

    @Override
    protected final void onBindView(View view) {
        super.onBindView(view);
        Style.apply(view);
    }
}
