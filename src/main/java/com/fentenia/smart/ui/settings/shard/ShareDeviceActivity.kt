/*
 * Shows the user's saved devices and gateways so they can pick some and share them with another
 * account, given as an email address or mobile number. initData reads non-deleted devices from the
 * object store and builds an uppercase sort key from each name. It groups the devices by first
 * character, with digit-led names last, and fills two adapters that are joined in one
 * ConcatAdapter. letterIndexes maps adapter positions to section labels and drives both the index
 * bar and the scroll target when a letter is picked. refreshSelectAll keeps the select-all
 * checkbox in step with both adapters, and the share button checks its input before calling the
 * view model.
 */
package com.fentenia.smart.ui.settings.shard

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.boxstore.BoxStoreHolder
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.entity.ShareDevice
import com.fentenia.smart.data.entity.ShareDevices
import com.fentenia.smart.data.entity.ShareGateway
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.databinding.ActivityShareDeviceBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.widget.IndexBar
import decoration.SectionDecoration as LetterIndexDecoration
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat as PinyinFormat
import net.sourceforge.pinyin4j.PinyinHelper as PinyinConverter
import app.share.ShareDeviceAdapter
import app.export.DeviceNameComparator
import java.util.Locale
import ext.clickNoRepeat

class ShareDeviceActivity : BaseActivity<ShardDeviceViewModel, ActivityShareDeviceBinding>() {
    lateinit var mShardDeviceAdapter: ShareDeviceAdapter<ShareDevice>
    lateinit var mShardGatewayAdapter: ShareDeviceAdapter<ShareGateway>
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    var popupWindow: PopupWindow? = null
    private var popupView: View? = null
    /**
     * Keys are adapter positions where a section starts and values are its label, kept in
     * insertion order; LetterIndexDecoration is given this same map instance, which initData
     * clears and refills.
     */
    private var letterIndexes: MutableMap<Int, String> = LinkedHashMap()
    /**
     * One format object is reused for every Hanzi lookup in initData.
     */
    private val pinyinFormat = PinyinFormat()
    override fun initView(savedInstanceState: Bundle?) {
        binding.backBt.clickNoRepeat {
            finish()
        }
        binding.linkTv.clickNoRepeat {
            val clipboard =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the download URL string resource as plain text under a fixed clip label, then
            // confirms with a toast and a 100 ms vibration.
            val clip: ClipData = ClipData.newPlainText("\u4e0b\u8f7d\u94fe\u63a5", getString(R.string.download_url))
            clipboard.setPrimaryClip(clip)
            ToastUtils.showShort(R.string.link_copied)
            VibrateUtils.vibrate(100L)
        }
        binding.shardBt.clickNoRepeat {
            val account = binding.accountEdit.text.toString()
            // The account is accepted if it matches the email pattern or is a mobile number.
            if (!RegexUtils.isMatch("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account)
                &&!RegexUtils.isMobileSimple(account)) {
                ToastUtils.showShort(R.string.account_invalid)
                return@clickNoRepeat
            }
            // Built from whatever is currently selected in each adapter.
            val shareDevices = ShareDevices(account, mShardDeviceAdapter.selectedDevices, mShardGatewayAdapter.selectedDevices)
            if (shareDevices.bleDevices.isEmpty() && shareDevices.gatewayDevices.isEmpty()) {
                ToastUtils.showShort(R.string.no_device_selected)
                return@clickNoRepeat
            }
            // When any gateway is selected, at least one selected BLE device must have one of the
            // listed types; otherwise the share tip shows and nothing is sent.
            if (shareDevices.gatewayDevices.isEmpty() == false) {
                if (shareDevices.bleDevices.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.share_tips))
                    return@clickNoRepeat
                }
                if (shareDevices.bleDevices.none { it.deviceType == "F51F" || it.deviceType == "F521" || it.deviceType == "F523" ||it.deviceType == "F525" || it.deviceType == "F526" }) {
                    ToastUtils.showShort(getString(R.string.share_tips))
                    return@clickNoRepeat
                }
            }
            // A new LiveData is created for each tap and observed with this activity as the
            // lifecycle owner, so whatever Boolean the view model posts becomes a success or
            // failure toast.
            viewModel.share(shareDevices, MutableLiveData<Boolean>().apply {
                observe(this@ShareDeviceActivity) { ToastUtils.showShort(if (it) R.string.share_succeeded else R.string.share_failed) }
            })
        }
        binding.indexBar.setOnTouchingLetterChangedListener(object :
            IndexBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(letter: String) {
                showLetterPopup(this@ShareDeviceActivity, letter)
            }

            override fun onTouchEnded(letter: String) {
                popupWindow?.dismiss()
            }

            override fun onLetterSelected(letter: String) {
                showLetterPopup(this@ShareDeviceActivity, letter)
                // 滚动到指定位置
                for (key in letterIndexes.keys) {
                    if (letterIndexes[key] == letter) {
                        mLinearLayoutManager.scrollToPositionWithOffset(key, 0)
                        break
                    }
                }
            }
        })
        binding.recyclerView.let {
            mLinearLayoutManager = LinearLayoutManager(it.context)
            it.layoutManager = mLinearLayoutManager
            val decoration = LetterIndexDecoration(it.context, letterIndexes)
                    it.addItemDecoration(decoration)

        }
    }

    override fun initData() {
        binding.recyclerView.let {
            mShardDeviceAdapter =
                ShareDeviceAdapter { this@ShareDeviceActivity.refreshSelectAll() }
            mShardGatewayAdapter =
                ShareDeviceAdapter { this@ShareDeviceActivity.refreshSelectAll() }
            it.adapter = ConcatAdapter(mShardDeviceAdapter, mShardGatewayAdapter)
            it.itemAnimator = null
        }

        // 设备列表
        val devices = BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).all.filter { !it.isDelete }
        val builder = StringBuilder()
        for (device in devices) {
            if (device.isDelete) continue
            val alias = device.alias
            // A blank alias falls back to the device's localId as text.
            val name = if (alias.isNotBlank()) alias else device.localId.toString()
            // 生成排序名：汉字取拼音首字母，小写字母转大写，其他字符记为#
            builder.clear()
            // Each character maps to one output character: for example "ab-3" becomes "AB#3".
            for (char in name) {
                builder.append(
                    when (char) {
                        in '\u4e00'..'\u9fa5' -> {
                            // If the converter throws, returns null or an empty array, or its
                            // first reading is empty, the character becomes "#".
                            val letter = try {
                                PinyinConverter.toHanyuPinyinStringArray(char, pinyinFormat)
                                    .takeIf { it.firstOrNull()?.firstOrNull() != null }
                                    ?.firstOrNull()?.firstOrNull()?.toString() ?: "#"
                            } catch (e: Exception) {
                                "#"
                            }
                            letter.uppercase(Locale.ROOT)
                        }
                        in '0'..'9', in 'A'..'Z' -> char
                        in 'a'..'z' -> char.uppercaseChar()
                        else -> "#"
                    }
                )
            }
            device.orderName = builder.toString()
        }

        val sortedDevices = devices.sortedWith(DeviceNameComparator())
        letterIndexes.clear()
        val letterMap = LinkedHashMap<String, Int>()
        val deviceList: List<SmartDevice> = if (sortedDevices.isEmpty()) {
            emptyList()
        } else {
            val digitDevices = ArrayList<SmartDevice>()
            val letterDevices = ArrayList<SmartDevice>()
            // Each device's orderName is cut down to its first character. Example: sorted keys A,
            // 3, B at indexes 0, 1, 2 give A at 0 and B at 2 minus 1 digit device, which is 1.
            sortedDevices.forEachIndexed { index, device ->
                // 按首字符分组，数字开头的设备放到最后的#组
                device.orderName.first { char ->
                    device.orderName = char.toString()
                    // Digit-led devices are held back and appended after all letter devices.
                    if (char in '0'..'9') {
                        digitDevices.add(device)
                    } else {
                        if (!letterMap.containsKey(char.toString())) {
                            // Subtracting the digit devices seen so far turns the sorted index
                            // into a position in letterDevices; only the first device of each
                            // letter records a position.
                            letterMap[char.toString()] = index - digitDevices.size
                        }
                        letterDevices.add(device)
                    }
                }
            }
            if (digitDevices.isNotEmpty()) {
                // "#" starts right after the last letter device, where the digit group is
                // appended; in the example above it is 2.
                letterMap["#"] = letterDevices.size
            }
            // Positions become the keys of letterIndexes, giving {0=A, 1=B, 2=#} in the example.
            for ((letter, position) in letterMap) {
                letterIndexes[position] = letter
            }
            letterDevices.addAll(digitDevices)
            letterDevices
        }
        for (device in deviceList) {
            mShardDeviceAdapter.addDevice(ShareDevice(device.mac, device.alias, device.deviceType ?: ""))
        }
        // The gateway adapter follows the device adapter, so its rows start at deviceList.size;
        // that header is added whenever any gateway exists, even if none passes the type filter.
        val gatewayList = BoxStoreHolder.boxStore.boxFor(GatewayDevice::class.java).all
        if (gatewayList.isNotEmpty()) {
            letterIndexes[deviceList.size] = StringUtils.getString(R.string.gateway)

            // Only gateways of these three types are offered for sharing.
            val supportedGateways = gatewayList.filter {
                it.deviceType == "87A0" || it.deviceType == "F520" || it.deviceType == "F522"
            }
            for (device in supportedGateways) {
                mShardGatewayAdapter.addDevice(ShareGateway(device.bleMac, device.alias))
            }
        }
        // The index bar shows the section labels in insertion order, which is adapter order.
        binding.indexBar.setNavigators(ArrayList(letterIndexes.values))
        binding.indexBar.postInvalidate()
        // Runs once after loading, so the checkbox state and listener match the freshly filled
        // adapters.
        refreshSelectAll()
    }

    override fun createObserver() {
    }

    companion object {
        private const val DEFAULT_POSITION = 0
        fun showLetterPopup(activity: ShareDeviceActivity, letter: String) {
            // The popup and its view are created on first use and reused afterwards; only the text
            // changes on later calls.
            if (activity.popupWindow == null) {
                activity.popupView = activity.layoutInflater.inflate(R.layout.dialog_letter, null)

                activity.popupWindow = PopupWindow(
                    activity.popupView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, false
                ).apply {
                    isOutsideTouchable = true
                }
            }
            (activity.popupView?.findViewById<View>(com.fentenia.smart.google.R.id.message_tv) as TextView).text = letter

            // Showing is posted to the decor view's queue and centred over the content view rather
            // than done inline.
            activity.window.decorView.post { activity.popupWindow?.showAtLocation(activity.window.decorView.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0) }
        }
    }

    private fun refreshSelectAll() {
        with(binding.checkAllCb) {
            // The listener is detached first so setting isChecked below does not clear and refill
            // the selections.
            setOnCheckedChangeListener(null)
            // Checked only when both adapters have every item selected; for example, 2 of 3
            // devices selected leaves it unchecked, and two empty adapters count as all selected.
            binding.checkAllCb.isChecked =
                mShardDeviceAdapter.selectedDevices.size == mShardDeviceAdapter.itemCount &&
                    mShardGatewayAdapter.selectedDevices.size == mShardGatewayAdapter.itemCount
            // A user toggle clears both selections and, when checked, refills them with every
            // item, then redraws each adapter.
            binding.checkAllCb.setOnCheckedChangeListener { _, isChecked ->
                mShardDeviceAdapter.selectedDevices.apply {
                    clear()
                    if (isChecked) addAll(mShardDeviceAdapter.mShareDevices)
                }.also { mShardDeviceAdapter.notifyDataSetChanged() }
                mShardGatewayAdapter.selectedDevices.apply {
                    clear()
                    if (isChecked) addAll(mShardGatewayAdapter.mShareDevices)
                }.also { mShardGatewayAdapter.notifyDataSetChanged() }
            }
        }
    }


}
