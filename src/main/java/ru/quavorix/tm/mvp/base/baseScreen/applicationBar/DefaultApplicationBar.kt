/*
 * Builds the default application bar view at construction and exposes it through
 * ApplicationBarViewHolder, with setText writing the title into the bar's TextView.
 */
package ru.quavorix.tm.mvp.base.baseScreen.applicationBar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import me.codezfox.extension.onClick
import ru.quavorix.tm.R

class DefaultApplicationBar(layoutInflater: LayoutInflater, container: ViewGroup) :
    ApplicationBarViewHolder {
    override val view: View
    override var onBackButtonClicked: () -> Unit = {}


    init {
        view = layoutInflater.inflate(R.layout.view_application_bar_default, container, false)
        val backButton = view.findViewById<ImageView>(R.id.backButton)
        // The lambda reads onBackButtonClicked at click time, so a handler assigned after
        // construction still receives the clicks.
        backButton.onClick {
            onBackButtonClicked()
        }
    }

    override fun setBackButtonVisibility(visible: Boolean) {
    }

    override fun setText(text: String) {
        val toolbarTextView = view.findViewById<TextView>(R.id.toolbarTextView)
        toolbarTextView.text = text
    }

}
