/*
 * Application entry point that builds the dependency graph before anything else runs. On startup
 * it picks a language once, enables vector resources for AppCompat, and activates AppMetrica with
 * activity auto-tracking.
 */
package ru.quavorix.tm.app

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import java.util.Locale
import ru.quavorix.tm.di.DaggerUtils

class App : MultiDexApplication(){

    override fun onCreate() {
        super.onCreate()
        if(DaggerUtils.getAppComponent().providePreferencesRepository().lang.isEmpty()){
            setLanguage()
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Components are built here, not in onCreate, because onCreate already reads the
        // preferences repository from them.
        DaggerUtils.buildComponents(this)
    }

    private fun setLanguage() {
        val default = Locale.getDefault()
        // Only a Russian system locale stores "ru"; any other language falls back to "en".
        if(default.language == Locale("ru").language) {
            DaggerUtils.getAppComponent().providePreferencesRepository().lang = "ru"
        } else {
            DaggerUtils.getAppComponent().providePreferencesRepository().lang = "en"
        }
    }
}
