/*
 * Callback pair a dialog calls with the user's confirm or cancel choice.
 */
package dorratia.zaiuk.callback;

/**
 * 对话框确认/取消回调
 */
public interface DialogOptionCallBack {

    void onConfirm();

    void onCancel();
}
