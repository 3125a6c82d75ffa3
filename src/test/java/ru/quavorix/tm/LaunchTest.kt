/*
 * Checks the splash screen's hand-off to RootActivity under Robolectric, advancing the main
 * looper's clock instead of waiting.
 */
package ru.quavorix.tm

import android.os.Looper
import android.widget.Button
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.screens.welcome.WelcomeFragment
import ru.quavorix.tm.mvp.splash.SplashActivity

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun firstLaunchGoesFromSplashToWelcome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Two seconds of looper time is expected to cover the splash's delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val started = shadowOf(splash).nextStartedActivity
        assertEquals(RootActivity::class.java.name, started.component!!.className)
        assertTrue(splash.isFinishing)

        // RootActivity is built from the very intent the splash started, as the system would do.
        val root = Robolectric.buildActivity(RootActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = root.supportFragmentManager.findFragmentById(R.id.ftc_container_root_activity)
        assertTrue(screen is WelcomeFragment)
        assertTrue(screen!!.requireView().findViewById<Button>(R.id.nextButton).isShown)
    }

    @Test
    fun splashLeftBeforeTheDelayOpensRootOnlyOnceBack() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Pausing and stopping before the delay elapses has to leave no activity started.
        splash.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(splash.get()).nextStartedActivity)

        // Once the splash is resumed, another two seconds of looper time starts RootActivity.
        splash.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(RootActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity.component!!.className)
        // nextStartedActivity removes the intent it returns, so a second null shows RootActivity
        // was started only once.
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
