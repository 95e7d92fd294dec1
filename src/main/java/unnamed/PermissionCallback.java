/*
 * Receives the outcome of a permission request: the permission's name and whether it was granted.
 */
package unnamed;

public interface PermissionCallback {

    void onResult(String permission, boolean granted);
}
