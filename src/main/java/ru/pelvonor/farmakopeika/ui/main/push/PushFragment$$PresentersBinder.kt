/*
 * Connects PushFragment to Moxy's presenter handling through a single field descriptor, tagged
 * "presenter" with a null id and the PushPresenter class, that writes a presenter into the
 * fragment's presenter property and reads it back.
 */
package ru.pelvonor.farmakopeika.ui.main.push

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.push.PushPresenter

class `PushFragment$$PresentersBinder` : PresenterBinder<PushFragment>() {
    public override fun getPresenterFields(): MutableList<PresenterField<in PushFragment>> {
        return mutableListOf(PushPresenterField())
    }
    
    inner class PushPresenterField : PresenterField<PushFragment>("presenter", null,
            PushPresenter::class.java) {
        override fun bind(target: PushFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over a presenter of any other type.
            target.presenter = presenter as PushPresenter
        }
        
        override fun providePresenter(target: PushFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
