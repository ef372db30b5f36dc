/*
 * No-argument Kotlin function object that acts on the presenter of a GoodListFragment and returns
 * Unit in each mode it handles.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;
import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;

/**
 * Mode 0 opens the request form for a good (openDefaultScreen) and mode 1 reloads the list.
 */
public final class GoodListPresenterAction extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    public final Object fragment;

    public GoodListPresenterAction(int mode, Object fragment) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        int mode = this.mode;
        if (mode != 0) {
            // Any mode other than 0 or 1 throws NullPointerException.
            if (mode != 1) throw null;
            GoodListPresenter presenter = ((GoodListFragment) fragment).getPresenter();
            // pageNumber is set to 1 before loadInitial is called, so the load runs with the page
            // counter at its first value.
            presenter.pageNumber = 1;
            presenter.loadInitial();
            return Unit.INSTANCE;
        }
        ((GoodListFragment) fragment).getPresenter().openDefaultScreen();
        return Unit.INSTANCE;
    }
}
