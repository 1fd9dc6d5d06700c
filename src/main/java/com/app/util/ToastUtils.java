/*
 * Shows short or long toasts from anywhere through the app context, so App.onCreate must have run
 * before either is called.
 */
package com.app.util;

import android.widget.Toast;

import com.sytanor.mappilot.cmssdht.App;

public class ToastUtils {

    public static void showShort(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
