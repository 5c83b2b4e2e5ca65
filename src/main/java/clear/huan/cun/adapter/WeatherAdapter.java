/*
 * Binds a list of WeatherModel entries to item_weather rows, showing each entry's time, icon and
 * temperature with a degree sign. The adapter keeps the caller's list instead of a copy, so the
 * caller changes the rows by editing that list and notifying the adapter.
 */
package clear.huan.cun.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clear.huan.cun.R;
import clear.huan.cun.entity.WeatherModel;

import java.util.LinkedList;

/**
 * 逐小时天气，一列一条：时间、图标、温度。第一条是 "NOW"。
 */
public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.Holder> {

    private final LinkedList<WeatherModel> data;

    public WeatherAdapter(LinkedList<WeatherModel> data) {
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // rows itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WeatherModel model = data.get(position);
        holder.time.setText(model.getTime());
        holder.icon.setImageResource(model.getIcon());
        // The temperature is a String with "°" appended, so 23 shows as "23°".
        holder.temperature.setText(model.getTemperature() + "°");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the three views once per row, so binding does no lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView time;
        final ImageView icon;
        final TextView temperature;

        Holder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_item_time);
            icon = itemView.findViewById(R.id.iv_item_icon);
            temperature = itemView.findViewById(R.id.tv_item_temperature);
        }
    }
}
