/*
 * Shows a static reference page whose HTML comes from a string resource. When the view is created
 * it styles the status bar, sets the application bar title and tries to render the HTML in a
 * WebView added to the webViewContainer layout. If any exception is thrown in that block, it
 * renders the same HTML into a padded TextView in the same container instead. The presenter is
 * created by providePresenter and assigned through the generated Moxy binder.
 */
package ru.quavorix.tm.mvp.screens.reference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import org.jetbrains.anko.dimen
import ru.quavorix.tm.R
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenFragment
import ru.quavorix.tm.mvp.base.baseScreen.applicationBar.ApplicationBarViewHolder
import ru.quavorix.tm.mvp.base.baseScreen.applicationBar.DefaultApplicationBar
import ru.quavorix.tm.utils.html.HtmlUtils

class ReferenceFragment : BaseScreenFragment<ReferenceView, ReferencePresenter>(), ReferenceView {

    /**
     * This is called at construction, so the bar placement is set before any lifecycle callback of
     * the base class runs.
     */
    init {
        setApplicationBarLocation(BaseScreenFragment.PlaceToShowApplicationBar.IN_FRAGMENT)
    }

    @InjectPresenter
    override lateinit var presenter: ReferencePresenter

    @ProvidePresenter
    fun providePresenter(): ReferencePresenter {
        return ReferencePresenter()
    }

    override fun provideYourView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_reference, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBar()
        setStatusBarColor(R.color.grey_appbar)
        val title = getString(R.string.reference)
        setApplicationBarTitle(title)
        try {
            val webView = WebView(context)
            val settings = webView.settings
            settings.loadWithOverviewMode = true
            // A color of 0 is fully transparent, so the container's own background shows through
            // the page.
            webView.setBackgroundColor(0)
            webView.loadDataWithBaseURL("", getString(R.string.reference_html), "text/html", "UTF-8", "")
            val container = this.view!!.findViewById<LinearLayout>(R.id.webViewContainer)
            container.addView(webView)
        } catch (exception: Exception) {
            // WebView could not be created, show the HTML in a plain TextView instead
            val html = getString(R.string.reference_html)
            val textView = TextView(context)
            // setPadding takes left, top, right and bottom, so padding_4 goes above and below and
            // padding_4_1 goes to either side.
            val verticalPadding = requireActivity().dimen(R.dimen.padding_4)
            val horizontalPadding = requireActivity().dimen(R.dimen.padding_4_1)
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // A plain float passed to textSize is read as scaled pixels (sp).
            textView.textSize = 16f
            HtmlUtils.addHtmlTextToTextView(textView, html)
            val container = this.view!!.findViewById<LinearLayout>(R.id.webViewContainer)
            container.addView(textView)
        }
    }

    /**
     * Returns a new DefaultApplicationBar built from the given inflater and container on each
     * call.
     */
    override fun getApplicationBarViewHolder(layoutInflater: LayoutInflater, container: ViewGroup): ApplicationBarViewHolder? {
        return DefaultApplicationBar(layoutInflater, container)
    }
}
