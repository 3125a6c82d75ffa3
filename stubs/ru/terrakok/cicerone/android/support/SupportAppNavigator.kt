/*
 * Stand-in for Cicerone 5 (see ../../Cicerone.kt).
 */
package ru.terrakok.cicerone.android.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

/**
 * Carries out commands as fragment transactions in one container: Forward adds the screen to the
 * back stack, Replace swaps the current screen, Back pops the stack or finishes the activity.
 */
open class SupportAppNavigator(
    protected val activity: FragmentActivity,
    protected val fragmentManager: FragmentManager,
    protected val containerId: Int
) : Navigator {

    override fun applyCommands(commands: Array<out Command>) {
        fragmentManager.executePendingTransactions()
        for (command in commands) {
            when (command) {
                is Forward -> show(command, command.screen as SupportAppScreen, true)
                is Replace -> {
                    val inStack = fragmentManager.backStackEntryCount > 0
                    if (inStack) fragmentManager.popBackStack()
                    show(command, command.screen as SupportAppScreen, inStack)
                }
                is Back -> {
                    if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack()
                    else activity.finish()
                }
            }
        }
    }

    private fun show(command: Command, screen: SupportAppScreen, addToBackStack: Boolean) {
        val fragment = screen.getFragment() ?: throw IllegalArgumentException("No fragment for " + screen.screenKey)
        val transaction = fragmentManager.beginTransaction()
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction)
        transaction.replace(containerId, fragment)
        if (addToBackStack) transaction.addToBackStack(screen.screenKey)
        transaction.commit()
    }

    /**
     * Lets a subclass set arguments or animations before the transaction is committed.
     */
    protected open fun setupFragmentTransaction(
        command: Command?,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction?
    ) {
    }
}
