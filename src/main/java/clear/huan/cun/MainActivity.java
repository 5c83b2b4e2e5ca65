/*
 * Screen that shows external-storage usage, a two-column grid of six feature icons, a torch toggle
 * and a settings button in the top bar, and a clean button that plays a timed sequence of dialogs.
 * Taps on the clean button, the torch button and the grid items all call showVideoAd. A grid tap
 * only records its position in selectedItem, and the feature screen opens later from onAdClosed.
 * The clean dialogs run as runnables posted to one shared handler, whose queue is emptied in
 * onDestroy.
 */
package clear.huan.cun;

import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import clear.huan.cun.activty.CompassActivity;
import clear.huan.cun.activty.FenBeiActivity;
import clear.huan.cun.activty.GradienterActivity;
import clear.huan.cun.activty.HanToPinyinActivity;
import clear.huan.cun.activty.MagnifierActivity;
import clear.huan.cun.activty.SettingActivity;
import clear.huan.cun.activty.TianqiActivity;
import clear.huan.cun.ad.AdConfig;
import clear.huan.cun.ad.AdHostBase;
import clear.huan.cun.ad.AdManager;
import clear.huan.cun.adapter.IconAdapter;
import clear.huan.cun.decoration.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 清理垃圾
 */
public class MainActivity extends AdHostBase {

    /**
     * The view fields are package-private so MainActivity_ViewBinding can assign them; they are
     * set only once that binding has run.
     */
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.phoneMemory)
    TextView phoneMemory;
    @BindView(R.id.clearStart)
    QMUIAlphaImageButton clearStart;
    @BindView(R.id.percentSize)
    TextView percentSize;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Bound from the view id clear, it holds the cleaning image that the clean flow shows and
     * hides.
     */
    @BindView(R.id.clear)
    ImageView clearIcon;

    private IconAdapter adapter;
    /**
     * Fetched again on every toggleTorch call, so it stays null until the first torch tap.
     */
    private CameraManager cameraManager;
    /**
     * Tracks the torch state this screen last set; it starts false whatever the real torch state
     * is.
     */
    private boolean torchOn = false;
    /**
     * The first clean tap gets the 3-second cleaned dialog, and every later tap gets the 2-second
     * healthy one.
     */
    private boolean isFirstClick = true;

    /**
     * One handler carries both dialog runnables, which lets onDestroy cancel them together.
     */
    private Handler handler = new Handler();

    // 点击选中的item position
    private int selectedItem = -1;

    /**
     * Fires 3 s after the first clean tap: it hides the cleaning image and asks whether to
     * continue. Choosing 确定 shows the image again and queues healthyRunnable 2 s later, while 取消
     * ends the chain.
     */
    private Runnable cleanRunnable = new Runnable() {
        @Override
        public void run() {
            clearIcon.setVisibility(View.GONE);
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示信息：")
                    .setMessage("手机垃圾已清理，需要继续优化吗？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog qmuiDialog, int index) {
                            qmuiDialog.dismiss();
                        }
                    })
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            clearIcon.setVisibility(View.VISIBLE);
                            handler.postDelayed(healthyRunnable, 2000);
                        }
                    })
                    .show();
        }
    };

    /**
     * Final step of both clean paths: it hides the cleaning image and shows a single-button dialog
     * saying nothing more needs cleaning.
     */
    private Runnable healthyRunnable = new Runnable() {
        @Override
        public void run() {
            clearIcon.setVisibility(View.GONE);
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示信息：")
                    .setMessage("手机很健康，无需再清理")
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }).
                    show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        initTopBar();
        // 显示存储空间使用情况
        getFreeMemory();
        // 图标列表
        initRecycler();
        // 清理图标点击
        initClearIcon();
        // 初始化广告
        initAd();
    }

    /**
     * Order matters, because position i in this list is case i in openSelectedFeature. Index 0
     * (fenbei_icon) opens FenBeiActivity and index 5 (zhinanzheng_icon) opens CompassActivity, so
     * reordering one without the other opens the wrong screen.
     */
    private List<Integer> getIconList() {
        List<Integer> iconList = new ArrayList<>();
        iconList.add(R.mipmap.fenbei_icon); // 分贝
        iconList.add(R.mipmap.fangdajing_icon); // 放大镜
        iconList.add(R.mipmap.shuipingyi_icon); // 水平仪
        iconList.add(R.mipmap.hanzi_pinying_icon); // 汉字转拼音
        iconList.add(R.mipmap.tianqi_icon); // 天气
        iconList.add(R.mipmap.zhinanzheng_icon); // 指南针
        return iconList;
    }

    /**
     * Reads the block counts of the external storage directory through StatFs and writes
     * used/total space and the used percentage into the views. It returns the free bytes, or 0
     * with the views untouched when storage is not mounted. The int block figures are held in long
     * locals before multiplying, so byte totals above 2 GB do not overflow.
     */
    private long getFreeMemory() {
        long nFreeSpace = 0;
        if ((Environment.MEDIA_MOUNTED).equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory(); //得到sdcard目录
            StatFs sf = new StatFs(path.getPath()); //创建StatFs对象
            long blockSize = sf.getBlockSize();//block大小（以字节为单位）
            long blockCount = sf.getBlockCount();//block总数目
            long availCount = sf.getAvailableBlocks();//可用block数目

            nFreeSpace = availCount * blockSize; //剩余空间

            // Gives the used fraction of the whole. For example, blockSize 4096, blockCount
            // 1,000,000 and availCount 250,000 give 3,072,000,000 used of 4,096,000,000 bytes, so
            // percent is 0.75.
            float percent = (float) ((((blockCount*blockSize)-(availCount * blockSize))*1.0) / ((blockCount*blockSize)*1.0));
            Log.d("TAG","百分比: "+percent);

            // Dividing by 1024 three times turns bytes into binary gigabytes; the example gives
            // 3.8 total and 2.9 used, shown as 2.9GB/3.8GB.
            String formatAll = String.format("%.1f",(blockCount*blockSize)*1.0/1024/1024/1024);
            String formatSyc = String.format("%.1f",((blockCount*blockSize)-(availCount * blockSize))*1.0/1024/1024/1024);
            phoneMemory.setText(formatSyc + "GB/"+ formatAll+"GB");
            // Only the number is written, e.g. 75.0 for the example, with no percent sign in the
            // text.
            percentSize.setText(String.format("%.1f",percent*100));

            long freeSize = nFreeSpace/1024;
            long totalSize = blockCount*blockSize/1024;
            Log.d("TAG", "block大小:" + blockSize + ",block数目:"
                    + blockCount + ",总大小:" + totalSize + "KB");
            Log.d("TAG", "可用的block数目：:" + availCount + ",剩余空间:"
                    + freeSize + "KB");
        }

        return nFreeSpace;
    }

    private void initClearIcon() {
        com.bumptech.glide.Glide.with(context)
                .load(R.mipmap.clear_icon)
                .into(clearIcon);
        clearStart.setOnClickListener(this::onClearClick);
    }

    private void initRecycler() {
        adapter = new IconAdapter(getIconList());
        // Two columns, matching the span count given to the spacing decoration, with 19 dp
        // converted to pixels for both spacing arguments.
        list.setLayoutManager(new GridLayoutManager(context,2));
        list.addItemDecoration(new GridSpacingItemDecoration(
                2, QMUIDisplayHelper.dp2px(context,19),QMUIDisplayHelper.dp2px(context,19)));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void initTopBar() {
        topbar.setTitle(R.string.app_name);
        // The left button reuses the back-button id but shows a flashlight icon and toggles the
        // torch instead of going back.
        topbar.addLeftImageButton(R.mipmap.flash_light_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onTopLeftClick);
        topbar.addRightImageButton(R.mipmap.setting_icon, R.id.topbar_right_btn).setOnClickListener(this::onSettingClick);
    }

    private void onClearClick(View view) {
        if (isFirstClick) {
            clearIcon.setVisibility(View.VISIBLE);
            // The image shows at once and the dialog follows after the delay, while showVideoAd
            // below runs straight away.
            handler.postDelayed(cleanRunnable, 3000);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
            handler.postDelayed(healthyRunnable, 2000);
        }
        // Cleared after either branch, so only the very first tap takes the 3-second path.
        isFirstClick = false;
        showVideoAd();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Only records the position; the feature opens from onAdClosed once the ad is closed.
        selectedItem = i;
        showVideoAd();
    }

    private void onTopLeftClick(View view) {
        toggleTorch();
        showVideoAd();
    }

    private void onSettingClick(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    private void initAd() {
        // With ads disabled, no preload, banner or full-screen ad is set up here.
        if (AdConfig.adsDisabled) {
            return;
        }

        AdManager adManager = AdManager.getInstance();
        adManager.withActivity(this);
        adManager.preloadFullScreenVideo(false);
        showBannerAd(bannerView);
        showFullScreenAd();
    }

    @Override
    protected void onAdClosed() {
        // Base handling runs first; then a pending grid selection, if any, opens its feature.
        super.onAdClosed();

        // open the selected feature
        if (selectedItem != -1) {
            openSelectedFeature();
        }
        // Reset on every close, so an ad closed after a clean or torch tap, which leave
        // selectedItem alone, opens nothing.
        selectedItem = -1;
    }

    private void openSelectedFeature() {
        Intent intent = null;
        switch (selectedItem) {
            case 0:
                intent = new Intent(context, FenBeiActivity.class);
                break;
            case 1:
                intent = new Intent(context, MagnifierActivity.class);
                break;
            case 2:
                intent = new Intent(context, GradienterActivity.class);
                break;
            case 3:
                intent = new Intent(context, HanToPinyinActivity.class);
                break;
            case 4:
                intent = new Intent(context, TianqiActivity.class);
                break;
            case 5:
                intent = new Intent(context, CompassActivity.class);
                break;
            // A position outside 0..5 leaves intent null, so nothing is started.
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void toggleTorch() {
        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        if (!torchOn) {
            //判断API版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // Camera id "0" is passed as it stands, and the toast only appears once
                    // setTorchMode has returned without throwing.
                    cameraManager.setTorchMode("0", true);
                    Toast.makeText(context,"手电筒已打开",Toast.LENGTH_SHORT).show();
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The flag flips unless setTorchMode throws, and below API 23 without a call.
            torchOn = true;
        } else {
            //判断API版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    cameraManager.setTorchMode("0", false);
                    Toast.makeText(context,"手电筒已关闭",Toast.LENGTH_SHORT).show();
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    // On failure the torch is still taken as on, so the next tap tries to switch
                    // it off again.
                    return;
                }
            }
            torchOn = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending clean dialogs, which would otherwise be built on a finished screen.
        handler.removeCallbacksAndMessages(null);
    }
}
