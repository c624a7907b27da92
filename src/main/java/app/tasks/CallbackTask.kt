/*
 * Bundles four unrelated UI callbacks into one Runnable: each public constructor fixes an integer
 * kind together with a target and an argument, and run() branches on that kind to cast both back.
 * Kind 4 gathers print options from an ExportPrintDialog and passes them to its select callback.
 * Kind 3 shows or hides two time labels on a wave screen depending on the chart's data. Kind 2
 * fills a cycle field from bytes, and any other kind finishes Wi-Fi configuration on
 * AddWifiActivity.
 */
package app.tasks

import android.os.SystemClock
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity
import com.fentenia.smart.ui.device.add.wifi.add.ConfigurationAddedCallback
import com.fentenia.smart.ui.device.add.wifi.add.ConfigurationRebootCallback
import com.fentenia.smart.ui.device.config.cycle.CycleSettingActivity
import com.fentenia.smart.ui.device.wave.BaseWaveActivity
import com.fentenia.smart.ui.dialog.ExportPrintDialog
import com.fentenia.smart.widget.MultiLineRadioGroup
import app.util.ByteReader
import app.ui.tasks.WifiCloseTask

import java.util.ArrayList

import no.nordicsemi.android.support.v18.scanner.ScanResult
import util.LiveDataBinder

/**
 * Callback task; [kind] selects which action is run on [target] with [argument].
 */
class CallbackTask private constructor(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * The overload picks kind, so the cast in run always matches the stored target.
     */
    constructor(storage :ExportPrintDialog,listener :MultiLineRadioGroup):this(4,storage,listener)
    constructor(storage :LineChart,listener :BaseWaveActivity):this(3,storage,listener)
    constructor(storage :CycleSettingActivity,listener :ByteArray):this(2,storage,listener)
    /**
     * The parameters come content first but are stored swapped, so target is the activity and
     * argument the string, which is what the else branch casts to; only this overload yields kind
     * 1.
     */
    constructor(content: String?, target: AddWifiActivity) : this(1, target, content)
    override fun run() {
        when (kind) {
            4 -> with(target as ExportPrintDialog) {
                // Stays 0 when the checked id is none of the seven listed buttons.
                var valueTemp = 0
                printRg.apply {
                    // data2_rb to data8_rb map to 1 to 7 in order; for example, data5_rb yields 4.
                    valueTemp = when (checkedRadioButtonId) {
                        R.id.data2_rb -> 1
                        R.id.data3_rb -> 2
                        R.id.data4_rb -> 3
                        R.id.data5_rb -> 4
                        R.id.data6_rb -> 5
                        R.id.data7_rb -> 6
                        R.id.data8_rb -> 7
                        else -> 0
                    }
                }
                // The last Long needs a checked button in the argument group that findViewById can
                // reach and whose tag is numeric text, because toLong() throws
                // NumberFormatException otherwise.
                select.invoke(
                    valueTemp,
                    mPrintTypeRg.checkedRadioButtonId == R.id.pdf_rb,
                    lowerLimit,
                    upperLimit,
                    findViewById<View>((argument as MultiLineRadioGroup).checkedRadioButtonId).tag.toString()
                        .toLong(),
                    remarksEdit.text.toString(),
                    curveCheckBox.isChecked
                )
            }
            3 -> with(target as LineChart) {
                // The labels are shown when data.l() is false; INVISIBLE hides them but keeps
                // their layout space.
                if (!data.l()) {
                    (argument as BaseWaveActivity).binding.run {
                        time1Tv.visibility = View.VISIBLE
                        time2Tv.visibility = View.VISIBLE
                    }
                } else {
                    (argument as BaseWaveActivity).binding.run {
                        time1Tv.visibility = View.INVISIBLE
                        time2Tv.visibility = View.INVISIBLE
                    }
                }
            }
            2 -> with(target as CycleSettingActivity) {
                // The long read from offset 0 of the byte array is displayed as decimal text.
                binding.cycleEdit.setText(
                    ByteReader.readLong(
                        (argument as ByteArray),
                        0
                    ).toString()
                )
            }
            else -> with(target as AddWifiActivity) {
                (argument as String?)?.apply {
                    // In the configuring state, the device is sent the bytes of "reboot" if a
                    // writer exists, the popup shows the result string, and WifiCloseTask runs
                    // once the 1500 ms delayed dismiss happens.
                    if (isConfig) {
                        bleWriter?.apply {
                            postCustomData("reboot".toByteArray())
                        }
                        popupView.run {
                            setTitle(this@apply)
                            dismissWithRunnable=WifiCloseTask(this@with, 0)
                            delayDismiss(1500)
                        }
                    } else {
                        // Device types F520 and F522 take the gateway binding path; every other
                        // type binds a smart device.
                        if (when (mBleDevice.deviceType) {
                                "F520", "F522" -> true
                                else -> false
                            }
                        )
                            // gatewayDevice is nullable, so only bind once it has been set
                            if (gatewayDevice != null) {
                                // The gateway binding result goes to ConfigurationRebootCallback,
                                // while the smart-device path below uses
                                // ConfigurationAddedCallback.
                                LiveDataBinder.observe(
                                    this@with,
                                    viewModel.bindGateway(gatewayDevice!!),
                                    ConfigurationRebootCallback(
                                        this@with,
                                    )
                                )
                            } else
                                popupView.run {
                                    // Without a gateway the popup reports failure and closes after
                                    // 1500 ms, with no close task set here.
                                    setTitle(getString(R.string.configuration_failed))
                                    delayDismiss(1500)
                                }
                        else
                            // mSmartDevice is lateinit, so only bind once it has been set
                            if (runCatching { mSmartDevice }.isSuccess) {
                                LiveDataBinder.observe(
                                    this@with,
                                    viewModel.binSmartDevice(mSmartDevice),
                                    ConfigurationAddedCallback(
                                        this@with,
                                    )
                                )
                            } else
                                popupView.run {
                                    setTitle(getString(R.string.configuration_failed))
                                    delayDismiss(1500)
                                }
                    }
                } ?: popupView.run {
                    // A null result string ends the same way as the two failure branches above: a
                    // failure title and a dismiss after 1500 ms.
                    setTitle(getString(R.string.configuration_failed))
                    delayDismiss(1500)
                }
            }
        }
    }
}
