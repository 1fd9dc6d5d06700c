/*
 * Shows the title extra, closes on the back text, and loads the url extra in a WebView with
 * JavaScript enabled. showWeb builds the intent with exactly those two extras.
 */
package com.lansavia.adksjkg.waoesfior

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.lansavia.adksjkg.dakjflesg.BaseActivity
import com.sytanor.mappilot.cmssdht.R

/**
 * Web page: the title over a WebView that loads the URL it was opened with.
 */
class WebActivity : BaseActivity() {
    override fun setLayoutId(): Int = R.layout.wbfu_kqoe

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.yzrd).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.vnxa_gkte).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.lmqp_shcw)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()
        // Without a url extra nothing loads, but the title and the back button still work.
        webView.loadUrl(intent.getStringExtra("url") ?: return)
    }

    override fun initData() {
    }

    companion object {
        fun showWeb(activity: Activity, url: String, title: String) {
            activity.startActivity(
                Intent(activity, WebActivity::class.java).putExtra("url", url).putExtra("title", title)
            )
        }
    }
}
