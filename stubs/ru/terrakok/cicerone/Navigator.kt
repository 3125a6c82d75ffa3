/*
 * Stand-in for Cicerone 5 (see Cicerone.kt).
 */
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

interface Navigator {
    fun applyCommands(commands: Array<out Command>)
}

interface NavigatorHolder {
    fun setNavigator(navigator: Navigator?)

    fun removeNavigator()
}

/**
 * Passes commands to the navigator, and keeps them while none is set until one is.
 */
class CommandBuffer : NavigatorHolder {
    private var navigator: Navigator? = null
    private val pending = ArrayList<Array<out Command>>()

    override fun setNavigator(navigator: Navigator?) {
        this.navigator = navigator
        while (navigator != null && pending.isNotEmpty()) {
            navigator.applyCommands(pending.removeAt(0))
        }
    }

    override fun removeNavigator() {
        navigator = null
    }

    fun executeCommands(commands: Array<out Command>) {
        navigator?.applyCommands(commands) ?: pending.add(commands)
    }
}
