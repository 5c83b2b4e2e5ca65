/*
 * Custom dislike dialog for banner ads. It flattens the ad's filter words into one list and shows
 * each word as a centred text row. A tap dismisses the dialog and passes the chosen word to the
 * listener that AdManager sets, which clears the banner. The layout and the list view id reach the
 * SDK base class through getLayoutId and getTTDislikeListViewIds.
 */
package clear.huan.cun.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import clear.huan.cun.R;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    /**
     * Null until setFilterListener is called; until then a tap only dismisses the dialog.
     */
    private OnFilterSelectedListener filterListener;

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterWord filterWord);
    }

    public interface DialogListener {
    }

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // Flattened once here so the adapter can index a plain list; dislikeInfo must not be null.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Works depth-first: a word with second options is replaced by its leaf options in order, so
     * [A, B{B1, B2}, C] gives [A, B1, B2, C]; a null list gives an empty one.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> list) {
        List<FilterWord> result = new ArrayList<>();
        if (list != null) {
            for (FilterWord filterWord : list) {
                if (filterWord.hasSecondOptions()) {
                    result.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    result.add(filterWord);
                }
            }
        }
        return result;
    }

    public void setFilterListener(OnFilterSelectedListener listener) {
        filterListener = listener;
    }

    public void setDialogListener(DialogListener listener) {}

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TTDislikeListView lv = findViewById(R.id.lv_dislike_custom);
        lv.setAdapter(new FilterAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes on every tap, whether or not a listener is set.
                DislikeDialog.this.dismiss();
                if (filterListener != null) {
                    FilterWord filterWord = null;
                    // A failed lookup or cast is swallowed, and the listener then receives null.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable tr) {
                    }

                    filterListener.onFilterSelected(filterWord);
                }
            }
        });
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() { return null; }

    @Override
    public int[] getTTDislikeListViewIds() { return new int[]{R.id.lv_dislike_custom}; }

    @SuppressWarnings("all")
    class FilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (filterWords== null)
                return 0;
            return filterWords.size();
        }

        @Override
        public Object getItem(int i) {
            if (filterWords == null)
                return null;
            return filterWords.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FilterWord filterWord = (FilterWord) getItem(i);
            // A new TextView is built for every row, and the recycled view argument is ignored.
            TextView tv = new TextView(getContext());
            // setPadding takes pixels, so every side gets 40 pixels of padding.
            int padding = 40;
            tv.setPadding(padding, padding, padding, padding);
            // 0xFF000000 is opaque black in ARGB.
            tv.setTextColor(0xFF000000);
            tv.setGravity(Gravity.CENTER);
            tv.setText(filterWord.getName());
            return tv;
        }
    }
}
