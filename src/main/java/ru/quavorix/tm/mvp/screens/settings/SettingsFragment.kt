/*
 * Settings screen that shows its own application bar and wires each row to an action: navigating
 * through the router, sharing the app, rating it in the Play Store, opening a site dialog or
 * starting a purchase. Moxy injects the presenter, which providePresenter creates. initViews reads
 * the presenter's preferences to decide whether the purchase row is offered.
 */
package ru.quavorix.tm.mvp.screens.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlinx.android.synthetic.main.fragment_settings.*
import me.codezfox.extension.gone
import me.codezfox.extension.onClick
import me.codezfox.extension.openInPlayMarket
import me.codezfox.extension.shareApp
import me.codezfox.extension.visible
import ru.quavorix.tm.R
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenFragment
import ru.quavorix.tm.mvp.base.baseScreen.applicationBar.ApplicationBarViewHolder
import ru.quavorix.tm.mvp.base.baseScreen.applicationBar.StandartApplicationBarViewHolder
import ru.quavorix.tm.mvp.main.Screens
import ru.quavorix.tm.mvp.screens.dialogs.site.DialogSite
import java.util.Locale

class SettingsFragment : BaseScreenFragment<SettingsView, SettingsPresenter>(), SettingsView {
    @InjectPresenter
    override lateinit var presenter: SettingsPresenter

    init {
        // This runs in the constructor, so the base class knows before any view is built that the
        // bar lives inside this fragment's layout.
        setApplicationBarLocation(PlaceToShowApplicationBar.IN_FRAGMENT)
    }

    @ProvidePresenter
    fun providePresenter():SettingsPresenter{
        return SettingsPresenter()
    }

    override fun provideYourView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBar()
        setStatusBarColor(R.color.grey_appbar)
        // The bar's back button is found by id and given a close icon on this screen.
        view.findViewById<ImageView>(R.id.backButton).setImageResource(R.drawable.ic_close)
        initViews()
    }

    override fun getApplicationBarViewHolder(layoutInflater: LayoutInflater, container: ViewGroup): ApplicationBarViewHolder? {
        return StandartApplicationBarViewHolder(layoutInflater, container)
    }

    private fun initViews() {
        // Keeps only the text before the first period, so "X. Y" becomes "X", and a string with no
        // period stays whole.
        setApplicationBarTitle(getString(R.string.secret_world).split(".")[0])

        notificationsButton.onClick {
            router?.navigateTo(Screens.NotificationsScreen())
        }
        shareButton.onClick {
            context?.shareApp()
        }
        val currentLocale = Locale.getDefault()

        // The site row is shown only when the language of the device's default locale is Russian
        // ("ru").
        if (currentLocale.language == "ru") {
            siteButton.visible()
        } else {
            siteButton.gone()
        }

        siteButton.onClick {
            val site = DialogSite()
            // The dialog is shown only while the fragment has a fragment manager.
            fragmentManager?.let { site.show(it, "dialog") }
        }
        rateButton.onClick {
            context?.openInPlayMarket()
        }

        // If ads were already removed, the buy row is hidden and gets no listener. Otherwise a
        // click asks the host activity, which must be a RootActivity, to start the purchase.
        if (presenter.prefs.getIsAdsRemoved()) {
            hideAdsButton()
        } else {
            buyButton.onClick {
                (activity as RootActivity).buyPurchase()
            }
        }

        howToUseRunes.onClick {
            router?.navigateTo(Screens.ReferenceScreen())
        }
    }

    fun hideAdsButton() {
        buyButton.gone()
    }
}
