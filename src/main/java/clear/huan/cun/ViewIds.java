/*
 * Collects the R.id values of the tool screens as named constants, grouped by screen, so
 * activities look views up through ViewIds instead of R.id. Each constant equals its R.id value,
 * so renaming or removing a view in a layout breaks the matching line here. iv_back and fl_banner
 * are shared: every tool screen shown here wires iv_back to finish() and hands fl_banner to
 * showBannerAd.
 */
package clear.huan.cun;

/**
 * Names of the views that the tool screens look up; each value is the R.id of that view in the
 * screen's layout.
 */
public final class ViewIds {

    // 放大镜 activity_magnifier
    public static final int magnifier_banner = R.id.magnifier_banner;
    public static final int magnifier_preview = R.id.magnifier_preview;
    public static final int magnifier_back = R.id.magnifier_back;
    public static final int magnifier_flash = R.id.magnifier_flash;
    public static final int magnifier_zoom_out = R.id.magnifier_zoom_out;
    public static final int magnifier_rotate_right = R.id.magnifier_rotate_right;
    public static final int magnifier_freeze = R.id.magnifier_freeze;
    public static final int magnifier_zoom_in = R.id.magnifier_zoom_in;
    public static final int magnifier_rotate_left = R.id.magnifier_rotate_left;

    // 天气 activity_tianqi；iv_back、fl_banner 也是其他工具页的返回按钮与广告位
    public static final int iv_back = R.id.iv_back;
    public static final int tv_main1_title = R.id.tv_main1_title;
    public static final int ib_main1_refresh = R.id.ib_main1_refresh;
    public static final int recycler_main1 = R.id.recycler_main1;
    public static final int fl_banner = R.id.fl_banner;
    public static final int cl_main1 = R.id.cl_main1;
    public static final int progress_main1 = R.id.progress_main1;
    public static final int tv_main1_1 = R.id.tv_main1_1;
    public static final int tv_main1_2 = R.id.tv_main1_2;
    public static final int tv_main1_3 = R.id.tv_main1_3;
    public static final int tv_main1_4 = R.id.tv_main1_4;
    public static final int iv_main1_bg = R.id.iv_main1_bg;

    // 分贝仪
    public static final int tv_decibel = R.id.tv_decibel;

    // 水平仪
    public static final int fl_level = R.id.fl_level;
    public static final int iv_bubble = R.id.iv_bubble;
    public static final int tv_level_x = R.id.tv_level_x;
    public static final int tv_level_y = R.id.tv_level_y;

    // 汉字转拼音
    public static final int et_hanzi = R.id.et_hanzi;
    public static final int btn_convert = R.id.btn_convert;
    /**
     * Both the target of a conversion and the source the copy button reads, so copying before any
     * conversion copies whatever it shows.
     */
    public static final int tv_pinyin = R.id.tv_pinyin;
    public static final int btn_copy = R.id.btn_copy;

    // 指南针
    public static final int iv_compass = R.id.iv_compass;
    public static final int tv_compass = R.id.tv_compass;
}
