/*
 * Keeps the component in a static field that stays null until buildComponents runs. Each call
 * replaces it with a new component whose singletons start afresh.
 */
package ru.quavorix.tm.di;

import android.content.Context;

import ru.quavorix.tm.di.app.AppComponent;
import ru.quavorix.tm.di.app.DaggerAppComponent;
import ru.quavorix.tm.di.app.RepositoryModule;

/**
 * Holds the application's Dagger component, built once from App.attachBaseContext.
 */
public class DaggerUtils {

    public static AppComponent appComponent;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static void buildComponents(Context context) {
        appComponent = DaggerAppComponent.builder()
                .repositoryModule(new RepositoryModule(context))
                .build();
    }
}
