/*
 * View contract for showing a city name; only the latest name is kept for replay.
 */
package ui.city;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface CityNameView extends MvpView {
    void setNameCity(String name);
}
