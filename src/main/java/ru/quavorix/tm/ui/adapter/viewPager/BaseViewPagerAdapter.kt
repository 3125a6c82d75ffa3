/*
 * Page count comes from fragments alone, so tabTitles needs at least one entry per fragment.
 */
package ru.quavorix.tm.ui.adapter.viewPager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages are the given fragments, titled by position from tabTitles.
 */
class BaseViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Assigning a new list does not by itself refresh the pager.
     */
    var fragments: List<Fragment> = emptyList()
    var tabTitles: Array<String> = emptyArray()

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * Throws ArrayIndexOutOfBoundsException when tabTitles is shorter than fragments.
     */
    override fun getPageTitle(position: Int): CharSequence = tabTitles[position]
}
