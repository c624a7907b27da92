/*
 * Displays only the activity_app_widget_settings layout; super.onCreate runs first so
 * AppCompatActivity is ready for setContentView.
 */
package com.fentenia.smart.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fentenia.smart.google.R

class AppWidgetSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_widget_settings)
    }
}
