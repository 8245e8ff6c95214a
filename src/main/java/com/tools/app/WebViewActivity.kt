/*
 * Shows a web page under a title bar. start passes the title and URL as the "title" and "url"
 * extras that onCreate reads, and the back view closes the page.
 */
package com.tools.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.tools.app.base.BaseActivity
import com.wenx.translation.tool.R

class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        requireViewById<TextView>(R.id.title).text = intent.getStringExtra("title")
        requireViewById<TextView>(R.id.back).setOnClickListener { finish() }
        requireViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra("url").orEmpty())
    }

    companion object {
        fun start(context: Context, title: String, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
                // An Activity context starts into its own task; any other context, such as the
                // application, needs FLAG_ACTIVITY_NEW_TASK or startActivity throws.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }
}
