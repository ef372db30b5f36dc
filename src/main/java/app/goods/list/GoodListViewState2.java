/*
 * Empty raw-typed Moxy view state with no commands of its own.
 */
package app.goods.list;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class GoodListViewState2 
  extends MvpViewState implements MvpView {
}
