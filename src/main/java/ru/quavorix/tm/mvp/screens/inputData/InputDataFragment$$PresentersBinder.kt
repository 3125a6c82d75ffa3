/*
 * Tells Moxy how to fill InputDataFragment's presenter field. The fragment creates the presenter
 * through providePresenter, and bind stores it back into the fragment's presenter property.
 */
package ru.quavorix.tm.mvp.screens.inputData

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

class `InputDataFragment$$PresentersBinder` : PresenterBinder<InputDataFragment>() {
    override fun getPresenterFields(): List<PresenterField<InputDataFragment>> {
        val presenters = ArrayList<PresenterField<InputDataFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
        PresenterField<InputDataFragment>("presenter", null, InputDataPresenter::class.java) {
        override fun bind(target: InputDataFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another class.
            target.presenter = presenter as InputDataPresenter
        }

        override fun providePresenter(delegated: InputDataFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
