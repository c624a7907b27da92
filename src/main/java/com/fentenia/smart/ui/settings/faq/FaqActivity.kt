/*
 * Shows the FAQ screen with a back button. When the starting intent sets FOCUS_DOWN, it opens
 * scrolled to the bottom.
 */
package com.fentenia.smart.ui.settings.faq

import android.os.Bundle
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.databinding.ActivityFaqBinding
import android.view.View
import ext.clickNoRepeat

class FaqActivity : BaseActivity<BaseViewModel, ActivityFaqBinding>() {

    override fun initData() {
        if (intent.getBooleanExtra("FOCUS_DOWN", false)) {
            // Posting delays the scroll until after layout, when the scroll view's content height
            // is known.
            binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backBt.clickNoRepeat { finish() }
    }

    override fun createObserver() {

    }
}
