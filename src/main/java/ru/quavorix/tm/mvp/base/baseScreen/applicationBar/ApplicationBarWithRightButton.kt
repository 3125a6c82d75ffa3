/*
 * App bar with a plain text title and a configurable right-hand icon button. It is inflated at
 * construction without being attached to the container. init wires the back and right buttons to
 * callbacks that callers may replace.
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

class ApplicationBarWithRightButton(val layoutInflater: LayoutInflater, val container: ViewGroup) : ApplicationBarViewHolder {

    override val view: View = layoutInflater.inflate(R.layout.view_application_bar_with_right_button, container, false)

    override var onBackButtonClicked: () -> Unit = {}

    /**
     * Called on each right-button click; the default does nothing until assigned.
     */
    var onRightButtonClicked: () -> Unit = {}

    init {
        view.findViewById<ImageView>(R.id.backButton).onClick {
            onBackButtonClicked()
        }

        view.findViewById<ImageView>(R.id.rightButton).onClick {
            onRightButtonClicked()
        }
    }

    override fun setBackButtonVisibility(visible: Boolean) {
        view.findViewById<ImageView>(R.id.backButton).visibleOrGone(visible)
    }

    /**
     * Unlike ApplicationBarWithImage, the title is a plain TextView and does not collapse.
     */
    override fun setText(text: String) {
        view.findViewById<TextView>(R.id.toolbarTextView).text = text
    }

    /**
     * resId must be a drawable resource id; it replaces the icon set by the layout.
     */
    fun setRightButton(resId: Int) {
        view.findViewById<ImageView>(R.id.rightButton).setImageResource(resId)
    }

    fun setImage(image: String?) {

    }
}
