/*
 * Declares the app-wide singleton Dagger graph built from three modules. RootActivity receives
 * field injection, and the provision methods hand out the string provider, both repositories and
 * the shared Cicerone router and navigator holder to any code holding the component.
 */
package ru.quavorix.tm.di.app

import dagger.Component
import javax.inject.Singleton
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.data.repository.runeRepository.IRuneRepository
import ru.quavorix.tm.data.repository.string.StringProvider
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

@Singleton
@Component(
        modules = [
            AppModule::class,
            LocalNavigationModule::class,
            RepositoryModule::class,
        ]
)
interface AppComponent {
    /**
     * Fills RootActivity's injected fields from this graph.
     */
    fun inject(target: RootActivity)

    fun provideStringProvider(): StringProvider
    fun providePreferencesRepository(): IPreferencesRepository
    fun provideRuneRepository(): IRuneRepository
    fun provideGlobalRouter(): Router
    fun provideNavigatorHolder(): NavigatorHolder
}
