/*
 * Supplies a ViewPager with one ShapesFragment per tab, built from three parallel arrays indexed
 * by position. Titles come from array, and each fragment gets the matching total_item and
 * firebasepath entries.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dorlavia.logomaker.fragments.ShapesFragment

import java.util.ArrayList

class ShapesPagerAdapter(
    fragmentManager: FragmentManager,
    val total_item: ArrayList<Int>,
    val context: Context,
    val array: Array<String>,
    val firebasepath: Array<String>
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Page count follows array alone, so total_item and firebasepath need at least as many entries
     * or getItem throws.
     */
    override fun getCount(): Int {
        return array.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = ShapesFragment()
        return fragment.newInstance(total_item[position], array[position], firebasepath[position])
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return array[position]
    }
}
