/*
 * Moxy presenter binder for SettingsFragment that exposes one presenter field; when the library
 * needs that presenter it calls the fragment's providePresenter and then assigns the result to the
 * fragment's presenter property.
 */
package ru.quavorix.tm.mvp.screens.settings

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<SettingsFragment>> {
        return mutableListOf<PresenterField<SettingsFragment>>().apply {
            add(presenterBinder())
        }
    }

    /**
     * Declares the field named "presenter" with a null tag and type SettingsPresenter for the
     * library to manage.
     */
    inner class presenterBinder : PresenterField<SettingsFragment>("presenter", null, SettingsPresenter::class.java) {
        override fun bind(presentersContainer: SettingsFragment, presenter: MvpPresenter<*>) {
            presentersContainer.presenter = presenter as SettingsPresenter
        }

        override fun providePresenter(presentersContainer: SettingsFragment): MvpPresenter<*> {
            return presentersContainer.providePresenter()
        }
    }
}
