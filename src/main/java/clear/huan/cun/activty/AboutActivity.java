/*
 * Shows the app name, the company name and the installed version on the about screen, with a back
 * button that finishes it.
 */
package clear.huan.cun.activty;

import android.content.pm.PackageManager;
import android.widget.TextView;

import clear.huan.cun.R;
import clear.huan.cun.base.BaseActivity;

/**
 * 关于我们：应用名、版本号、公司名。
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_about_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_about_company)).setText(R.string.companyname);
        // If the package lookup fails the version stays empty and the label reads just "版本 ".
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + version);
    }
}
