/** Stand-in for XPopup (com.lxj.xpopup): not served from Maven Central. A confirm popup with a text field. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {

    public CharSequence inputContent;
    public OnInputConfirmListener inputConfirmListener;
    private final EditText editText;

    public InputConfirmPopupView(Context context, int bindLayoutId) {
        super(context, bindLayoutId);
        editText = new EditText(context);
        box.addView(editText, 2);
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    protected void onConfirmClicked() {
        if (inputConfirmListener != null) inputConfirmListener.onConfirm(editText.getText().toString());
    }

    @Override
    public BasePopupView show() {
        editText.setHint(hint);
        if (inputContent != null && editText.getText().length() == 0) {
            editText.setText(inputContent);
            editText.setSelection(inputContent.length());
        }
        return super.show();
    }
}
