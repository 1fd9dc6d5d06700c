/*
 * Template for screens: it sets the stored theme before super.onCreate so the window gets it, then
 * sets the layout and calls initView and initData in that order.
 */
package com.lansavia.adksjkg.dakjflesg

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.melvolix.akdjskrg.getAppTheme

abstract class BaseActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(getAppTheme())
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()
}
