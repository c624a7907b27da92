/*
 * Keeps at most one RadioButton checked across any depth of nested layouts. Every RadioButton
 * inside a view passed to addView gets an id and the shared buttonListener. A user check goes
 * through check, which sets every button's state by id and then tells the group listener. The
 * updating flag blocks the re-entry that setting isChecked inside check would otherwise cause.
 */
package com.fentenia.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * A RadioGroup whose buttons may sit in nested rows: at most one RadioButton anywhere inside is
 * checked, and [OnCheckedChangeListener] hears which one.
 */
class MultiLineRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: MultiLineRadioGroup, checkedId: Int)
    }

    var checkedRadioButtonId = View.NO_ID
        private set
    private var listener: OnCheckedChangeListener? = null
    /**
     * True while check rewrites button states, so buttonListener ignores the changes check itself
     * makes.
     */
    private var updating = false

    private val buttonListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (isChecked && !updating) check(button.id)
    }

    init {
        orientation = VERTICAL
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun check(id: Int) {
        // Checking the id that is already checked does nothing, so the listener is not told twice.
        if (id == checkedRadioButtonId) return
        updating = true
        // Walks the whole tree at call time, so every button present now is set, including ones
        // not hooked by addView.
        forEachRadioButton(this) { it.isChecked = it.id == id }
        updating = false
        checkedRadioButtonId = id
        listener?.onCheckedChanged(this, id)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // Only buttons inside the child at the moment it is added get the id and listener. Buttons
        // added later to a nested layout are not hooked here.
        forEachRadioButton(child) {
            // check matches buttons by id, so a button without one gets a generated id. Otherwise
            // it would share NO_ID with the others.
            if (it.id == View.NO_ID) it.id = View.generateViewId()
            it.setOnCheckedChangeListener(buttonListener)
            // A button that is already checked when added takes over the selection. If several
            // arrive checked, the last one visited wins.
            if (it.isChecked) check(it.id)
        }
    }

    private fun forEachRadioButton(view: View, action: (RadioButton) -> Unit) {
        if (view is RadioButton) {
            action(view)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) forEachRadioButton(view.getChildAt(i), action)
        }
    }
}
