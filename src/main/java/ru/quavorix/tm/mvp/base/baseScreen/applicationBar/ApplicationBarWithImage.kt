/*
 * App bar with a header image, a collapsing title and a like checkbox. It is inflated at
 * construction without being attached to the container. Listeners set in init forward back clicks
 * and checkbox changes to callbacks that callers may replace.
 */
package ru.quavorix.tm.mvp.base.baseScreen.applicationBar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import com.google.android.material.appbar.CollapsingToolbarLayout
import me.codezfox.extension.onClick
import me.codezfox.extension.visibleOrGone
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import ru.quavorix.tm.R
import ru.quavorix.tm.common.utils.ImageLoader

class ApplicationBarWithImage(val layoutInflater: LayoutInflater, val container: ViewGroup) : ApplicationBarViewHolder {

    override val view: View = layoutInflater.inflate(R.layout.view_application_bar_with_image, container, false)

    override var onBackButtonClicked: () -> Unit = {}

    /**
     * Receives the checkbox's new state on each change; it does nothing until assigned.
     */
    var onCheckedChange: (Boolean) -> Unit = {}

    init {
        view.findViewById<ImageView>(R.id.backButton).onClick {
            onBackButtonClicked()
        }
        view.findViewById<CheckBox>(R.id.checkboxAppBar).onCheckedChange { buttonView, isChecked ->
            onCheckedChange(isChecked)
        }
    }

    fun setImage(image: String?) {
        val imageView = view.findViewById<ImageView>(R.id.imageViewHeader)
        ImageLoader.load(image, imageView)
    }

    override fun setBackButtonVisibility(visible: Boolean) {
        view.findViewById<ImageView>(R.id.backButton).visibleOrGone(visible)
    }

    override fun setText(text: String) {
        // The title is set on the CollapsingToolbarLayout, which draws it and shrinks it as the
        // bar collapses.
        view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).title = text
    }

    /**
     * Setting isChecked in code also triggers the onCheckedChange listener when the state actually
     * changes, so the callback sees this value too.
     */
    fun setLiked(liked: Boolean) {
        view.findViewById<CheckBox>(R.id.checkboxAppBar).isChecked = liked
    }
}
