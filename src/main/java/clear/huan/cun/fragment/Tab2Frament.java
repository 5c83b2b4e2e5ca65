/*
 * Tab page on AdFragment that supplies its layout, binds the top bar and titles it in initViews;
 * its two close callbacks are empty overrides.
 */
package clear.huan.cun.fragment;

import butterknife.BindView;

import clear.huan.cun.R;
import clear.huan.cun.ad.AdFragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament extends AdFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("明星");
    }

    @Override
    protected void onDialogAdClosed() {

    }

    @Override
    protected void onAdClosed() {

    }
}
