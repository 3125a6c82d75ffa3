package ru.quavorix.tm.common.utils

import android.net.Uri
import android.widget.ImageView

/**
 * Shows the image at a local URI (file, content or android.resource); null clears the view.
 */
object ImageLoader {
    fun load(image: String?, imageView: ImageView) {
        if (image == null) {
            imageView.setImageDrawable(null)
        } else {
            imageView.setImageURI(Uri.parse(image))
        }
    }
}
