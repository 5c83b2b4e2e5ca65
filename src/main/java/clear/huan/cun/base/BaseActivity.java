/*
 * Abstract base for QMUIActivity screens. onCreate plays the entry animation, inflates the layout
 * id a subclass supplies, binds ButterKnife fields and only then calls initViews, so bound views
 * are ready there. Two tip-dialog slots are kept. The timed slot is shared by the fail, info and
 * warning tips; each closes the previous timed tip and schedules its own close one second later.
 * The message slot holds a loading tip. onDestroy cancels both slots, and finish plays the back
 * animation.
 */
package clear.huan.cun.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import clear.huan.cun.R;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * Both fields point at this activity, but only from onCreate on; before that they are null.
     */
    protected Context context;
    protected Activity activity;
    /**
     * Only the most recent auto-dismiss tip is referenced here, so the previous one must be closed
     * before this field is overwritten.
     */
    private QMUITipDialog timedDialog;
    private QMUITipDialog messageDialog;

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initViews();


    /**
     * 消除显示的dialog
     */
    private void dismissTimedDialog() {
        // The isShowing check lets a delayed close run without effect when the tip is already
        // gone.
        if (timedDialog != null) {
            if (timedDialog.isShowing()) {
                timedDialog.dismiss();
            }
        }
    }

    /**
     * The message tip never closes on its own; only this method, the next message tip or onDestroy
     * closes it.
     */
    public void dismissMessageDialog() {
        // Unlike the timed slot there is no isShowing check, and the field keeps the closed dialog
        // until the next message tip replaces it.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }

    /**
     * 显示AutoDismissTip
     *
     * @param view layout
     * @param tip  提示内容
     */
    public void showAutoDismissTip(View view, String tip) {
        // The delayed close reads timedDialog when it fires, so it closes whichever timed tip is
        // current then: a tip shown at 0 ms and another at 600 ms both disappear at 1000 ms.
        dismissTimedDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        timedDialog = builder.create();
        timedDialog.show();
        // The view serves only as a handler for the UI thread; the close runs 1000 ms later on
        // that thread.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTimedDialog();
            }
        }, 1000);
    }

    /**
     * 显示MessageTip
     *
     * @param tip 提示内容
     */
    public void showMessageTip(String tip) {
        dismissMessageDialog();
        messageDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        messageDialog = builder.create();
        messageDialog.show();

    }

    /**
     * 显示Autodismipinfo
     */
    public void showAutoDismissInfo(View view, String tip) {

        dismissTimedDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        timedDialog = builder.create();
        timedDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTimedDialog();
            }
        }, 1000);
    }

    /**
     * 显示AutoDismissWarming
     */
    public void showAutoDismissWarning(View view, String message) {
        dismissTimedDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(message);
        timedDialog = builder.create();
        timedDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTimedDialog();
            }
        }, 1000);
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the back animation replaces the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // Pairs with the back animation in finish.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(getLayoutId());
        // Must follow setContentView, since ButterKnife finds views in the inflated layout, and
        // precede initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both slots are cancelled and cleared so no tip window outlives the activity.
        if (timedDialog != null) {
            timedDialog.cancel();
            timedDialog = null;
        }
        if (messageDialog != null) {
            messageDialog.cancel();
            messageDialog = null;
        }

    }
}
