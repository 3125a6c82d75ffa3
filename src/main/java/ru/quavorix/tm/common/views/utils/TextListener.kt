/*
 * Adapts TextWatcher to a single callback that gets the whole text after each edit, and ignores
 * the before and during notifications.
 */
package ru.quavorix.tm.common.views.utils

import android.text.Editable
import android.text.TextWatcher

class TextListener(val onChanged: (String) -> Unit) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        onChanged(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

}
