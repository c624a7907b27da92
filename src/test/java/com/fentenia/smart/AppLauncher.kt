package com.fentenia.smart

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cloud.LocalCloudServer
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.main.LauncherActivity
import device.SettingsStore
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.system.exitProcess

/**
 * The start: the replacement cloud server up and the API setting pointed at it, then the app as a user opens it,
 * LauncherActivity through the manifest's Application, the agreements accepted, each screen reached printed. Not a
 * *Test, so `mvn test` skips it; run it with `mvn test -Dtest=AppLauncher` or through [main].
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        // The local server's address is stored before any activity is built, so it is in place
        // when the app starts.
        SettingsStore.mmkv?.encode(FenteniaNetwork.BASE_URL_KEY, LocalCloudServer.start())
        println("Replacement cloud server at ${SettingsStore.mmkv?.decodeString(FenteniaNetwork.BASE_URL_KEY)}")
        // setup() takes the activity through create, start and resume.
        var screen: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        println("Launched ${screen.javaClass.name} in ${screen.application.javaClass.name}")
        // The agreements dialog may not appear. Then this step is skipped.
        ShadowDialog.getLatestDialog()?.let { agreements ->
            println("Agreements dialog:")
            dump(agreements.window!!.decorView, "  ")
            agreements.findViewById<View>(R.id.agree_bt).performClick()
            // Runs what the click queued, so its started activity shows up below.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Follows each newly started activity until one starts none. Screens that start each other
        // would never end the loop.
        while (true) {
            val next = shadowOf(screen).nextStartedActivity ?: break
            // The started Intent is passed on, so its extras reach the new activity.
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
                .setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("Reached ${screen.javaClass.name}:")
            dump(screen.window.decorView, "  ")
        }
    }

    private fun dump(v: View, indent: String) {
        // GONE views and their children are left out. INVISIBLE ones are still printed.
        if (v.visibility == View.GONE) return
        // runCatching, because ids made at run time have no resource entry name and the lookup
        // throws.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${v.javaClass.name}${id?.let { " #$it" } ?: ""}$text")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    companion object {
        /** A plain main() still needs JUnit: only Robolectric's test runner builds the Android sandbox. */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            // Robolectric's "SDK n Main Thread" is not a daemon: without exit the JVM waits forever
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
