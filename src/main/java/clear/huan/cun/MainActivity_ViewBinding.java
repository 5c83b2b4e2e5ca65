/*
 * Binds MainActivity's view fields: the constructor looks up each id in the given root view with
 * findRequiredViewAsType and assigns the typed view to the matching field. Binding fails if a view
 * is missing or of another type.
 */
package clear.huan.cun;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.phoneMemory = Utils.findRequiredViewAsType(source, R.id.phoneMemory, "field 'phoneMemory'", TextView.class);
    target.clearStart = Utils.findRequiredViewAsType(source, R.id.clearStart, "field 'clearStart'", QMUIAlphaImageButton.class);
    target.percentSize = Utils.findRequiredViewAsType(source, R.id.percentSize, "field 'percentSize'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The id and the quoted name are both clear while the field is clearIcon; the quoted text only
    // appears in the failure message.
    target.clearIcon = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
  }

  /**
   * Does nothing, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
