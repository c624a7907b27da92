/*
 * Settings screen that keeps the base settings setup but hides the feedback and update-check rows.
 */
package com.fentenia.smart.ui.settings

import android.os.Bundle
import ext.gone

/**
 * 设置页面
 */

class AppSettingActivity : BaseAppSettingActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.feedbackLl.gone()
        binding.checkUpdateLl.gone()
    }
}
