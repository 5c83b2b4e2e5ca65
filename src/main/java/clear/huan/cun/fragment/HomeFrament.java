/*
 * Home tab page on AdFragment. It supplies its layout, binds a top bar and a RecyclerView, and
 * sets the bar title in initViews. The list is bound but not configured here, and both close
 * callbacks are empty overrides.
 */
package clear.huan.cun.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import clear.huan.cun.R;
import clear.huan.cun.ad.AdFragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament extends AdFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("首页");
    }

    @Override
    protected void onDialogAdClosed() {

    }

    @Override
    protected void onAdClosed() {

    }


}
