/*
 * String counterpart of IntPickerPreference, holding a working value edited in the dialog and a
 * saved value that has been persisted. persistValue copies the working value into the saved one
 * and writes it. Dismissing the dialog restores the saved value, and instance state carries the
 * working value through StringSavedState.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;

public abstract class StringPickerPreference extends BaseDialogPreference {

    protected String value;

    protected String savedValue;

    protected String defaultValue;

    public StringPickerPreference(Context context, String preferenceKey, String defaultValue) {
        super(context, preferenceKey);

        this.defaultValue = defaultValue;

        setDefaultValue(this.defaultValue);
    }

    @Override
    protected final Parcelable saveState(Parcelable superState) {
        final StringSavedState myState = new StringSavedState(superState);
        myState.value = value;
        return myState;
    }

    @Override
    protected final void persistValue() {
        savedValue = value;
        persistString(savedValue);
    }

    public final void setValue(String value) {
        // Dependents and bound views are notified only when the reference held here changes.
        if (this.value != value) {
            this.value = value;
            notifyDependencyChange(shouldDisableDependents());
            notifyChanged();
        }
    }

    @Override
    protected final Parcelable restoreState(Parcelable state) {
        StringSavedState myState = (StringSavedState)state;
        this.setValue(myState.value);
        return myState.getSuperState();
    }

    @Override
    protected final boolean isSavedStateOf(Parcelable state) {
        return state instanceof StringSavedState;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any edit that was not persisted before the dismiss is reverted here.
        setValue(savedValue);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            // The persisted read falls back to the field set in the constructor, not to the
            // argument.
            savedValue = getPersistedString(this.defaultValue);
        }
        else {
            // The framework's default object must be a String or null; any other type throws
            // ClassCastException.
            savedValue = (String)defaultValue;
        }
        setValue(savedValue);
    }
}
