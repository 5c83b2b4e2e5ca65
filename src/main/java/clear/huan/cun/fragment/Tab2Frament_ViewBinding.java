/*
 * Assigns Tab2Frament's topbar from the root view by id; the lookup throws if the view is missing
 * or not a QMUITopBarLayout, and unbind is a no-op.
 */
package clear.huan.cun.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import clear.huan.cun.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament_ViewBinding implements Unbinder{

    public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {

    }
}
