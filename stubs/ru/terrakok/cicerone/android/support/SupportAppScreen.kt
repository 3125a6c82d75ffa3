/*
 * Stand-in for Cicerone 5 (see ../../Cicerone.kt).
 */
package ru.terrakok.cicerone.android.support

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.Screen

/**
 * A screen shown as a fragment.
 */
abstract class SupportAppScreen : Screen() {
    open fun getFragment(): Fragment? = null
}
