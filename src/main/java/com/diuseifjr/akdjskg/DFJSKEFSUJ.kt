package com.diuseifjr.akdjskg

import android.widget.Toast
import com.sytanor.mappilot.cmssdht.DFJSKEFSRA

object DFJSKEFSUJ {
    fun showLong(text: String) {
        Toast.makeText(DFJSKEFSRA.context, text, Toast.LENGTH_LONG).show()
    }
}
