package app.picker;

/**
 * 提交监听器
 */
public interface OnPickerChooseListener {

    /**
     * 取消
     */
    void onCancel();

    /**
     * 是否满足提交条件
     * @return true满足，false不满足
     */
    boolean canSubmit();
}
