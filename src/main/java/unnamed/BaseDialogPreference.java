package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.view.View;
import android.widget.LinearLayout;

import com.progimax.android.util.Style;

/**
 * A dialog preference whose dialog view is built in code. OK persists the live value; the
 * subclasses keep it across instance state.
 */
public abstract class BaseDialogPreference extends DialogPreference {

    public BaseDialogPreference(Context context, String key) {
        super(context, null);
        setKey(key);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    protected abstract Parcelable saveState(Parcelable superState);

    protected abstract Parcelable restoreState(Parcelable state);

    protected abstract boolean isSavedStateOf(Parcelable state);

    protected abstract void persistValue();

    /**
     * The content of the default dialog view, or null.
     */
    protected View createContentView() {
        return null;
    }

    /**
     * By default a vertical layout around createContentView().
     */
    protected View createDialogView() {
        LinearLayout layout = Style.createLinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        View content = createContentView();
        if (content != null) {
            layout.addView(content);
        }
        return layout;
    }

    @Override
    protected View onCreateDialogView() {
        return createDialogView();
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            persistValue();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return saveState(super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(isSavedStateOf(state) ? restoreState(state) : state);
    }
}
