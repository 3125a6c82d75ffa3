package ru.quavorix.tm.mvp.base.baseMvp

import com.arellomobile.mvp.MvpAppCompatFragment
import ru.quavorix.tm.common.extension.getRouter
import ru.quavorix.tm.common.interfaces.BackButtonListener
import ru.terrakok.cicerone.Router

/**
 * Base of every screen: its presenter, the router of its host, and its level in the navigation
 * stack (one more than the screen it was opened from).
 */
abstract class BaseMvpFragment<VIEW : BaseMvpView, PRESENTER : BaseMvpPresenter<VIEW>> :
    MvpAppCompatFragment(), BaseMvpView, BackButtonListener {

    companion object {
        const val PREW_LEWEL = "PREW_LEWEL"
    }

    abstract var presenter: PRESENTER

    val router: Router?
        get() = getRouter()

    val level: Int
        get() = (arguments?.getInt(PREW_LEWEL, -1) ?: -1) + 1

    open val isAnimationEnabeld: Boolean = true

    /**
     * Not handled here, so the host's router leaves the screen.
     */
    override fun onBackPressed(): Boolean = false
}
