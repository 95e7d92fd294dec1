/*
 * Parcelable saved state for string picker preferences, carrying the working value after the
 * parent's state. The parcel constructor reads the string at the point where writeToParcel writes
 * it, so the two must keep the same order. CREATOR lets the framework rebuild the state from a
 * parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

public final class StringSavedState extends Preference.BaseSavedState {

    public static final Parcelable.Creator<StringSavedState> CREATOR = new Creator<StringSavedState>() {
        @Override
        public final StringSavedState createFromParcel(Parcel in) {
            return new StringSavedState(in);
        }

        @Override
        public final StringSavedState[] newArray(int count) {
            return new StringSavedState[count];
        }
    };

    /**
     * Null until saveState sets it; Parcel's writeString and readString carry a null through.
     */
    String value;

    public StringSavedState(Parcel in) {
        super(in);
        this.value = in.readString();
    }

    /**
     * Used when saving; value stays null until the caller sets it.
     */
    public StringSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.value);
    }
}
