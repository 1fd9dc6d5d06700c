package com.melvolix.akdjskrg

import android.app.Activity
import android.widget.FrameLayout
import com.adstub.AdStandIn

/**
 * Shows an interstitial, then runs callback once it is closed.
 */
fun Activity.loadInter(callback: () -> Unit) {
    AdStandIn.showInterstitial(this) { callback() }
}

/**
 * Gives the Activity-taking form its own JVM name, since the extension would compile to the same
 * signature.
 */
@JvmName("loadInterFor")
fun loadInter(activity: Activity, callback: () -> Unit) = activity.loadInter(callback)

/**
 * Shows a reward video, or a full-screen video where none is ready, then runs callback.
 */
fun loadRewardorFull(activity: Activity, callback: () -> Unit) {
    AdStandIn.showRewardOrFull(activity) { callback() }
}

fun Activity.loadNative(frame: FrameLayout) {
    AdStandIn.loadNative(this, frame)
}

/**
 * Same name clash as loadInterFor.
 */
@JvmName("loadNativeFor")
fun loadNative(activity: Activity, frame: FrameLayout) = activity.loadNative(frame)
