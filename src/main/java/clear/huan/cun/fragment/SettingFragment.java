/*
 * Settings tab page on BaseFragment that titles its top bar and routes taps on four rows. Feedback
 * and about build an Intent that is started at the end. The two privacy rows call
 * PrivacyActivity.start directly and leave the intent null.
 */
package clear.huan.cun.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import clear.huan.cun.R;
import clear.huan.cun.activty.AboutActivity;
import clear.huan.cun.activty.FeedbackActivity;
import clear.huan.cun.activty.PrivacyActivity;
import clear.huan.cun.base.BaseFragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");

    }

    /**
     * The binding class attaches this handler to exactly these four ids: a tap on policy passes 1
     * to PrivacyActivity.start, while a tap on layoutPrivacy passes 0.
     */
    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.layoutAbout})
    public void viewClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                break;

            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;

            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;

            case R.id.layoutAbout:
                intent = new Intent(getActivity(), AboutActivity.class);
                break;
        }
        // The null check skips a second start for the two privacy rows, which have already
        // launched their screen.
        if (null != intent) {
            startActivity(intent);
        }
    }
}
