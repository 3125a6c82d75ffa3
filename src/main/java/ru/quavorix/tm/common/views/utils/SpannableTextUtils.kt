/*
 * Converts an HTML string into styled text for a TextView and replaces every URL span with a
 * clickable span that passes the link's URL to an optional callback. It then enables link movement
 * so that taps reach those spans.
 */
package ru.quavorix.tm.common.views.utils

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

class SpannableTextUtils {
    companion object {
        /**
         * Method makes all links in TextView clickable.
         * <br>
         * A click on a link passes its URL to [onTextClicked].
         */
        fun setTextViewHTML(text: TextView, html: String, onTextClicked: ((String) -> Unit)? = null) {
            val sequence: Spanned = Html.fromHtml(html)
            val strBuilder = SpannableStringBuilder(sequence)
            // Spans are looked up over the full parsed length before any of them are swapped.
            val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)

            urls.forEach { span ->
                makeLinkClickable(strBuilder, span, onTextClicked)
            }
            text.text = strBuilder
            // Without this movement method the TextView does not send taps to clickable spans.
            text.movementMethod = LinkMovementMethod.getInstance()
        }

        private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan, onTextClicked: ((String) -> Unit)?) {
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            val clickable = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // With no callback a click does nothing, because the original URL span has
                    // been removed.
                    onTextClicked?.invoke(span.url)
                }
            }
            // Reusing the same range and flags keeps the link where it was in the text.
            strBuilder.setSpan(clickable, start, end, flags)
            strBuilder.removeSpan(span)
        }
    }
}
