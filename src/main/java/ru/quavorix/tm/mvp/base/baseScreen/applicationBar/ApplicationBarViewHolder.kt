/*
 * Contract for an app bar: an inflated view, a back-click callback, title text and back-button
 * visibility.
 */
package ru.quavorix.tm.mvp.base.baseScreen.applicationBar

import android.view.View

interface ApplicationBarViewHolder {
    val view: View

    var onBackButtonClicked: () -> Unit

    fun setText(text: String)

    fun setBackButtonVisibility(visible: Boolean)
}
