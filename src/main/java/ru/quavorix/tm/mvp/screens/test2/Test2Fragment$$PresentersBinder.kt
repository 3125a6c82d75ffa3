/*
 * Describes Test2Fragment's one injected presenter field to the MVP library, which creates the
 * presenter through providePresenter and then hands it to bind for storage in the fragment.
 */
package ru.quavorix.tm.mvp.screens.test2

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `Test2Fragment$$PresentersBinder`: PresenterBinder<Test2Fragment>() {
    override fun getPresenterFields(): List<PresenterField<Test2Fragment>> {
        // Capacity one matches the single field added.
        val presenters = ArrayList<PresenterField<Test2Fragment>>(1)
        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder : PresenterField<Test2Fragment>(
            "presenter", null,
            Test2Presenter::class.java
    ) {

        override fun bind(target: Test2Fragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if given anything but a Test2Presenter.
            target.presenter = presenter as Test2Presenter
        }

        override fun providePresenter(delegateView: Test2Fragment): MvpPresenter<*> {
            return delegateView.providePresenter()
        }
    }
}
