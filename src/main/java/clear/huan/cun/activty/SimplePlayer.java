/*
 * Plays one video passed in by intent. initViews reads the "title" and "rawId" extras and shows
 * the title in the top bar and in a TxVideoPlayerController. It then gives rawId to
 * NiceVideoPlayer, starts playback, and asks the AdHostBase parent for a full-screen ad and a
 * banner inside bannerView. The bound fields topBar, videoPlayer and bannerView are used without
 * null checks, so they must be set before initViews runs. A back press first leaves full screen,
 * and onDestroy releases the player before the parent's teardown.
 */
package clear.huan.cun.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import clear.huan.cun.R;
import clear.huan.cun.ad.AdHostBase;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class SimplePlayer extends AdHostBase {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        setupPlayer();
    }

    private void setupPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");

        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClicked);

        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(rawId, null);

        TxVideoPlayerController videoPlayerController = new TxVideoPlayerController(this);
        videoPlayerController.setTitle(title);
        videoPlayer.setController(videoPlayerController);
        videoPlayer.start();

        showFullScreenAd();
        showBannerAd(bannerView);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // The null check covers a back press before the views are bound. In full screen the press
        // only exits full screen, and the activity stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }
}
