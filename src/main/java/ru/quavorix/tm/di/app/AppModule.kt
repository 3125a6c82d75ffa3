/*
 * Holds one Cicerone so that the router and navigator holder it provides are linked, and commands
 * sent to the router reach the navigator set on the holder.
 */
package ru.quavorix.tm.di.app

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

@Module
class AppModule {

    private val cicerone: Cicerone<Router> = Cicerone.create(Router())

    @Provides
    @Singleton
    internal fun provideRouter(): Router = cicerone.router

    @Provides
    @Singleton
    internal fun provideNavigatorHolder(): NavigatorHolder = cicerone.navigatorHolder
}
