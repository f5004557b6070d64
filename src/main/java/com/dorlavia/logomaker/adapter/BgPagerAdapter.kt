/*
 * Supplies ViewPager2 with three background tabs, creating a fragment for each page on demand.
 */
package com.dorlavia.logomaker.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorlavia.logomaker.fragments.Backgrounds
import com.dorlavia.logomaker.fragments.Gradients
import com.dorlavia.logomaker.fragments.SolidColors

class BgPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        // Position 0 gives solid colors and 1 gives gradients. Every other index, including 2,
        // falls through to Backgrounds.
        return when (position) {
            0 -> SolidColors()
            1 -> Gradients()
            else -> Backgrounds()
        }
    }

    override fun getItemCount(): Int {
        // Must match the number of branches above.
        return 3
    }
}
