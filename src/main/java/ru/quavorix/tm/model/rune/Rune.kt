/*
 * Immutable item model that refers to string and drawable resources by ID. Only type, name and
 * image are required, and the rest fall back to defaults or null.
 */
package ru.quavorix.tm.model.rune

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.quavorix.tm.R

data class Rune(
        val type: RuneType,
        @StringRes
        val name: Int,
        @DrawableRes
        val image: Int,
        @StringRes
        val description: Int = R.string.empty,
        val id: Int? = null,
        val categoryId: Int? = null,
        @DrawableRes
        val notificationIcon: Int? = null,
        val bothPositions: Boolean? = null
)
