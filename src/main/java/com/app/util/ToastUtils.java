package com.app.util;

import android.widget.Toast;

import com.sytanor.mappilot.cmssdht.DFJSKEFSRA;

public class ToastUtils {

    public static void showShort(String text) {
        Toast.makeText(DFJSKEFSRA.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
