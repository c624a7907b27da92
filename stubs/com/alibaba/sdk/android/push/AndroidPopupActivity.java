/**
 * Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push): not served from Maven Central.
 * The screen a tapped notification opens: its extras (title, summary and the push's own key-values)
 * go to onSysNoticeOpened.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Map<String, String> map = new HashMap<>();
        String title = "";
        String summary = "";
        if (extras != null) {
            for (String key : extras.keySet()) {
                String value = String.valueOf(extras.get(key));
                if (key.equals("title")) title = value;
                else if (key.equals("summary")) summary = value;
                else map.put(key, value);
            }
        }
        onSysNoticeOpened(title, summary, map);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
