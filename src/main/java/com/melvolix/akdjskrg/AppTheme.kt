/*
 * Reads the saved theme style id from default MMKV, else R.style.gqgz.
 */
package com.melvolix.akdjskrg

import com.sytanor.mappilot.cmssdht.R
import com.tencent.mmkv.MMKV

private const val THEME = "theme"

fun getAppTheme(): Int {
    return MMKV.defaultMMKV().getInt(THEME, R.style.gqgz)
}
