/*
 * Supplies intent flags that start an activity in a new, cleared task.
 */
package ru.quavorix.tm.common.views.utils

import android.content.Intent

class ActivityUtils {
    companion object {
        val flagsClearStack: Int
            get() = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    }
}
