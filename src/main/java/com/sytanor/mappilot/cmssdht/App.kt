package com.sytanor.mappilot.cmssdht

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set before anything else runs. Reading context earlier throws
        // UninitializedPropertyAccessException.
        context = this
        // MMKV must be initialised before any stored value is read or written.
        MMKV.initialize(this)
    }

    companion object {
        /**
         * The app context, for toasts shown from outside any screen.
         */
        @JvmStatic
        lateinit var context: Context
    }
}
