package com.fentenia.smart.ui.push

import android.content.Intent
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.fentenia.smart.ui.main.MainActivity

class PopupPushActivity : AndroidPopupActivity() {

    /**
     *  点击通知的回调
     * @param title 标题
     * @param summary 内容
     * @param extMap 扩展键值对
     */
    override fun onSysNoticeOpened(title: String, summary: String, extMap: Map<String, String>) {
        // Opening a notification always goes to MainActivity, whatever the title, summary or
        // extMap hold.
        startActivity(Intent(this, MainActivity::class.java))
        // Finish this activity so it does not stay on the back stack.
        finish()
    }
}
