/*
 * Shows the test screen. The layout is inflated into the base screen fragment, the MVP library
 * fills presenter through the binder and providePresenter, and the go button sends the router to
 * the second test screen.
 */
package ru.quavorix.tm.mvp.screens.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import me.codezfox.extension.onClick

import ru.quavorix.tm.R
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenFragment
import ru.quavorix.tm.mvp.main.Screens

class TestFragment : BaseScreenFragment<TestView, TestPresenter>(), TestView {

    @InjectPresenter override lateinit var presenter: TestPresenter

    @ProvidePresenter
    fun providePresenter(): TestPresenter = TestPresenter()

    override fun provideYourView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById runs after super.onViewCreated, on the view just created; when router is
        // null the click does nothing.
        getView()!!.findViewById<Button>(R.id.go).onClick {
            router?.navigateTo(Screens.Test2Screen())
        }
    }
}
