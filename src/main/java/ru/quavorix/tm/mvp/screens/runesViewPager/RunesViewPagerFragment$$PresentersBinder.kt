/*
 * Binds the MVP library's presenter field in RunesViewPagerFragment. It declares one field named
 * "presenter" with a null tag and type RunesViewPagerPresenter. The fragment's providePresenter
 * creates the instance, and bind assigns it back to the fragment.
 */
package ru.quavorix.tm.mvp.screens.runesViewPager

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

class `RunesViewPagerFragment$$PresentersBinder` : PresenterBinder<RunesViewPagerFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<RunesViewPagerFragment>> {
        val list = ArrayList<PresenterField<RunesViewPagerFragment>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<RunesViewPagerFragment>("presenter",
        null,
        RunesViewPagerPresenter::class.java
    ) {

        override fun providePresenter(delegate: RunesViewPagerFragment): MvpPresenter<*> {
            return delegate.providePresenter()
        }

        override fun bind(delegate: RunesViewPagerFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the library returns the instance that providePresenter built. Any
            // other presenter type would throw ClassCastException here.
            delegate.presenter = presenter as RunesViewPagerPresenter
        }
    }
}
