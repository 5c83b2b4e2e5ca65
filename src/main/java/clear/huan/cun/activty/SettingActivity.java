/*
 * Shows a full-screen ad on open and routes taps on feedback, back, user agreement and privacy
 * policy, playing a video ad before each.
 */
package clear.huan.cun.activty;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import clear.huan.cun.R;
import clear.huan.cun.ad.AdHostBase;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class SettingActivity extends AdHostBase {

    @BindView(R.id.back)
    QMUIAlphaImageButton back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        showFullScreenAd();
    }

    @OnClick({R.id.feedback, R.id.back, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        // The video ad is requested before any of the four buttons acts, back included.
        showVideoAd();
        switch (view.getId()) {
            case R.id.feedback:
                Intent intent = new Intent(activity, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.policy:
                // Type 1 falls to PrivacyActivity's default branch, the user agreement; type 0 is
                // the privacy policy.
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(activity, 0);
                break;
        }

    }


}
