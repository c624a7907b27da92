/*
 * Shows smart devices and gateways in one list grouped by index letter, with a letter side bar, a
 * search box and a tap action that opens a screen for the device. initData builds the two adapters
 * and joins them in a ConcatAdapter, smart devices first; initView wires the index bar, the layout
 * manager, the section decoration and the search watcher. Each search edit reloads every
 * SmartDevice from the box store and runs filterDevices, which builds an upper-case sort key per
 * device, keeps the matches, sorts and groups them, then submits them. The shared sectionIndexes
 * map, from adapter position to section label, drives the section decoration, the index bar labels
 * and letter jumps.
 */
package com.fentenia.smart.ui.main.sort

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.boxstore.BoxStoreHolder
import app.callbacks.DeviceObserver
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.fentenia.smart.app.base.BaseFragment
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.databinding.FragmentSortDeviceBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.config.gateway.ConfigGatewayActivity
import com.fentenia.smart.ui.device.wave.F51FWaveActivity
import com.fentenia.smart.ui.device.wave.F521WaveActivity
import com.fentenia.smart.ui.device.wave.F523WaveActivity
import com.fentenia.smart.ui.device.wave.F525WaveActivity
import com.fentenia.smart.ui.device.wave.F526WaveActivity
import com.fentenia.smart.ui.device.wave.F527WaveActivity
import com.fentenia.smart.ui.device.wave.F528WaveActivity
import com.fentenia.smart.ui.device.wave.F530WaveActivity
import com.fentenia.smart.ui.device.wave.F534WaveActivity
import com.fentenia.smart.ui.device.wave.F535WaveActivity
import com.fentenia.smart.ui.device.wave.F536WaveActivity
import com.fentenia.smart.ui.device.wave.F537WaveActivity
import com.fentenia.smart.ui.device.wave.F538WaveActivity
import com.fentenia.smart.ui.device.wave.F539WaveActivity
import com.fentenia.smart.ui.device.wave.F53AWaveActivity
import com.fentenia.smart.ui.device.wave.F53BWaveActivity
import com.fentenia.smart.ui.device.wave.F53CWaveActivity
import com.fentenia.smart.ui.device.wave.F53DWaveActivity
import com.fentenia.smart.ui.device.wave.F53EWaveActivity
import com.fentenia.smart.widget.IndexBar
import app.export.DeviceNameComparator
import decoration.SectionDecoration
import ui.listeners.EditorActionHandler
import app.devices.observers.BaseDeviceObserver
import app.devices.observers.SortAdapterRefreshObserver
import app.devices.observers.SortDeviceObserver
import app.devices.observers.SortElevationObserver
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import app.ui.tasks2.ViewActionRunnable
import java.util.Locale
import ext.putExtras

class SortDeviceFragment : BaseFragment<SortDeviceViewModel, FragmentSortDeviceBinding>() {
    /**
     * Created in initData; filterDevices submits to it, so it must exist before the first filter
     * runs.
     */
    lateinit var mSmartDeviceAdapter: SortSmartDeviceAdapter
    /**
     * Its currentList is read in filterDevices only to decide whether a gateway section label is
     * added after the smart devices.
     */
    lateinit var mGatewayAdapter: SortGatewayAdapter
    /**
     * Created in initView and used by the index bar to jump to a section's first row.
     */
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Created on first use in showLetterOverlay and reused; dismissed when the finger leaves the
     * index bar.
     */
    var popupWindow: PopupWindow? = null
    private var popupView: View? = null
    /**
     * Maps an adapter position to the label of the section starting there. The same instance is
     * given to SectionDecoration, so it is cleared and refilled in place, never replaced.
     */
    private var sectionIndexes = mutableMapOf<Int, String>()
    /**
     * The tone type is set in initData, so pinyin results carry no tone marks before their first
     * letter is taken.
     */
    private val pinyinFormat = HanyuPinyinOutputFormat()
    /**
     * Remembers the first pinyin letter per Chinese character, so repeated characters skip the
     * pinyin lookup.
     */
    private val initialCache = mutableMapOf<Char, String>()

    override fun createObserver() {
        // Every observer is registered against viewLifecycleOwner, so it stops receiving updates
        // once the fragment's view is destroyed.
        DbRepository.smartDevices.observe(viewLifecycleOwner, BaseDeviceObserver(this, 0))
        DbRepository.gatewayDevices.observe(viewLifecycleOwner, SortDeviceObserver(this, 0))
        appViewModel.isCelsius.observe(viewLifecycleOwner, SortAdapterRefreshObserver(this, 0))
        appViewModel.elevationUnit.observe(viewLifecycleOwner, SortElevationObserver(this, 0))
        appViewModel.pressureUnit.observe(viewLifecycleOwner, DeviceObserver(this))

        appViewModel.vpdEnabled.observe(viewLifecycleOwner, BaseDeviceObserver(this, 1))
        appViewModel.alarmEnabled.observe(viewLifecycleOwner, SortDeviceObserver(this, 1))
        appViewModel.dewPointEnabled.observe(viewLifecycleOwner, SortAdapterRefreshObserver(this, 1))
        appViewModel.elevationEnabled.observe(viewLifecycleOwner, SortElevationObserver(this, 1))
    }

    override fun initData() {
        // The click lambda picks the detail screen from the device's type string and passes the
        // device under the "device" extra. A type not listed does nothing, as does a click while
        // the fragment has no activity.
        mSmartDeviceAdapter = SortSmartDeviceAdapter { device ->
            when (device.deviceType) {
                "F51F" -> {
                    activity?.let {
                        val intent = Intent(it, F51FWaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F521" -> {
                    activity?.let {
                        val intent = Intent(it, F521WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F525" -> {
                    activity?.let {
                        val intent = Intent(it, F525WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F526" -> {
                    activity?.let {
                        val intent = Intent(it, F526WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F527" -> {
                    activity?.let {
                        val intent = Intent(it, F527WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F528" -> {
                    activity?.let {
                        val intent = Intent(it, F528WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F530" -> {
                    activity?.let {
                        val intent = Intent(it, F530WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F523" -> {
                    activity?.let {
                        val intent = Intent(it, F523WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F534" -> {
                    activity?.let {
                        val intent = Intent(it, F534WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F535" -> {
                    activity?.let {
                        val intent = Intent(it, F535WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F536" -> {
                    activity?.let {
                        val intent = Intent(it, F536WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F537" -> {
                    activity?.let {
                        val intent = Intent(it, F537WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F538" -> {
                    activity?.let {
                        val intent = Intent(it, F538WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F539" -> {
                    activity?.let {
                        val intent = Intent(it, F539WaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F53A" -> {
                    activity?.let {
                        val intent = Intent(it, F53AWaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F53B" -> {
                    activity?.let {
                        val intent = Intent(it, F53BWaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F53C" -> {
                    activity?.let {
                        val intent = Intent(it, F53CWaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F53D" -> {
                    activity?.let {
                        val intent = Intent(it, F53DWaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
                "F53E" -> {
                    activity?.let {
                        val intent = Intent(it, F53EWaveActivity::class.java).also { intent ->
                            intent.putExtras("device" to device)
                        }
                        it.startActivity(intent)
                    }
                }
            }
        }
        // The keyboard is hidden and the search box loses focus before the gateway configuration
        // screen is started with the device as its "device" extra.
        mGatewayAdapter = SortGatewayAdapter { device ->
            KeyboardUtils.hideSoftInput(binding.recyclerView)
            binding.searchEdit.clearFocus()
            activity?.let {
                val intent = Intent(it, ConfigGatewayActivity::class.java).also { intent ->
                    intent.putExtras("device" to device)
                }
                it.startActivity(intent)
            }
        }

        binding.recyclerView.apply {
            // Smart device rows come first, so the first gateway row sits at position equal to the
            // smart device count; filterDevices relies on this when placing the gateway label.
            val concatAdapter = ConcatAdapter(mSmartDeviceAdapter, mGatewayAdapter)
            adapter = concatAdapter
            // With no item animator, rows changed by a new list or a unit setting are redrawn
            // without change animations.
            itemAnimator = null
        }

        pinyinFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            indexBar.setOnTouchingLetterChangedListener(object : IndexBar.OnTouchingLetterChangedListener {
                override fun onTouchingLetterChanged(s: String) {
                    // Dragging across letters only updates the overlay; scrolling happens only on
                    // selection.
                    showLetterOverlay(this@SortDeviceFragment, s)
                }

                override fun onTouchEnded(s: String) {
                    popupWindow?.dismiss()
                }

                override fun onLetterSelected(s: String) {
                    showLetterOverlay(this@SortDeviceFragment, s)
                    // The map keeps insertion order, so the first entry with the selected label is
                    // used; a letter with no devices finds no entry and nothing scrolls.
                    for (entry in sectionIndexes) {
                        if (entry.value == s) {
                            // Offset 0 puts the section's first row at the top of the list.
                            mLinearLayoutManager.scrollToPositionWithOffset(entry.key, 0)
                            break
                        }
                    }
                }
            })

            recyclerView.apply {
                mLinearLayoutManager = LinearLayoutManager(context)
                layoutManager = mLinearLayoutManager
                // The decoration reads sectionIndexes directly, so later refills are seen without
                // adding the decoration again.
                addItemDecoration(SectionDecoration(context, sectionIndexes))
            }

            searchEdit.setOnEditorActionListener(EditorActionHandler(this@SortDeviceFragment))
            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable?) {
                    // Every change reloads all stored SmartDevice objects, unfiltered; deleted
                    // ones are dropped inside filterDevices.
                    val list = BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).all
                    filterDevices(list)
                }
            })
        }
    }

    // Cuts each order name down to its first character and records where each section starts;
    // devices starting with a digit are moved to the end under "#".
    private fun groupByInitial(list: List<SmartDevice>): List<SmartDevice> {
        // Cleared before the empty check, so an empty list leaves no old sections; the caller may
        // still add the gateway label afterwards.
        sectionIndexes.clear()
        val sectionIndexMap = mutableMapOf<String, Int>()
        if (list.isEmpty()) return emptyList()

        val digitDevices = mutableListOf<SmartDevice>()
        val letterDevices = mutableListOf<SmartDevice>()
        // Example: sorted keys "1X", "AB", "AC", "BD" give A at 1-1=0 and B at 3-1=2, since index
        // minus the digits seen so far is the position among letter devices; "#" then lands at 3,
        // and the result is AB, AC, BD, 1X.
        list.forEachIndexed { index, smartDevice ->
            smartDevice.orderName = smartDevice.orderName.first().toString()
            if (smartDevice.orderName.first() in '0'..'9') {
                digitDevices.add(smartDevice)
            } else {
                if (!sectionIndexMap.containsKey(smartDevice.orderName.first().toString())) {
                    sectionIndexMap[smartDevice.orderName.first().toString()] = index - digitDevices.size
                }
                letterDevices.add(smartDevice)
            }
        }

        if (digitDevices.isNotEmpty()) {
            // Digit devices are appended after all letter devices, so their section starts at the
            // letter count.
            sectionIndexMap["#"] = letterDevices.size
        }
        sectionIndexMap.forEach { (key, value) ->
            sectionIndexes[value] = key
        }

        // The returned list has the same size as the input, which filterDevices needs for the
        // gateway label position.
        letterDevices.addAll(digitDevices)
        return letterDevices
    }

    /**
     * Locks on the fragment so two filter runs cannot interleave while sectionIndexes and the
     * adapter list are rebuilt.
     */
    @Synchronized
    fun filterDevices(list: List<SmartDevice>) {
        // The map returns the same device objects, so orderName is overwritten on the loaded
        // entities themselves; a blank or null alias falls back to the local id.
        val allDevices = list.filterNot { it.isDelete }.map { device ->
            val alias = device.alias.takeIf { !it.isNullOrBlank() } ?: device.localId.toString()

            device.orderName = alias
                .map { ch ->
                    if (ch in '\u4E00'..'\u9FA5') {
                        val py = try {
                            // A cache hit skips the lookup; a character with no pinyin reading
                            // yields "#", which is cached too. An exception also gives "#" but
                            // leaves the cache unchanged.
                            initialCache[ch] ?: (PinyinHelper.toHanyuPinyinStringArray(ch, pinyinFormat).firstOrNull()?.firstOrNull()?.toString() ?: "#")
                                .also { initialCache[ch] = it }
                        } catch (e: Exception) {
                            "#"
                        }
                        // Upper-cased so pinyin letters match the A to Z keys and the upper-cased
                        // search query.
                        py.uppercase(Locale.ROOT)
                    } else if (ch in '0'..'9' || ch in 'A'..'Z') {
                        ch
                    } else if (ch in 'a'..'z') {
                        ch.uppercaseChar()
                    } else {
                        '#'
                    }
                }
                .joinToString("")

            device
        }

        // An empty query matches every device, since any string contains the empty string.
        val filteredDevices = allDevices.filter {
            val name = it.alias.ifBlank { it.localId.toString() }
            val query = binding.searchEdit.text.toString().uppercase(Locale.ROOT)
            // A device matches when the query appears either in its sort key, so pinyin initials
            // can be searched, or in its upper-cased display name.
            it.orderName.contains(query) || name.uppercase(Locale.ROOT).contains(query)
        }.sortedWith(DeviceNameComparator())

        // groupByInitial cuts each orderName to its first character, so the keys built above only
        // serve the search match.
        mSmartDeviceAdapter.submitList(groupByInitial(filteredDevices))
        val gateways = mGatewayAdapter.currentList
        if (gateways.isNotEmpty()) {
            // filteredDevices.size is the position of the first gateway row in the ConcatAdapter,
            // since smart devices come first.
            sectionIndexes[filteredDevices.size] = StringUtils.getString(R.string.gateway)
        }

        // The index bar labels follow the insertion order of sectionIndexes: letter sections, then
        // "#", then the gateway label.
        binding.indexBar.setNavigators(ArrayList(sectionIndexes.values))
        // Schedules a redraw of the index bar, which may be requested off the main thread.
        binding.indexBar.postInvalidate()
    }

    private fun showLetterOverlay(
        fragment: SortDeviceFragment,
        text: String
    ) {
        // The overlay view and window are built once and reused for every later letter.
        if (popupWindow == null) {
            popupView = fragment.layoutInflater.inflate(R.layout.dialog_letter, null)
            // The window wraps its content and is not focusable; touches outside it are allowed to
            // dismiss it.
            popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .apply { isOutsideTouchable = true }
        }

        (popupView?.findViewById<View>(R.id.message_tv) as TextView).text = text

        // The runnable is posted to the decor view, so it runs later on the main thread after the
        // current touch event is handled.
        fragment.activity?.window?.decorView?.post(ViewActionRunnable(fragment))
    }

    override fun onDestroyData() {}


}
