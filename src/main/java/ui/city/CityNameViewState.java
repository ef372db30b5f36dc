/*
 * Moxy view state for the city name. setNameCity is recorded as a command, passed to every
 * attached view, and replayed to views that attach later.
 */
package ui.city;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class CityNameViewState extends MvpViewState<CityNameView> implements CityNameView {

    public class SetNameCityCommand extends ViewCommand<CityNameView> {
        public final String name;

        public SetNameCityCommand(String name) {
            // A newer command of this kind replaces the queued one, so only the last name is
            // replayed.
            super("setNameCity", AddToEndSingleStrategy.class);
            this.name = name;
        }

        public void apply(CityNameView mvpView) {
            mvpView.setNameCity(this.name);
        }
    }

    @Override // ui.city.CityNameView
    public void setNameCity(String name) {
        SetNameCityCommand command = new SetNameCityCommand(name);
        this.viewCommands.beforeApply(command);
        // With no attached view, only the queued command remains, and it is replayed later.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CityNameView) it.next()).setNameCity(name);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
