/*
 * Base activity that shows one fragment, supplied by a subclass, inside a container layout.
 */
package ru.quavorix.tm.mvp.base.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpAppCompatActivity
import ru.quavorix.tm.R

abstract class BaseFragmentActivity: MvpAppCompatActivity() {

    abstract fun getFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_tab_container)

        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it and replacing it again would discard that state.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.ftc_container, getFragment())
                    .commit()
        }
    }

    fun fullScreenMode() {
    }
}
