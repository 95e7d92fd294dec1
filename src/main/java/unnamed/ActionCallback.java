/*
 * A callback with no arguments and no result, run for an action.
 */
package unnamed;

public interface ActionCallback {

    void onAction();
}
