/*
 * Stand-in for Cicerone 5 (see Cicerone.kt).
 */
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward

abstract class BaseRouter {
    internal val commandBuffer = CommandBuffer()

    protected fun executeCommands(vararg commands: Command) {
        commandBuffer.executeCommands(commands)
    }
}

open class Router : BaseRouter() {

    /**
     * Opens the screen on top of the current one.
     */
    open fun navigateTo(screen: Screen) {
        executeCommands(Forward(screen))
    }

    /**
     * Leaves the current screen; on the first screen this leaves the activity.
     */
    open fun exit() {
        executeCommands(Back())
    }
}

abstract class Screen {
    open val screenKey: String = javaClass.name
}
