/*
 * Entry screen gated by ConfirmDialog. showIfNeeded reports whether it showed the dialog: if it
 * did, confirming opens LauncherActivity and cancelling closes this screen. If it did not,
 * LauncherActivity opens at once. Each of the three paths calls finish, so this screen does not
 * stay behind LauncherActivity.
 */
package clear.huan.cun.activty;

import android.content.Intent;

import clear.huan.cun.R;
import clear.huan.cun.base.BaseActivity;
import clear.huan.cun.view.ConfirmDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        if (!ConfirmDialog.showIfNeeded(this, new ConfirmDialog.Callback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                finish();
            }
        })) {
            // 未弹出对话框时直接进入
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
