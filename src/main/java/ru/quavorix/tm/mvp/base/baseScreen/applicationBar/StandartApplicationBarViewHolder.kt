/*
 * Inflates the standard application bar layout once when constructed and exposes it through
 * ApplicationBarViewHolder. Back-button clicks go to the replaceable callback, and each setter
 * looks its view up again in the inflated layout.
 */
package ru.quavorix.tm.mvp.base.baseScreen.applicationBar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import me.codezfox.extension.onClick
import me.codezfox.extension.visibleOrGone
import ru.quavorix.tm.R

class StandartApplicationBarViewHolder(layoutInflater: LayoutInflater, container: ViewGroup) :
        ApplicationBarViewHolder {
    override val view: View
    /**
     * Starts as a no-op. A handler assigned later still takes effect because the click lambda
     * reads this property only when a click happens.
     */
    override var onBackButtonClicked: () -> Unit = {}


    init {
        view = layoutInflater.inflate(R.layout.view_application_bar, container, false)
        val backButton = view.findViewById<ImageView>(R.id.backButton)
        backButton.onClick {
            onBackButtonClicked()
        }
    }

    override fun setBackButtonVisibility(visible: Boolean) {
        val backButton = view.findViewById<ImageView>(R.id.backButton)
        backButton.visibleOrGone(visible)
    }

    override fun setText(text: String) {
        val toolbarTextView = view.findViewById<TextView>(R.id.toolbarTextView)
        toolbarTextView.text = text
    }
}
