/*
 * Plots temperature on a single chart, converting each reading according to
 * SettingsStore.isCelsius as the chart is filled. When a device loads, chart1 gets new q, p and m
 * values only on firstLoad or when a temperature limit or calibration differs from the cached
 * smartDevice. The cache is then updated, and alias and alarm flags are copied on every load.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F534ConfigDeviceActivity
import app.export.DewPointUtils
import device.DeviceDefaults
import device.SettingsStore
import ext.visible
import ext.putExtras

class F534WaveActivity : BaseWaveActivity() {
	override fun addData(list: List<DeviceData>) {
		updateChart(binding.chart1, list, {
			// Fahrenheit unless the celsius setting is on
			if (!SettingsStore.isCelsius())
				// With the setting off, a reading of 25 becomes 32 + 45 = 77.
				32 + 9 * it.temperature / 5
			else
				it.temperature
		})
	}

	override fun onDeviceLoaded(smartDevice: SmartDevice) {
		binding.titleTv.text = "%s".format(
			smartDevice.alias.takeIf { it.isNotBlank() } ?: smartDevice.localId?.toString()
		)
		if (
			firstLoad ||
			this.smartDevice.minTemperature != smartDevice.minTemperature ||
			this.smartDevice.maxTemperature != smartDevice.maxTemperature ||
			this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature
		) {
			binding.chart1.data.apply {
				// Min and max pass through DewPointUtils.toDisplayTemperature, while calibration
				// is set as stored.
				q = DewPointUtils.toDisplayTemperature(smartDevice.minTemperature)
				p = DewPointUtils.toDisplayTemperature(smartDevice.maxTemperature)
				m = smartDevice.calibrationTemperature
			}
			// The cache keeps the raw stored values, not the displayed ones, so the next
			// comparison matches like with like.
			this.smartDevice.minTemperature = smartDevice.minTemperature
			this.smartDevice.maxTemperature = smartDevice.maxTemperature
			this.smartDevice.calibrationTemperature = smartDevice.calibrationTemperature
			binding.chart1.invalidate()
		}
		this.smartDevice.alias = smartDevice.alias
		this.smartDevice.temperatureAlarm = smartDevice.temperatureAlarm
		this.smartDevice.alarm = smartDevice.alarm
	}

	override val deviceDefault: SmartDeviceDefault get() = DeviceDefaults.jtkUp

	/**
	 * Only the first chart and distribution panels are shown, since this model plots a single
	 * series.
	 */
	override fun initChartViews() {
		binding.chart1Cl.visible()
		binding.distribution1Cl.visible()
		binding.alarmBt.visible()
	}

	override fun openSettings(vararg params: Pair<String, Any?>) {
		val intent = Intent(this, F534ConfigDeviceActivity::class.java)
		intent.putExtras(*params)
		startActivity(intent)
	}
}
