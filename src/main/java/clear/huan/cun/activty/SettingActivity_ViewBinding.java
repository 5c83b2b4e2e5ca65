/*
 * Binds the settings screen to its activity. The constructor finds the back, feedback, policy and
 * layoutPrivacy views in source and keeps only back on the target, as a QMUIAlphaImageButton.
 * Clicks on all four go to target.viewClick with the clicked view. Utils.findRequiredView throws
 * when an id is missing, so a layout without one of these views fails during binding rather than
 * later. DebouncingOnClickListener ignores repeated clicks that come in quick succession.
 */
package clear.huan.cun.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import clear.huan.cun.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'viewClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // The one view variable is reused for each lookup, because the remaining three views need
        // only a listener and no field.
        view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
