/*
 * Shows the welcome screen on the plain MVP fragment base, so it inflates its layout in
 * onCreateView itself rather than through provideYourView. The MVP library fills presenter through
 * the binder, and the next button sends the router to the input data screen.
 */
package ru.quavorix.tm.mvp.screens.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import me.codezfox.extension.onClick

import ru.quavorix.tm.R
import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpFragment
import ru.quavorix.tm.mvp.main.Screens

class WelcomeFragment : BaseMvpFragment<WelcomeView, WelcomePresenter>(), WelcomeView {

    @InjectPresenter
    override lateinit var presenter: WelcomePresenter

    @ProvidePresenter
    fun providePresenter(): WelcomePresenter = WelcomePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null router the click does nothing.
        getView()!!.findViewById<Button>(R.id.nextButton).onClick {
            router?.navigateTo(Screens.InputDataScreen())
        }
    }
}
