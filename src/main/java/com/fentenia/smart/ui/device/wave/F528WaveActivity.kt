/*
 * Shows one device's stored readings on two charts: addData plots hchoPpm on chart1 and hchoMg on
 * chart2. onDeviceLoaded keeps the activity's own smartDevice copy in step with each freshly
 * loaded device. A chart gets new q, p and m values and a redraw only on firstLoad or when one of
 * its three limits has changed. initChartViews reveals both chart panels, both distribution panels
 * and the alarm button.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F528ConfigDeviceActivity
import device.DeviceDefaults
import ext.visible
import ext.putExtras

class F528WaveActivity : BaseWaveActivity() {
	override fun addData(list: List<DeviceData>) {
		updateChart(binding.chart1, list, { it.hchoPpm })
		updateChart(binding.chart2, list, { it.hchoMg })
	}

	override fun onDeviceLoaded(smartDevice: SmartDevice) {
		// A blank alias falls back to localId; if localId is also null, format writes the text
		// null as the title.
		binding.titleTv.text = "%s".format(
			smartDevice.alias.takeIf { it.isNotBlank() } ?: smartDevice.localId?.toString()
		)
		// Comparing against the cached copy avoids needless redraws: a reload with the same min,
		// max and calibration leaves chart1 untouched.
		if (
			firstLoad ||
			this.smartDevice.minHchoPpm != smartDevice.minHchoPpm ||
			this.smartDevice.maxHchoPpm != smartDevice.maxHchoPpm ||
			this.smartDevice.calibrationHchoPpm != smartDevice.calibrationHchoPpm
		) {
			binding.chart1.data.apply {
				q = smartDevice.minHchoPpm
				p = smartDevice.maxHchoPpm
				m = smartDevice.calibrationHchoPpm
			}
			// Storing the new values means the next load compares against them; without this,
			// every later load would redraw chart1 again.
			this.smartDevice.minHchoPpm = smartDevice.minHchoPpm
			this.smartDevice.maxHchoPpm = smartDevice.maxHchoPpm
			this.smartDevice.calibrationHchoPpm = smartDevice.calibrationHchoPpm
			binding.chart1.invalidate()
		}
		if (
			firstLoad ||
			this.smartDevice.minHchoMg != smartDevice.minHchoMg ||
			this.smartDevice.maxHchoMg != smartDevice.maxHchoMg ||
			this.smartDevice.calibrationHchoMg != smartDevice.calibrationHchoMg
		) {
			binding.chart2.data.apply {
				q = smartDevice.minHchoMg
				p = smartDevice.maxHchoMg
				m = smartDevice.calibrationHchoMg
			}
			this.smartDevice.minHchoMg = smartDevice.minHchoMg
			this.smartDevice.maxHchoMg = smartDevice.maxHchoMg
			this.smartDevice.calibrationHchoMg = smartDevice.calibrationHchoMg
			binding.chart2.invalidate()
		}
		this.smartDevice.alias = smartDevice.alias
		this.smartDevice.hchoPpmAlarm = smartDevice.hchoPpmAlarm
		this.smartDevice.hchoMgAlarm = smartDevice.hchoMgAlarm
		this.smartDevice.alarm = smartDevice.alarm
	}

	override val deviceDefault: SmartDeviceDefault get() = DeviceDefaults.jch2oU

	override fun initChartViews() {
		binding.chart1Cl.visible()
		binding.chart2Cl.visible()
		binding.distribution1Cl.visible()
		binding.distribution2Cl.visible()
		binding.alarmBt.visible()
	}

	/**
	 * Each pair becomes an extra on the intent that starts F528ConfigDeviceActivity.
	 */
	override fun openSettings(vararg params: Pair<String, Any?>) {
		val intent = Intent(this, F528ConfigDeviceActivity::class.java)
		intent.putExtras(*params)
		startActivity(intent)
	}
}
