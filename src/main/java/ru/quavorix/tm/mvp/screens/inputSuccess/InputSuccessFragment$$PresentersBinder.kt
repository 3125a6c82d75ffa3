/*
 * Tells the Moxy framework how to fill the fragment's presenter field. It reports one field, asks
 * the fragment itself to build the presenter, and writes the created instance back into the
 * fragment's presenter property.
 */
package ru.quavorix.tm.mvp.screens.inputSuccess

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

class `InputSuccessFragment$$PresentersBinder` : PresenterBinder<InputSuccessFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<InputSuccessFragment>> {
        // Capacity 1 matches the single presenter field reported here.
        val presenters = ArrayList<PresenterField<InputSuccessFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
        PresenterField<InputSuccessFragment>("presenter", null, InputSuccessPresenter::class.java) {
        override fun bind(view: InputSuccessFragment, presenter: MvpPresenter<*>?) {
            // The cast expects the InputSuccessPresenter type declared for this field and throws
            // if another presenter type arrives.
            view.presenter = presenter as InputSuccessPresenter
        }

        override fun providePresenter(view: InputSuccessFragment): MvpPresenter<*> {
            return view.providePresenter()
        }
    }
}
