/*
 * Renders an HTML string into a TextView, using the flagged fromHtml overload on Android N and
 * later and the older one before that.
 */
package ru.quavorix.tm.utils.html

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView

class HtmlUtils {

    companion object {
        fun addHtmlTextToTextView(textView: TextView, text: String) {
            val spanned: Spanned
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                spanned = Html.fromHtml(text)
            }
            // Trimming removes leading and trailing whitespace from the parsed text, and the link
            // movement method makes its links tappable.
            textView.text = spanned.trim()
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
