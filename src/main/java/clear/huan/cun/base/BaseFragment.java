/*
 * Abstract base for QMUIFragment pages. onCreateView inflates the subclass layout, binds
 * ButterKnife fields to that root, and then calls initData before initViews, so whatever initData
 * prepares is ready while the views are set up. onDestroy cancels and clears its two dialog
 * fields.
 */
package clear.huan.cun.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    @Override
    protected View onCreateView() {
        // With a null parent, the XML root's layout params are not resolved against a container at
        // inflation time.
        View root = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        initData();
        initViews();
        return root;
    }

    /**
     * 获取view布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化view
     */
    protected abstract void initViews();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }
}
