/*
 * Shows a centered popup whose agreement text has its last 《…》 part colored and clickable, opening
 * PrivacyActivity, with cancel and agree buttons below it. onCreate builds the styled text and
 * wires both buttons. Each button reports the choice to the optional listener (false for cancel,
 * true for agree) and then dismisses the popup.
 */
package com.fentenia.smart.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.settings.privacy.PrivacyActivity
import com.lxj.xpopup.core.CenterPopupView
import ext.startActivity

/**
 * mOnSelectListener may be null; the buttons then only dismiss the popup.
 */
@SuppressLint("ViewConstructor")
class AgreementsDialog(
    context: Context,
    val mOnSelectListener: OnSelectListener?
) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_agreement
    }

    override fun getMaxWidth(): Int {
        // Caps the dialog at 80% of the width returned by ScreenUtils.getScreenWidth().
        return (0.8 * ScreenUtils.getScreenWidth()).toInt()
    }

    override fun onCreate() {
        val agreementTv = findViewById<TextView>(R.id.agreement_tv)
        val cancelButton = findViewById<Button>(R.id.cancel_bt)
        val agreeButton = findViewById<Button>(R.id.agree_bt)
        val agreement = StringUtils.getString(R.string.agreement)
        val spannable = SpannableStringBuilder(agreement)
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Span 클릭 시 동작
                val activity = context as? Activity
                // The safe cast yields null when the popup was built with a non-Activity context,
                // and the tap then does nothing.
                activity?.startActivity<PrivacyActivity>()
            }
        }
        // Both indices use lastIndexOf, so only the last bracketed title is linked, and the string
        // must contain 《 before 》. Adding 1 keeps the closing bracket inside the span: with 《 at
        // 10 and 》 at 17, the span covers 10 up to 18.
        val start = agreement.lastIndexOf("《")
        val end = agreement.lastIndexOf("》") + 1

        // Clickable Span 적용
        spannable.setSpan(clickSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // 컬러 변경
        spannable.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.deepskyblue)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // TextView에 적용
        agreementTv.text = spannable
        // LinkMovementMethod routes touches to the ClickableSpan; without it onClick is never
        // called.
        agreementTv.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the tint drawn over the link while it is pressed.
        agreementTv.highlightColor = ColorUtils.getColor(R.color.transparency)

        cancelButton.setOnClickListener {
            mOnSelectListener?.onSelect(false)
            dismiss()
        }
        agreeButton.setOnClickListener {
            mOnSelectListener?.onSelect(true)
            dismiss()
        }
    }


    interface OnSelectListener {
        fun onSelect(agree: Boolean)
    }


    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
