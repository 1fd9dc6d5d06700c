package com.diuseifjr.akdjskg

import android.widget.Toast
import com.sytanor.mappilot.cmssdht.App

object DFJSKEFSUJ {
    fun showLong(text: String) {
        Toast.makeText(App.context, text, Toast.LENGTH_LONG).show()
    }
}
