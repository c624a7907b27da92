/*
 * Shows the bundled privacy policy in an AgentWeb view, picking the Chinese or English HTML asset
 * by the app locale. createObserver builds the web view, reads the chosen asset fully into memory
 * and loads it as a string. The pause, resume and destroy overrides forward to mAgentWeb, which is
 * assigned only in createObserver.
 */
package com.fentenia.smart.ui.settings.privacy

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.databinding.ActivityPrivacyBinding
import com.fentenia.smart.ui.settings.BaseAppSettingViewModel
import com.just.agentweb.AgentWeb
import app.export.AppLocales as LangUtil
import java.io.ByteArrayOutputStream
import java.io.InputStream
import ext.clickNoRepeat

class PrivacyActivity : BaseActivity<BaseAppSettingViewModel, ActivityPrivacyBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.backBt.clickNoRepeat {
            finish()
        }
    }

    override fun createObserver() {
        // A value of -1 is MATCH_PARENT, so the web view fills binding.view in both directions.
        val builder = AgentWeb.with(this)
                .setAgentWebParent(binding.view, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .get()
        mAgentWeb = builder
        builder.webCreator?.webParentLayout?.setBackgroundColor(Color.BLACK)
        val webView = mAgentWeb.webCreator.webView
        // Any locale other than CHINESE falls back to the English page.
        val stream: InputStream = if (LangUtil.getLocale() == LangUtil.CHINESE) {
            assets.open("privacy.html")
        } else {
            assets.open("privacy_en.html")
        }
        val builder1 = ByteArrayOutputStream()
        try {
            val buffer = ByteArray(1024)
            var len: Int
            // read returns how many bytes it filled, up to 1024, or -1 at the end. A final chunk
            // of 300 bytes therefore copies just those 300.
            while (stream.read(buffer).also { len = it } != -1) {
                builder1.write(buffer, 0, len)
            }
            stream.close()
            builder1.close()
        } catch (ignored: Exception) {
        }
        // toString() decodes the bytes with the platform default charset.
        val text = builder1.toString()
        // The HTML goes in as a string with no base URL and an empty history URL.
        webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", "")
    }

    lateinit var mAgentWeb: AgentWeb

    override fun onPause() {
        mAgentWeb.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun initData() {

    }

}
