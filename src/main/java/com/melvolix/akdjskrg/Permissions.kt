/*
 * Checks whether every permission in a set is granted, and either runs a callback or asks the
 * system for the missing ones.
 */
package com.melvolix.akdjskrg

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun getPermisssionLocation(): Array<String> =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * An empty set counts as fully held, because all is true on no elements.
 */
private fun Context.holdsAll(permissions: Array<out String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

fun Fragment.isGranted(vararg permissions: String): Boolean = requireContext().holdsAll(permissions)

/**
 * Runs granted when every permission is held; otherwise asks for them with requestCode.
 */
fun Activity.checkNewPermisssion(permissions: Array<String>, requestCode: Int, granted: () -> Unit) {
    // granted runs only when everything is already held. After a request, the answer arrives in
    // the activity's onRequestPermissionsResult under requestCode, and granted is not called.
    if (holdsAll(permissions)) {
        granted()
    } else {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }
}

/**
 * This has the same JVM signature as the extension above, so it needs a separate JVM name.
 */
@JvmName("checkNewPermisssionFor")
fun checkNewPermisssion(activity: Activity, permissions: Array<String>, requestCode: Int, granted: () -> Unit) =
    activity.checkNewPermisssion(permissions, requestCode, granted)
