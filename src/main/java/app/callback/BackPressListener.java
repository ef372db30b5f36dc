/*
 * Single-method callback for a back press that reports a boolean result.
 */
package app.callback;

public interface BackPressListener {
    boolean onBackPressed();
}
