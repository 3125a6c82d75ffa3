/*
 * Supplies a single LocalCiceroneHolder that every injection point in the component shares.
 */
package ru.quavorix.tm.di.app

import com.balinasoft.farfor.subnavigation.LocalCiceroneHolder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LocalNavigationModule {

    @Provides
    @Singleton
    fun provideLocalNavigationHolder(): LocalCiceroneHolder = LocalCiceroneHolder()
}
