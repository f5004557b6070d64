/*
 * Feeds a ViewPager2 from a mutable list of fragment instances that callers add to or remove from.
 * Item ids come from each fragment's identity hash, and containsItem checks the current list, so a
 * removed fragment's id is no longer reported as present.
 */
package com.dorlavia.logomaker.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class ViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val mFragmentList: MutableList<Fragment> = ArrayList<Fragment>() // fragment dynamic list

    override fun createFragment(position: Int): Fragment {
        return mFragmentList[position]
    }

    // adding fragment to view pager
    fun addFrag(fragment: Fragment) {
        mFragmentList.add(fragment)
    }

    /**
     * The index must be within the list bounds, or removeAt throws.
     */
    fun removeFrag(index: Int) {
        mFragmentList.removeAt(index)
    }

    override fun getItemId(position: Int): Long {
        return System.identityHashCode(mFragmentList[position]).toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return mFragmentList.any { System.identityHashCode(it).toLong() == itemId }
    }

    override fun getItemCount(): Int {
        return mFragmentList.size
    }
}
