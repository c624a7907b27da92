package com.fentenia.smart.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fentenia.smart.ui.dialog.AgreementsDialog
import com.lxj.xpopup.XPopup
import device.SettingsStore
import ext.startActivity

class LauncherActivity:AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing store or missing key counts as a first launch.
        val isFist = SettingsStore.mmkv?.decodeBool("first",true)?:true
        if (isFist){
            // first launch: the agreements have to be accepted before the main screen opens
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(AgreementsDialog(this,object :AgreementsDialog.OnSelectListener{
                    // The activity finishes either way, so declining closes the app instead of
                    // leaving a blank launcher.
                    override fun onSelect(agreed: Boolean) {
                        if (agreed){
                            startActivity(MainActivity::class.java)
                        }
                        finish()
                    }
                }))
                .show()
        }else{
            startActivity(MainActivity::class.java)
            finish()
        }
    }
}
