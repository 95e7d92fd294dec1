package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/**
 * Saved instance state carrying one int value alongside the superclass state.
 */
public final class IntSavedState extends Preference.BaseSavedState {

    /**
     * Required by Parcelable to rebuild the state from a Parcel.
     */
    public static final Parcelable.Creator<IntSavedState> CREATOR = new Creator<IntSavedState>() {
        @Override
        public final IntSavedState createFromParcel(Parcel in) {
            return new IntSavedState(in);
        }

        @Override
        public final IntSavedState[] newArray(int count) {
            return new IntSavedState[count];
        }
    };

    int value;

    public IntSavedState(Parcel in) {
        super(in);
        // Must read in the same order writeToParcel writes: superclass fields first, then the
        // int.
        this.value = in.readInt();
    }

    /**
     * value starts as 0; the caller assigns it after construction.
     */
    public IntSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
    }
}
