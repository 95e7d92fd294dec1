/*
 * Checks and requests the camera permission, keeping the callback of the pending request in a
 * static field until the activity passes the result back. requestPermission stores the callback
 * and asks with request code 1, and onRequestPermissionsResult must be called with the activity's
 * result to hand the first permission's outcome to that callback.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The camera permission, and the callback of its pending request.
 */
public final class PermissionHelper {

    private static final int REQUEST_CODE = 1;

    private static PermissionCallback pending;

    public static boolean hasPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, PermissionCallback callback) {
        // A later request replaces an earlier callback that has not been answered yet.
        pending = callback;
        activity.requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending;
        // Results with another request code, with no pending callback, or with an empty
        // permissions array are ignored and leave any callback pending.
        if (requestCode == REQUEST_CODE && callback != null && permissions.length > 0) {
            // Cleared before the call, so each stored callback runs at most once.
            pending = null;
            callback.onResult(permissions[0], grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
