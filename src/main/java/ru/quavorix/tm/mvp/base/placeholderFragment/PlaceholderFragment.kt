/*
 * Builds a screen shell by inflating a base layout and placing a subclass's content view in its
 * payload container, with an optional application bar and header in their own containers. A
 * placeholder container sits beside the payload, and showPlaceholder switches which of the two is
 * visible. onViewCreated starts with the payload visible. setPlaceholder, buildView and the shadow
 * property all look up views through requireView, so they only work after onCreateView has
 * returned.
 */
package ru.quavorix.tm.mvp.base.placeholderFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import me.codezfox.extension.visibleOrInvisible
import ru.quavorix.tm.R
import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpFragment

abstract class PlaceholderFragment<VIEW : IPlaceholderView, PRESENTER : PlaceholderPresenter<VIEW>> :
    BaseMvpFragment<VIEW, PRESENTER>(),
    IPlaceholderView {
    /**
     * Assigning this before the fragment's view exists throws, because the setter calls
     * requireView.
     */
    protected var showShadowBetweenApplicationBarAndContent: Boolean = false
        set(value) {
            field = value
            requireView().findViewById<View>(R.id.applicationBarShadow)?.let { it visibleOrInvisible value }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val res = inflater.inflate(R.layout.fragment_base_placeholder_view, container, false)

        // The payload container is passed only as a parent for layout params; the returned view
        // must have no parent, since addView on the next line would otherwise fail.
        val view = provideYourView(inflater, res.findViewById(R.id.payloadContainer), savedInstanceState)
        res.findViewById<LinearLayout>(R.id.payloadContainer).addView(view)

        val applicationBarContainer : LinearLayout = res.findViewById(R.id.applicationBarContainer)
        // Shadow visibility is set from showShadow here, but the line after the header block sets
        // it again.
        buildApplicationBar(inflater, applicationBarContainer)?.let {
            res.findViewById<LinearLayout>(R.id.applicationBarContainer).addView(it.view)
            val shadow : View = res.findViewById(R.id.applicationBarShadow)
            shadow visibleOrInvisible it.showShadow
        }

        getHeader(inflater, res.findViewById(R.id.headerContainer))?.let {
            res.findViewById<LinearLayout>(R.id.headerContainer).addView(it)
        }

        // This runs last, so this property, not ApplicationBarView.showShadow, decides the
        // shadow's final visibility.
        res.findViewById<View>(R.id.applicationBarShadow) visibleOrInvisible showShadowBetweenApplicationBarAndContent

        return res
    }


    /**
     * If the view is already in this container, removeAllViews detaches it and it is added back. A
     * view still attached to another parent is not added, which leaves the container empty.
     */
    protected fun setPlaceholder(view: View) {
        requireView().findViewById<LinearLayout>(R.id.placeholderContainer).apply {
            removeAllViews()
            if (view.parent == null)
                addView(view)
        }
    }

    /**
     * Inflates against the placeholder container for its layout params without attaching, so the
     * result can be passed to setPlaceholder.
     */
    protected fun buildView(layoutId: Int): View {
        return layoutInflater.inflate(
            layoutId,
            requireView().findViewById(R.id.placeholderContainer),
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showPlaceholder(false)
    }

    /**
     * The two containers are always toggled in opposite states, so exactly one of placeholder and
     * payload is visible.
     */
    protected fun showPlaceholder(show: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.placeholderContainer) visibleOrInvisible show
        requireView().findViewById<LinearLayout>(R.id.payloadContainer) visibleOrInvisible !show
    }

    open fun buildApplicationBar(inflater: LayoutInflater, container: ViewGroup): ApplicationBarView? {
        return null
    }

    open fun getHeader(inflater: LayoutInflater, container: ViewGroup?) : View? {
        return null
    }

    class ApplicationBarView(
        val view: View,
        val showShadow: Boolean,
    ) {
        val showMargin: Boolean = true
    }

    /**
     * Supplies the screen's main content; the returned view is added to the payload container.
     */
    abstract fun provideYourView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
}
