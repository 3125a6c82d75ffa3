/*
 * Second test screen. It inflates its own layout into the base screen fragment and gets a fresh
 * Test2Presenter from providePresenter through the binder, with no click handling of its own.
 */
package ru.quavorix.tm.mvp.screens.test2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import ru.quavorix.tm.R
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenFragment

class Test2Fragment : BaseScreenFragment<Test2View, Test2Presenter>(), Test2View {

    @InjectPresenter override lateinit var presenter: Test2Presenter

    @ProvidePresenter
    fun providePresenter(): Test2Presenter = Test2Presenter()

    override fun provideYourView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false keeps the view unattached to container here.
        return inflater.inflate(R.layout.fragment_test_2, container, false)
    }

}
