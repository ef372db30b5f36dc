package ui.pharmacy.select;

import d.c.u.a;

/**
 * run has no effect, so the single shared INSTANCE serves every caller.
 */
public final class EmptyAction implements a {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override // d.c.u.a
    public final void run() {
    }
}
