/*
 * Fills ReferenceFragment's presenter field for the Moxy library. getPresenterFields returns one
 * PresenterField. That field's providePresenter asks the fragment to create a ReferencePresenter,
 * and its bind stores the presenter handed back by the library in the fragment.
 */
package ru.quavorix.tm.mvp.screens.reference

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReferenceFragment$$PresentersBinder` : PresenterBinder<ReferenceFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ReferenceFragment>> {
        val list = ArrayList<PresenterField<ReferenceFragment>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<ReferenceFragment>("presenter", null, ReferencePresenter::class.java) {

        override fun bind(referenceFragment: ReferenceFragment, mvpPresenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library passes any presenter that is not a
            // ReferencePresenter.
            referenceFragment.presenter = mvpPresenter as ReferencePresenter
        }

        override fun providePresenter(referenceFragment: ReferenceFragment): MvpPresenter<*> {
            return referenceFragment.providePresenter()
        }
    }

}
