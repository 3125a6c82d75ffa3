/*
 * Links the fragment's presenter field to the presenter library. The single field entry is tagged
 * "presenter" with no presenter id. It asks the fragment to create its presenter, then assigns the
 * created instance back to it.
 */
package ru.quavorix.tm.mvp.screens.notifications

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `NotificationsFragment$$PresentersBinder` : PresenterBinder<NotificationsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<NotificationsFragment>> {
        return arrayListOf(presenterBinder())
    }

    inner class presenterBinder : PresenterField<NotificationsFragment>("presenter", null, NotificationsPresenter::class.java) {
        override fun bind(fragment: NotificationsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with NotificationsPresenter's class,
            // the same type providePresenter returns.
            fragment.presenter = presenter as NotificationsPresenter
        }

        override fun providePresenter(fragment: NotificationsFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }

}
