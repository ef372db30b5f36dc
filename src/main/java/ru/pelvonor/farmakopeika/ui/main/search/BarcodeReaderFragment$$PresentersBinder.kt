/*
 * Connects BarcodeReaderFragment to Moxy's presenter handling through one field descriptor, tagged
 * "presenter" with a null id and the BarcodeReaderPresenter class, that writes a presenter into
 * the fragment's property and reads it back.
 */
package ru.pelvonor.farmakopeika.ui.main.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.search.barcode.BarcodeReaderPresenter

class `BarcodeReaderFragment$$PresentersBinder` : PresenterBinder<BarcodeReaderFragment>() {
    public override fun getPresenterFields(): MutableList<PresenterField<in BarcodeReaderFragment>> {
        return mutableListOf(BarcodeReaderPresenterField())
    }
    
    inner class BarcodeReaderPresenterField : PresenterField<BarcodeReaderFragment>("presenter", null,
            BarcodeReaderPresenter::class.java) {
        override fun bind(target: BarcodeReaderFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BarcodeReaderPresenter
        }
        
        /**
         * Returns the presenter assigned in the fragment's init block; because the property is
         * lateinit, reading it before that assignment would throw
         * UninitializedPropertyAccessException.
         */
        override fun providePresenter(target: BarcodeReaderFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
