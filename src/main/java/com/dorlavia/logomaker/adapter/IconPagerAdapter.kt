/*
 * Supplies the icon category tabs of a ViewPager, with one IconFragment page per category name.
 * The name, S3 name and item-total lists are read at the same index, so each must hold at least as
 * many entries as the name list, which sets the page count. Page titles turn known English
 * category names into localised strings.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.fragments.IconFragment

class IconPagerAdapter(
    fragmentManager: FragmentManager,
    val context: Context,
    val array: ArrayList<String>,
    val array_S3: ArrayList<String>,
    val totalItem: ArrayList<Int>
) :
    FragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return array.size
    }

    /**
     * FragmentPagerAdapter calls this only when its fragment manager holds no fragment for that
     * position yet; each call builds a new IconFragment from the three parallel lists.
     */
    override fun getItem(position: Int): Fragment {
        return IconFragment().newInstance(position, array[position], array_S3[position], totalItem[position])
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Matching is exact and case-sensitive: "Art & Design" shows R.string.art_design, while
        // "art & design" or any unlisted name such as "Travel" is shown unchanged.
        val name: String = when (array[position]) {
            "Entertainment" -> context!!.resources.getString(R.string.entertainment)
            "Music" -> context!!.resources.getString(R.string.Music)
            "Fashion" -> context!!.resources.getString(R.string.fashion)
            "Coding" -> context!!.resources.getString(R.string.coding)
            "Startups" -> context!!.resources.getString(R.string.startups)
            "Health" -> context!!.resources.getString(R.string.health)
            "Education" -> context!!.resources.getString(R.string.education)
            "Gaming" -> context!!.resources.getString(R.string.Gaming)
            "Makeup" -> context!!.resources.getString(R.string.makeup)
            "Math" -> context!!.resources.getString(R.string.math)
            "Sports" -> context!!.resources.getString(R.string.Sports)
            "Soccer" -> context!!.resources.getString(R.string.soccer)
            "Art & Design" -> context!!.resources.getString(R.string.art_design)
            "Alphabet & Numbers" -> context!!.resources.getString(R.string.alphabet_numbers)
            "Weather" -> context!!.resources.getString(R.string.weather)
            "Mother Earth Day" -> context!!.resources.getString(R.string.mother_earth_day)
            "Organic Cosmetics" -> context!!.resources.getString(R.string.organic_cosmetics)
            "Astrology" -> context!!.resources.getString(R.string.astrology)
            "Food" -> context!!.resources.getString(R.string.food)
            "Ecommerce" -> context!!.resources.getString(R.string.ecommerce)
            "Medicine" -> context!!.resources.getString(R.string.medicine)
            "Esports" -> context!!.resources.getString(R.string.esports)
            else -> array[position]
        }
        return name
    }
}
