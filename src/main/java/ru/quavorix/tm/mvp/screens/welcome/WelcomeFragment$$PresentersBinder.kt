/*
 * Describes WelcomeFragment's one injected presenter field to the MVP library, which creates the
 * presenter through providePresenter and then hands it to bind for storage in the fragment.
 */
package ru.quavorix.tm.mvp.screens.welcome

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `WelcomeFragment$$PresentersBinder`: PresenterBinder<WelcomeFragment>() {
    override fun getPresenterFields(): List<PresenterField<WelcomeFragment>> {
        val presenters = ArrayList<PresenterField<WelcomeFragment>>(1)
        presenters.add(presenterBinder())

        return presenters
    }

    /**
     * Field name "presenter", a null tag and WelcomePresenter as the type identify the injected
     * field.
     */
    inner class presenterBinder : PresenterField<WelcomeFragment>(
            "presenter", null,
            WelcomePresenter::class.java
    ) {

        override fun bind(target: WelcomeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as WelcomePresenter
        }

        override fun providePresenter(delegateView: WelcomeFragment): MvpPresenter<*> {
            return delegateView.providePresenter()
        }
    }
}
