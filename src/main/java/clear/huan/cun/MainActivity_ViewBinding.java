package clear.huan.cun;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Each call pairs a layout id with a MainActivity field and its expected view type. The quoted
   * label for clearIcon reads 'clear', after the view id.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.phoneMemory = c.c(source, R.id.phoneMemory, "field 'phoneMemory'", TextView.class);
    target.clearStart = c.c(source, R.id.clearStart, "field 'clearStart'", QMUIAlphaImageButton.class);
    target.percentSize = c.c(source, R.id.percentSize, "field 'percentSize'", TextView.class);
    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.clearIcon = c.c(source, R.id.clear, "field 'clear'", ImageView.class);
  }

  /**
   * Leaves every bound field in place, so the views stay referenced after unbind.
   */
  @Override
  public void unbind() {
  }
}
