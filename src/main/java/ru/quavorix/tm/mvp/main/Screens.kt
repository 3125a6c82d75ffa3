/*
 * Defines the Cicerone screens the app navigates between. Each one builds a fresh fragment every
 * time getFragment is called, so no fragment instance is reused across navigations. Screens itself
 * holds no state and only groups the screen classes. RuneDetailsScreen is the only one that
 * carries data: it keeps a Rune and hands it to the new fragment before returning it.
 */
package ru.quavorix.tm.mvp.main

import androidx.fragment.app.Fragment
import ru.quavorix.tm.model.rune.Rune
import ru.quavorix.tm.mvp.screens.inputData.InputDataFragment
import ru.quavorix.tm.mvp.screens.inputSuccess.InputSuccessFragment
import ru.quavorix.tm.mvp.screens.notifications.NotificationsFragment
import ru.quavorix.tm.mvp.screens.reference.ReferenceFragment
import ru.quavorix.tm.mvp.screens.runeDetails.RuneDetailsFragment
import ru.quavorix.tm.mvp.screens.runesViewPager.RunesViewPagerFragment
import ru.quavorix.tm.mvp.screens.settings.SettingsFragment
import ru.quavorix.tm.mvp.screens.test.TestFragment
import ru.quavorix.tm.mvp.screens.test2.Test2Fragment
import ru.quavorix.tm.mvp.screens.welcome.WelcomeFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The nested classes are not inner, so each can be created without a Screens instance.
 */
class Screens {
    class TestScreen : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return TestFragment()
        }
    }

    class Test2Screen : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return Test2Fragment()
        }
    }

    class WelcomeScreen : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return WelcomeFragment()
        }
    }

    class InputDataScreen : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return InputDataFragment()
        }
    }

    class InputSuccessScreen : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return InputSuccessFragment()
        }
    }

    class RunesViewPagerScreen : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return RunesViewPagerFragment()
        }
    }

    class SettingsScreen : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return SettingsFragment()
        }
    }

    /**
     * The rune is stored on the screen and passed to each fragment that getFragment creates.
     */
    class RuneDetailsScreen(val rune: Rune) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return RuneDetailsFragment().apply {
                // The label is needed because inside apply, this refers to the fragment, not the
                // screen.
                setRune(this@RuneDetailsScreen.rune)
            }
        }
    }

    class NotificationsScreen: SupportAppScreen() {
        override fun getFragment(): Fragment {
            return NotificationsFragment()
        }
    }

    class ReferenceScreen: SupportAppScreen() {
        override fun getFragment(): Fragment {
            return ReferenceFragment()
        }
    }
}
