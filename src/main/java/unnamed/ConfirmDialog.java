package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A question with the buttons that the caller sets.
 */
public final class ConfirmDialog extends AlertDialog.Builder {

    public ConfirmDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
