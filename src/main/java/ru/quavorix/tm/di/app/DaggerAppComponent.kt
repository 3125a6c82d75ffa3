/*
 * Wires the app's singletons. Each module method is wrapped once in a lazy double-checked
 * provider, so the first get() calls the module and every later get() returns the same object. The
 * modules passed to the private constructor are captured by those provider lambdas. The component
 * is therefore built through Builder, which supplies a default AppModule when none was set.
 */
package ru.quavorix.tm.di.app

import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.data.repository.runeRepository.IRuneRepository
import ru.quavorix.tm.data.repository.string.StringProvider
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.base.activity.RootActivity_MembersInjector
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

/**
 * The component Dagger generates for AppComponent, kept as source since no annotation processor
 * runs. Every binding is @Singleton, so each provider is wrapped in DoubleCheck.
 */
class DaggerAppComponent private constructor(
        appModule: AppModule,
        repositoryModule: RepositoryModule
) : AppComponent {

    /**
     * The same Router instance backs both the injection into RootActivity and provideGlobalRouter.
     */
    private val provideRouterProvider: Provider<Router> = DoubleCheck.provider(Provider { appModule.provideRouter() })
    private val provideNavigatorHolderProvider: Provider<NavigatorHolder> = DoubleCheck.provider(Provider { appModule.provideNavigatorHolder() })
    private val provideStringProviderProvider: Provider<StringProvider> = DoubleCheck.provider(Provider { repositoryModule.provideStringProvider() })
    private val providePreferencesRepositoryProvider: Provider<IPreferencesRepository> = DoubleCheck.provider(Provider { repositoryModule.providePreferencesRepository() })
    /**
     * No provider body runs before its first get(), so building the component calls no module
     * method.
     */
    private val provideRuneRepositoryProvider: Provider<IRuneRepository> = DoubleCheck.provider(Provider { repositoryModule.provideRuneRepository() })

    /**
     * Only the router field of RootActivity is injected. The other bindings are reached through
     * the component's provide methods.
     */
    override fun inject(target: RootActivity) {
        RootActivity_MembersInjector.injectRouter_m(target, provideRouterProvider.get())
    }

    override fun provideStringProvider(): StringProvider = provideStringProviderProvider.get()

    override fun providePreferencesRepository(): IPreferencesRepository = providePreferencesRepositoryProvider.get()

    override fun provideRuneRepository(): IRuneRepository = provideRuneRepositoryProvider.get()

    override fun provideGlobalRouter(): Router = provideRouterProvider.get()

    override fun provideNavigatorHolder(): NavigatorHolder = provideNavigatorHolderProvider.get()

    /**
     * The internal constructor leaves builder() as the way in from outside the module.
     */
    class Builder internal constructor() {
        private var appModule: AppModule? = null
        private var repositoryModule: RepositoryModule? = null

        // Preconditions.checkNotNull throws a NullPointerException for a null argument, which only
        // Java callers can pass here.
        fun appModule(appModule: AppModule): Builder = apply { this.appModule = Preconditions.checkNotNull(appModule) }

        /** Nothing the component provides or injects needs the holder, so the module is not used. */
        @Deprecated("This module is declared, but an instance is not used in the component.")
        fun localNavigationModule(localNavigationModule: LocalNavigationModule): Builder =
                apply { Preconditions.checkNotNull(localNavigationModule) }

        fun repositoryModule(repositoryModule: RepositoryModule): Builder =
                apply { this.repositoryModule = Preconditions.checkNotNull(repositoryModule) }

        // Calling build twice gives two separate components, each with its own singletons.
        fun build(): AppComponent {
            // RepositoryModule has a constructor argument, so it must be given; AppModule is made here
            // when missing.
            val repositoryModule = this.repositoryModule
                    ?: throw IllegalStateException(RepositoryModule::class.java.canonicalName + " must be set")
            return DaggerAppComponent(appModule ?: AppModule(), repositoryModule)
        }
    }

    /**
     * JvmStatic lets Java code call DaggerAppComponent.builder() directly, as DaggerUtils does.
     */
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
