/*
 * Fills RuneDetailsFragment's single presenter field for the MVP library. Its one PresenterField,
 * tagged "presenter", asks the fragment for a new instance through providePresenter and then
 * stores that instance in the fragment.
 */
package ru.quavorix.tm.mvp.screens.runeDetails

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `RuneDetailsFragment$$PresentersBinder` : PresenterBinder<RuneDetailsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<RuneDetailsFragment>> {
        val presenters: MutableList<PresenterField<RuneDetailsFragment>> = java.util.ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
        PresenterField<RuneDetailsFragment>("presenter", null, RuneDetailsPresenter::class.java) {
        override fun bind(target: RuneDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is registered with
            // RuneDetailsPresenter::class.java.
            target.presenter = presenter as RuneDetailsPresenter
        }

        override fun providePresenter(delegated: RuneDetailsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
