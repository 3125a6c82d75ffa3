/*
 * Shows one rune: its image, its description wrapped in HTML, a toolbar menu for sharing, settings
 * and reference, and an ad banner unless the presenter's preferences say ads were removed. The
 * rune is handed in through setRune, and onViewCreated reads it once to fill the screen; share
 * reads it again later. Sharing draws the rune's vector image into a bitmap and writes it as a
 * JPEG in the cache. A FileProvider URI of that file is then sent through a chooser.
 */
package ru.quavorix.tm.mvp.screens.runeDetails

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.ads.AdRequest

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.android.synthetic.main.fragment_rune_details.view.*

import me.codezfox.extension.gone

import org.jetbrains.anko.dimen
import org.jetbrains.anko.appcompat.v7.coroutines.onMenuItemClick

import ru.quavorix.tm.R
import ru.quavorix.tm.common.extension.clearLightStatusBar
import ru.quavorix.tm.common.extension.setLightStatusBar
import ru.quavorix.tm.common.extension.setStatusBarColor
import ru.quavorix.tm.model.rune.Rune
import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpFragment
import ru.quavorix.tm.mvp.main.Screens
import ru.quavorix.tm.utils.html.HtmlUtils

class RuneDetailsFragment() : BaseMvpFragment<RuneDetailsView, RuneDetailsPresenter>(), RuneDetailsView {

    /**
     * The presenter binder fills this field, taking the instance from providePresenter.
     */
    @InjectPresenter
    override lateinit var presenter: RuneDetailsPresenter

    /**
     * Null until setRune is called; onViewCreated and share both read it, and share returns early
     * when it is null.
     */
    private var rune: Rune? = null

    @ProvidePresenter
    fun providePresenter() = RuneDetailsPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rune_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retainInstance = true // Can now use fragment after death activity and not create a new instance

        setLightStatusBar()
        clearLightStatusBar()
        setStatusBarColor(R.color.bg_dark)

        // The navigation icon acts like the host activity's back button.
        requireView().myToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        requireView().myToolbar.inflateMenu(R.menu.menu_rune_details)
        // Despite the ids, menu_main_setting starts sharing and menu_main_setting2 opens the
        // settings screen; router is nullable, so navigation is skipped when it is absent.
        requireView().myToolbar.onMenuItemClick {
            when (it?.itemId) {
                R.id.menu_main_setting -> {
                    share()
                }
                R.id.menu_main_setting2 -> {
                    router?.navigateTo(Screens.SettingsScreen())
                }
                R.id.menu_main_reference -> {
                    router?.navigateTo(Screens.ReferenceScreen())
                }
            }
        }

        // Show the rune description as html in a WebView
        try {
            // The description string resource goes between begin and end HTML strings held in
            // resources.
            val start = getString(R.string.text_html_begin)
            val end = getString(R.string.text_html_end)
            // If rune is null, rune!! throws here and the catch branch runs; its rune?.let is then
            // skipped too, so the container stays empty.
            val html = start + getString(rune!!.description) + end
            // The WebView is built inside the try, so a failure while creating or loading it falls
            // through to the TextView branch.
            val wv = WebView(context)
            requireView().webViewContainer.addView(wv)
            val webSettings = wv.settings
            webSettings.loadWithOverviewMode = true
            rune?.let { item ->
                requireView().image.setImageResource(item.image)
                // The HTML is loaded as UTF-8 text/html, with empty base and history URLs.
                wv.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
            }
        } catch (ex: Exception) {
            // if the WebView doesn't work try another method (html in a TextView)
            // without special style
            rune?.let { item ->
                requireView().image.setImageResource(item.image)
                // The begin string here carries no style, since HtmlUtils renders the HTML into a
                // plain TextView.
                val start = getString(R.string.text_html_begin_without_style)
                val end = getString(R.string.text_html_end)
                val html = start + getString(rune!!.description) + end
                val textView = TextView(context)
                val padding4 = requireActivity().dimen(R.dimen.padding_4)
                val padding4_1 = requireActivity().dimen(R.dimen.padding_4_1)
                // The bottom padding adds the toolbar's layout height to padding_4; for example,
                // 16 px plus a 56 px toolbar gives 72 px, while left and right use padding_4_1 and
                // top is 0.
                val bottomPadding = padding4 + requireView().myToolbar.layoutParams.height
                textView.setPadding(padding4_1, 0, padding4_1, bottomPadding)
                textView.textSize = 16f
                HtmlUtils.addHtmlTextToTextView(textView, html)
                requireView().webViewContainer.addView(textView)
            }
        }

        // Google ads
        if (presenter.prefs.getIsAdsRemoved())
            requireView().adsView.gone()
        else
            loadAd()
    }

    /**
     * Call this before the view is created, since onViewCreated reads the rune only once to build
     * the screen.
     */
    fun setRune(rune: Rune) {
        this.rune = rune
    }

    /**
     * Использование VectorDrawable до API 21
     */
    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        var drawable = ContextCompat.getDrawable(context, drawableId)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the drawable is wrapped and mutated, so changes to it do not touch
            // state shared with other copies.
            drawable = DrawableCompat.wrap(drawable!!).mutate()
        }

        // The bitmap takes the drawable's intrinsic size, so a 24x24 vector gives a 24x24
        // ARGB_8888 bitmap.
        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds must cover the canvas; a drawable with default empty bounds would draw nothing.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    private fun share() {
        // A fragment the system restored after the process was killed has no rune to share.
        if (rune == null) return
        val share = Intent(Intent.ACTION_SEND)
        // Subject and text both carry the rune's name with its first letter upper-cased, while the
        // image goes as EXTRA_STREAM.
        share.putExtra(Intent.EXTRA_SUBJECT, getString(rune!!.name).capitalize())
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, getString(rune!!.name).capitalize())
        // getFile writes the image before the URI is built, and the authority string must match
        // the FileProvider's configured authority.
        val screenShot: Uri = FileProvider.getUriForFile(context!!, "ru.quavorix.tm.provider", getFile())
        share.putExtra(Intent.EXTRA_STREAM, screenShot)
        // This assignment replaces any earlier flags, leaving only read permission on the intent.
        share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        val chooser = Intent.createChooser(share, getString(R.string.share))
        val resInfoList = context!!.packageManager.queryIntentActivities(
            chooser,
            PackageManager.MATCH_DEFAULT_ONLY
        )

        // Each activity found for the chooser is also granted read and write access to the URI
        // directly.
        resInfoList.forEach { resolveInfo ->
            val packageName = resolveInfo.activityInfo.packageName
            context!!.grantUriPermission(
                packageName, screenShot, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        startActivity(chooser)
    }

    /**
     * Each call creates a new, empty file in cacheDir/images, named by the current time in
     * milliseconds plus .jpg.
     */
    private fun provideTempImageFile(name: String): File {
        val imagesFolder = File(context!!.cacheDir, "images")
        imagesFolder.mkdirs()
        val file = File(imagesFolder, "${System.currentTimeMillis()}.jpg")
        file.createNewFile()

        return file
    }

    private fun createFile(): File = provideTempImageFile("temp")

    /**
     * Compresses the bitmap into the file and returns the file; on IOException it logs, tries to
     * close the stream and returns null.
     */
    private fun saveBitmapToFile(
        file: File, bm: Bitmap, format: Bitmap.CompressFormat,
        quality: Int
    ): File? {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            bm.compress(format, quality, fos)
            fos.close()
            return file
        } catch (e: IOException) {
            Log.e("app", e.message)
            if (fos != null) {
                try {
                    fos.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
            return null
        }
    }

    /**
     * Builds the share image: a fresh cache file holding the rune's drawable as a JPEG at quality
     * 100.
     */
    private fun getFile(): File {
        val file = createFile()
        saveBitmapToFile(
            file,
            getBitmapFromVectorDrawable(context!!, rune!!.image),
            Bitmap.CompressFormat.JPEG,
            100
        )
        return file
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Status bar flags are applied again after a configuration change such as rotation.
        setLightStatusBar()
        clearLightStatusBar()
    }

    private fun loadAd() {
        // A default request, with no extra targeting added.
        val adRequest = AdRequest.Builder().build()
        requireView().adsView.loadAd(adRequest)
    }
}
