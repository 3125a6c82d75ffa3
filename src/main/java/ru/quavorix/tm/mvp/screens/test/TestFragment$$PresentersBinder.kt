/*
 * Describes TestFragment's one injected presenter field to the MVP library, which creates the
 * presenter through providePresenter and then hands it to bind for storage in the fragment.
 */
package ru.quavorix.tm.mvp.screens.test

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `TestFragment$$PresentersBinder`: PresenterBinder<TestFragment>() {
    override fun getPresenterFields(): List<PresenterField<TestFragment>> {
        val presenters = ArrayList<PresenterField<TestFragment>>(1)
        presenters.add(presenterBinder())

        return presenters
    }

    /**
     * Field name "presenter", a null tag and TestPresenter as the type identify the one injected
     * field.
     */
    inner class presenterBinder : PresenterField<TestFragment>(
            "presenter", null,
            TestPresenter::class.java
    ) {

        override fun bind(target: TestFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TestPresenter
        }

        override fun providePresenter(delegateView: TestFragment): MvpPresenter<*> {
            return delegateView.providePresenter()
        }
    }
}
