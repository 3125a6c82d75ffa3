/*
 * Builds the screen's own application bar only when asked to. It routes title, progress and
 * no-internet calls from the presenter onto that bar and the screen's views.
 */
package ru.quavorix.tm.mvp.base.baseScreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import me.codezfox.extension.visibleOrGone
import ru.quavorix.tm.R
import ru.quavorix.tm.common.extension.setLightStatusBar as lightStatusBar
import ru.quavorix.tm.common.extension.setStatusBarColor as statusBarColor
import ru.quavorix.tm.mvp.base.baseScreen.applicationBar.ApplicationBarViewHolder
import ru.quavorix.tm.mvp.base.placeholderFragment.PlaceholderFragment

/**
 * A screen with an optional application bar of its own, a progress bar and a no-internet
 * placeholder.
 */
abstract class BaseScreenFragment<VIEW : BaseScreenView, PRESENTER : BaseScreenPresenter<VIEW>> :
    PlaceholderFragment<VIEW, PRESENTER>(), BaseScreenView {

    enum class PlaceToShowApplicationBar {
        NONE,
        IN_FRAGMENT
    }

    /**
     * Starts at NONE, so a subclass gets no bar unless it calls setApplicationBarLocation before
     * buildApplicationBar runs.
     */
    private var applicationBarLocation = PlaceToShowApplicationBar.NONE
    /**
     * Stays null when no bar was built, which makes setApplicationBarTitle do nothing.
     */
    private var applicationBar: ApplicationBarViewHolder? = null

    fun setApplicationBarLocation(location: PlaceToShowApplicationBar) {
        applicationBarLocation = location
    }

    /**
     * The bar this screen shows when its location is IN_FRAGMENT; null shows none.
     */
    open fun getApplicationBarViewHolder(layoutInflater: LayoutInflater, container: ViewGroup): ApplicationBarViewHolder? = null

    /**
     * By default the back button shows when there is a screen to go back to.
     */
    open fun needToShowBackButton(): Boolean = (activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0

    /**
     * Returns null, adding no bar, when the location is not IN_FRAGMENT or when the subclass
     * supplies no holder.
     */
    override fun buildApplicationBar(inflater: LayoutInflater, container: ViewGroup): ApplicationBarView? {
        if (applicationBarLocation != PlaceToShowApplicationBar.IN_FRAGMENT) return null
        val bar = getApplicationBarViewHolder(inflater, container) ?: return null
        applicationBar = bar
        // Back on the bar goes through the activity's onBackPressed, the same path as the system
        // back button.
        bar.onBackButtonClicked = { activity?.onBackPressed() }
        // Visibility is decided once, when the bar is built.
        bar.setBackButtonVisibility(needToShowBackButton())
        return ApplicationBarView(bar.view, true)
    }

    fun setLightStatusBar() = lightStatusBar()

    fun setStatusBarColor(@ColorRes colorId: Int) = statusBarColor(colorId)

    override fun setApplicationBarTitle(title: String) {
        applicationBar?.setText(title)
    }

    override fun showProgressBar(show: Boolean) {
        // requireView throws when the fragment has no view, and the layout has to contain a view
        // with id progressBar.
        requireView().findViewById<View>(R.id.progressBar).visibleOrGone(show)
    }

    override fun showNoInternetPlaceholder(show: Boolean, text: String) {
        if (show) {
            // A new TextView is made on every show. Hiding keeps the last placeholder and ignores
            // text.
            setPlaceholder(TextView(context).apply { this.text = text })
        }
        showPlaceholder(show)
    }
}
