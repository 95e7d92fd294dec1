/*
 * Base for dialog preferences that hold an int in two copies: value is the working copy edited
 * while the dialog is open, and savedValue is the last persisted one. persistValue copies the
 * working copy into savedValue and writes it. Dismissing the dialog resets the working copy to
 * savedValue, so only persisted edits survive. Instance state saves and restores the working copy.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;

public abstract class IntPickerPreference extends BaseDialogPreference {

    protected int value;

    protected int savedValue;

    protected int defaultValue;

    public IntPickerPreference(Context context, String preferenceKey, int defaultValue) {
        super(context, preferenceKey);
        this.defaultValue = defaultValue;
        setDefaultValue(this.defaultValue);
    }

    @Override
    protected final Parcelable saveState(Parcelable superState) {
        final IntSavedState myState = new IntSavedState(superState);
        myState.value = value;
        return myState;
    }

    @Override
    public void persistValue() {
        savedValue = value;
        persistInt(savedValue);
    }

    public void setValue(int value) {
        // Dependents and bound views are notified only when the value actually changes.
        if (this.value != value) {
            this.value = value;
            notifyDependencyChange(shouldDisableDependents());
            notifyChanged();
        }
    }

    @Override
    protected final Parcelable restoreState(Parcelable state) {
        IntSavedState myState = (IntSavedState)state;
        this.setValue(myState.value);
        return myState.getSuperState();
    }

    @Override
    protected final boolean isSavedStateOf(Parcelable state) {
        return state instanceof IntSavedState;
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
            savedValue = getPersistedInt(this.defaultValue);
        }
        else {
            // The framework's default object must be an Integer; a null would throw when it is
            // unboxed.
            savedValue = (Integer)defaultValue;
        }
        setValue(savedValue);
    }
}
