package com.lansavia.adksjkg

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.diuseifjr.akdjskg.DFJSKEFSUE
import com.lansavia.adksjkg.daieusjrigk.DFJSKEFSTW
import com.lansavia.adksjkg.dakjflesg.DFJSKEFSTR
import com.sytanor.mappilot.cmssdht.R
import com.sytanor.mappilot.cmssdht.ui.splash.DFJSKEFSRM

/**
 * Main screen and launcher: opens the guide until it has been seen, then shows the map, nearby
 * and VR tabs.
 */
class DFJSKEFSRG : DFJSKEFSTR() {
    override fun setLayoutId(): Int = R.layout.xmfe_obqd

    override fun initView(savedInstanceState: Bundle?) {
        if (!DFJSKEFSUE.getBoolean("is_guide")) {
            startActivity(Intent(this, DFJSKEFSRM::class.java))
            finish()
            return
        }
        val pager = findViewById<ViewPager2>(R.id.cuyk_pwjt)
        // Swipes belong to the map, so only the tabs change pages.
        pager.isUserInputEnabled = false
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> DFJSKEFSTW()
                1 -> DFJSKEFSTO()
                else -> DFJSKEFSTP()
            }
        }
        val tabs = listOf(R.id.rgxo, R.id.ukdf_bsla, R.id.zpyn).map { findViewById<TextView>(it) }
        tabs.forEachIndexed { i, tab ->
            tab.isSelected = i == 0
            tab.setOnClickListener {
                pager.setCurrentItem(i, false)
                tabs.forEachIndexed { j, other -> other.isSelected = j == i }
            }
        }
    }

    override fun initData() {
    }
}
