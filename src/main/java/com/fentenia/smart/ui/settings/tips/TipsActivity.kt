/*
 * Shows one help tip, picked by the "type" string extra, and lets the user copy it to the
 * clipboard. createObserver fills the title and body views from string resources, and initView
 * wires the back and copy buttons to those same two views.
 */
package com.fentenia.smart.ui.settings.tips

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.databinding.ActivityTipsBinding
import com.fentenia.smart.google.R
import ext.clickNoRepeat

class TipsActivity : BaseActivity<BaseViewModel, ActivityTipsBinding>()  {

    override fun initView(savedInstanceState: Bundle?) {
        binding.backBt.clickNoRepeat {
            finish()
        }
        // The body text becomes the clip content and the title text becomes the clip label. For
        // "O2" or an unlisted type, the copied text is whatever the layout already shows.
        binding.copyBt.clickNoRepeat {
            val clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newPlainText(
                    binding.titleTv.text,
                    binding.tipsTv.text
                )
            clipboardManager.setPrimaryClip(clipData)
            ToastUtils.showShort(R.string.content_copied)

            // A short 100 ms vibration confirms the copy, together with the toast.
            VibrateUtils.vibrate(100L)
        }

    }

    override fun createObserver() {
        // Only a missing extra closes the screen. "O2" and any type not listed here leave both
        // views untouched.
        when(intent.getStringExtra("type")){
            "DEWPOINT" ->{
                binding.titleTv.text = getString(R.string.dew_point_tips_title)
                binding.tipsTv.text = getString(R.string.dew_point_tips)
            }
            "O2" ->{
                //无
            }
            "VPD" ->{
                binding.titleTv.text = getString(R.string.vpd_tips_title)
                binding.tipsTv.text = getString(R.string.vpd_tips)
            }
            null ->{
                finish()
            }
        }

    }

    override fun initData() {


    }


}
