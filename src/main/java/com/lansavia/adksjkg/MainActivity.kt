/*
 * Reads the guide flag first and, if it is unset, starts the guide and finishes before any tab is
 * built. Otherwise three pages sit in a pager whose positions match the order of the three tab
 * views. Each tab moves the pager and marks itself as the only selected tab.
 */
package com.lansavia.adksjkg

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.diuseifjr.akdjskg.MMKVUtils
import com.lansavia.adksjkg.daieusjrigk.MapFragment
import com.lansavia.adksjkg.dakjflesg.BaseActivity
import com.sytanor.mappilot.cmssdht.R
import com.sytanor.mappilot.cmssdht.ui.splash.GuideActivity

/**
 * Main screen and launcher: opens the guide until it has been seen, then shows the map, nearby
 * and VR tabs.
 */
class MainActivity : BaseActivity() {
    override fun setLayoutId(): Int = R.layout.xmfe_obqd

    override fun initView(savedInstanceState: Bundle?) {
        if (!MMKVUtils.getBoolean("is_guide")) {
            startActivity(Intent(this, GuideActivity::class.java))
            // The return skips the pager setup; BaseActivity still calls initData afterwards, but
            // it is empty.
            finish()
            return
        }
        val pager = findViewById<ViewPager2>(R.id.cuyk_pwjt)
        // Swipes belong to the map, so only the tabs change pages.
        pager.isUserInputEnabled = false
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3

            // Any position past 1 yields the VR page; with a count of 3, that is only position 2.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> MapFragment()
                1 -> NearbyFragment()
                else -> VrFragment()
            }
        }
        val tabs = listOf(R.id.rgxo, R.id.ukdf_bsla, R.id.zpyn).map { findViewById<TextView>(it) }
        tabs.forEachIndexed { i, tab ->
            tab.isSelected = i == 0
            tab.setOnClickListener {
                // Passing false jumps straight to the page without the smooth-scroll animation.
                pager.setCurrentItem(i, false)
                tabs.forEachIndexed { j, other -> other.isSelected = j == i }
            }
        }
    }

    override fun initData() {
    }
}
