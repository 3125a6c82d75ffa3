/*
 * Builds the string provider, the preferences repository and the rune repository from one Context,
 * and exposes each through its interface. Each is a @Singleton, so all consumers in a component
 * share one instance.
 */
package ru.quavorix.tm.di.app

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.data.repository.preferencesRepository.PreferencesRepository
import ru.quavorix.tm.data.repository.runeRepository.IRuneRepository
import ru.quavorix.tm.data.repository.runeRepository.RuneRepository
import ru.quavorix.tm.data.repository.string.StringProvider
import ru.quavorix.tm.data.repository.string.StringProviderImplementation

@Module
class RepositoryModule(private val context: Context) {

    @Provides
    @Singleton
    fun provideStringProvider(): StringProvider = StringProviderImplementation(context)

    @Provides
    @Singleton
    fun providePreferencesRepository(): IPreferencesRepository = PreferencesRepository(context)

    @Provides
    @Singleton
    fun provideRuneRepository(): IRuneRepository = RuneRepository(context)
}
