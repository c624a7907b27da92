/*
 * Plots pm25 on chart1 and pm10 on chart2 from the readings passed to addData. When a device
 * loads, each chart is refreshed only if firstLoad is set or its min, max or calibration differs
 * from the activity's cached smartDevice. The new values are then written into that cache so later
 * loads compare against them. Alias and alarm flags are copied on every load, and openSettings
 * forwards its pairs to F530ConfigDeviceActivity.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F530ConfigDeviceActivity
import device.DeviceDefaults
import ext.visible
import ext.putExtras

class F530WaveActivity : BaseWaveActivity() {
	override fun addData(list: List<DeviceData>) {
		updateChart(binding.chart1, list, { it.pm25 })
		updateChart(binding.chart2, list, { it.pm10 })
	}

	override fun onDeviceLoaded(smartDevice: SmartDevice) {
		binding.titleTv.text = "%s".format(
			smartDevice.alias.takeIf { it.isNotBlank() } ?: smartDevice.localId?.toString()
		)
		// Chart1 and chart2 are checked separately, so a change to pm10 limits alone redraws only
		// chart2.
		if (
			firstLoad ||
			this.smartDevice.minPm25 != smartDevice.minPm25 ||
			this.smartDevice.maxPm25 != smartDevice.maxPm25 ||
			this.smartDevice.calibrationPm25 != smartDevice.calibrationPm25
		) {
			binding.chart1.data.apply {
				q = smartDevice.minPm25
				p = smartDevice.maxPm25
				m = smartDevice.calibrationPm25
			}
			this.smartDevice.minPm25 = smartDevice.minPm25
			this.smartDevice.maxPm25 = smartDevice.maxPm25
			this.smartDevice.calibrationPm25 = smartDevice.calibrationPm25
			binding.chart1.invalidate()
		}
		if (
			firstLoad ||
			this.smartDevice.minPm10 != smartDevice.minPm10 ||
			this.smartDevice.maxPm10 != smartDevice.maxPm10 ||
			this.smartDevice.calibrationPm10 != smartDevice.calibrationPm10
		) {
			binding.chart2.data.apply {
				q = smartDevice.minPm10
				p = smartDevice.maxPm10
				m = smartDevice.calibrationPm10
			}
			// Without this copy the comparison above would keep seeing a change and redraw on
			// every load.
			this.smartDevice.minPm10 = smartDevice.minPm10
			this.smartDevice.maxPm10 = smartDevice.maxPm10
			this.smartDevice.calibrationPm10 = smartDevice.calibrationPm10
			binding.chart2.invalidate()
		}
		// These fields are refreshed on every load, changed or not, and need no chart redraw.
		this.smartDevice.alias = smartDevice.alias
		this.smartDevice.pm25Alarm = smartDevice.pm25Alarm
		this.smartDevice.pm10Alarm = smartDevice.pm10Alarm
		this.smartDevice.alarm = smartDevice.alarm
	}

	override val deviceDefault: SmartDeviceDefault get() = DeviceDefaults.jpmU

	override fun initChartViews() {
		binding.chart1Cl.visible()
		binding.chart2Cl.visible()
		binding.distribution1Cl.visible()
		binding.distribution2Cl.visible()
		binding.alarmBt.visible()
	}

	override fun openSettings(vararg params: Pair<String, Any?>) {
		val intent = Intent(this, F530ConfigDeviceActivity::class.java)
		intent.putExtras(*params)
		startActivity(intent)
	}
}
