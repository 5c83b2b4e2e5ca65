/*
 * Binds a list of drawable resource ids to a grid of item_icon cells, one image per cell.
 */
package clear.huan.cun.adapter;

import clear.huan.cun.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 首页工具列表：每格一张图标，数据为图标资源 id。
 */
public class IconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * The list goes to the base adapter as given, and its order is the grid order.
     */
    public IconAdapter(List<Integer> iconList) {
        super(R.layout.item_icon, iconList);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer icon) {
        holder.setImageResource(R.id.iv_icon, icon);
    }
}
