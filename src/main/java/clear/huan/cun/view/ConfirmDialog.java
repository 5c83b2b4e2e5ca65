/*
 * Shows the user agreement and privacy dialog until the user agrees, then stores "1" under
 * privacy_agreed in the app_config preferences. The return value tells the caller whether to wait
 * for a Callback.
 */
package clear.huan.cun.view;

import android.app.Activity;

import clear.huan.cun.util.SpUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * 首次启动的用户协议与隐私政策确认弹窗。同意后记下，以后启动不再弹出。
 */
public class ConfirmDialog {

    private static final String KEY_AGREED = "privacy_agreed";

    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    /**
     * Returns false, showing nothing, once the user has agreed; otherwise shows the dialog and
     * returns true.
     */
    public static boolean showIfNeeded(Activity activity, Callback callback) {
        SpUtils spUtils = new SpUtils(activity, "app_config");
        if ("1".equals(spUtils.getValue(KEY_AGREED, ""))) {
            return false;
        }
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setTitle("用户协议与隐私政策");
        builder.setMessage("欢迎使用！在使用前请仔细阅读《用户协议》和《隐私政策》，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述协议。");
        // Neither back nor a touch outside closes it, so one of the two buttons is the only way
        // out, and a callback follows either way.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // Declining stores nothing, so the dialog shows again on the next call.
        builder.addAction("不同意", (dialog, index) -> {
            dialog.dismiss();
            callback.onCancel();
        });
        builder.addAction("同意", (dialog, index) -> {
            spUtils.putValue(KEY_AGREED, "1");
            dialog.dismiss();
            callback.onConfirm();
        });
        builder.show();
        return true;
    }
}
