/*
 * A preference category whose view is styled by Style.apply after the standard binding.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.view.View;

import com.progimax.android.util.Style;

public final class StyledPreferenceCategory extends PreferenceCategory {

    public StyledPreferenceCategory(Context context) {
        super(context);
    }

    @Override
    protected final void onBindView(View view) {
        super.onBindView(view);
        // Runs after super, so the styling works on the view already filled in.
        Style.apply(view);
    }
}
