/*
 * Converts the typed Chinese text to tone-marked pinyin with pinyin4j when the convert button is
 * pressed, and copies the shown result to the clipboard through App from the copy button. toPinyin
 * holds the conversion and uses no view state.
 */
package clear.huan.cun.activty;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import clear.huan.cun.App;
import clear.huan.cun.R;
import clear.huan.cun.ViewIds;
import clear.huan.cun.ad.AdHostBase;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：输入汉字，显示带声调的拼音，结果可复制。
 */
public final class HanToPinyinActivity extends AdHostBase {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_han_to_pinyin;
    }

    @Override
    protected void initViews() {
        findViewById(ViewIds.iv_back).setOnClickListener(view -> finish());
        findViewById(ViewIds.btn_convert).setOnClickListener(view -> {
            // Trimmed, so input of only spaces gets the prompt instead of an empty result.
            String text = ((EditText) findViewById(ViewIds.et_hanzi)).getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(activity, "请输入要转换的汉字", Toast.LENGTH_SHORT).show();
                return;
            }
            ((TextView) findViewById(ViewIds.tv_pinyin)).setText(toPinyin(text));
        });
        findViewById(ViewIds.btn_copy).setOnClickListener(view -> {
            // Copies whatever tv_pinyin currently shows, even before any conversion.
            App.getContext().copyToClipboard(((TextView) findViewById(ViewIds.tv_pinyin)).getText().toString());
            Toast.makeText(activity, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        });
        showFullScreenAd();
        showBannerAd((FrameLayout) findViewById(ViewIds.fl_banner));
    }

    /**
     * Each Chinese character becomes its first reading with tone marks, the syllables separated by
     * spaces; other characters are kept as they are. "汉字" gives "hàn zì".
     */
    public static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        // pinyin4j accepts tone marks only together with the Unicode ü, so these two settings must
        // be kept together.
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // Returns null for characters that are not Chinese, and several readings for a
                // character with more than one; only the first reading is used.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                // A space goes in before a syllable unless one is already there, so "a汉b" becomes
                // "a hàn b". Two syllables in a row share the single space left after the first
                // one.
                if (result.length() > 0 && result.charAt(result.length() - 1) != ' ') {
                    result.append(' ');
                }
                result.append(readings[0]).append(' ');
            } else {
                result.append(c);
            }
        }
        // trim removes the space left after the last syllable.
        return result.toString().trim();
    }
}
