/*
 * Shows a three-image guide in a ViewPager2 with one indicator dot per page. GuideAdapter draws
 * the pages and calls back from its start button, which opens MainActivity and finishes this
 * screen. The dots list runs parallel to pages, so a page index also picks its dot.
 */
package com.sytanor.mappilot.cmssdht.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.lansavia.adksjkg.MainActivity
import com.lansavia.adksjkg.dakjflesg.BaseActivity
import com.diuseifjr.akdjskg.MMKVUtils
import com.sytanor.mappilot.cmssdht.R

class GuideActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.clgauvz_cebf_tpws
    }

    override fun initView(savedInstanceState: Bundle?) {
        val pages = listOf(
            R.mipmap.hfsp_oobi,
            R.mipmap.jbitmm_tsih,
            R.mipmap.ifhd_wawjphg_pdvb
        )
        val viewPager = findViewById<ViewPager2>(R.id.wuzxre)
        val indicator = findViewById<LinearLayout>(R.id.jqudouw_ftyq)
        // Written while the view is built, not on the start button, so leaving the guide early
        // still stores true.
        MMKVUtils.set("is_guide", true)

        val adapter = GuideAdapter(pages) {
            // Finishing removes the guide, so Back from MainActivity does not return here.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        viewPager.adapter = adapter

        val dots = mutableListOf<ImageView>()
        for (i in pages.indices) {
            val dot = ImageView(this)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the 8-pixel gap looks smaller on denser screens.
            params.setMargins(8, 0, 8, 0)
            dot.layoutParams = params
            dot.setImageResource(R.drawable.fnmuqp_xrtmjo)
            // Only dot 0 starts selected, matching ViewPager2's first page.
            dot.isSelected = i == 0
            indicator.addView(dot)
            dots.add(dot)
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting page 1 of three marks dots as false, true, false.
                dots.forEachIndexed { i, dot ->
                    dot.isSelected = i == position
                }
            }
        })
    }

    override fun initData() {
    }
}
