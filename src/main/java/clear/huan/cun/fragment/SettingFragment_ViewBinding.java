/*
 * Wires SettingFragment. It assigns topBar from the root view and attaches a
 * DebouncingOnClickListener to each of the four rows, all forwarding to viewClick, which switches
 * on the view id. Every lookup throws if its id is missing from the layout. unbind is empty, so
 * the listeners and the field stay attached.
 */
package clear.huan.cun.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import clear.huan.cun.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {

    @Override
    public void unbind() {

    }

    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'",
                QMUITopBarLayout.class);
         // ButterKnife's debouncing listener drops taps that arrive before the previous click's
         // re-enable post has run, across all its listeners, so a quick double tap on any row
         // starts one screen.
         Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
         Utils.findRequiredView(source, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
         Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
         Utils.findRequiredView(source, R.id.layoutAbout, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }
}
