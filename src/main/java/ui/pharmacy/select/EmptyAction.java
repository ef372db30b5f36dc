/*
 * Shared no-op Action: run does nothing, for places that require an Action callback.
 */
package ui.pharmacy.select;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override // io.reactivex.functions.Action
    public final void run() {
    }
}
