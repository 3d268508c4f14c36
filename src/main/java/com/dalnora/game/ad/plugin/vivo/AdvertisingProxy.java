/*
 * Maps ad requests by site id onto vivo ad types through the FSlot ad type: 0 is splash, 1
 * interstitial, 2 banner and 3 rewarded video. The loaded interstitial and video are held in
 * fields. showAd plays them, and adAvailable answers from those fields. Every SDK callback is
 * forwarded to the FAdHelper ad listener, and impressions and clicks for interstitial, banner and
 * video are also logged through ILogEvent. The intended order is loadAd, then adAvailable, then
 * showAd. registerBannerContainer must run before a banner load for its view to be attached.
 */
package com.dalnora.game.ad.plugin.vivo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnora.game.plugin.sdk.AdLog;
import com.dalnora.game.plugin.sdk.FAdHelper;
import com.dalnora.game.plugin.sdk.FSlot;
import com.dalnora.game.plugin.sdk.FUtils;
import com.dalnora.game.plugin.sdk.ILogEvent;
import com.dalnora.game.plugin.sdk.proxy.IAdvertisingProxy;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class AdvertisingProxy extends IAdvertisingProxy {


    /**
     * Set only by registerBannerContainer. Banner views are attached only while it is non-null.
     */
    private FrameLayout bannerContainer;
    private VivoInterstitialAd mVivoInterstitialAd;
    private VivoSplashAd vivoSplashAd;
    /**
     * Non-null means a video is loaded and not yet shown. It is set in onAdLoad, cleared in showAd
     * after playing, and blocks further video loads while set.
     */
    private VideoAdResponse mVideoADResponse;
    /**
     * Taken from videoAD when a video is played. pauseAd and destroyAd use it.
     */
    private ActivityBridge mActivityBridge;
    private VivoBannerAd mVivoBanner;
    private VivoVideoAd videoAD;

    /**
     * Site ids that interstitial and video callbacks report against. showAd sets them from its
     * argument, and the ready/load callbacks set them from the loading slot. Each callback looks
     * the slot up by this id and falls back to the slot captured at load when no slot matches.
     */
    private String videoSite = null;
    private String interSite = null;

    @Override
    public void loadAd(final Context context, Object extObj) {
        // String.valueOf turns a null extObj into the text "null". A site with no slot returns
        // silently, and an ad type outside 0..3 matches no case and does nothing.
        final FSlot slot = FUtils.findAdSlotBySite(context, String.valueOf(extObj));
        if (slot == null) {
            return;
        }

        switch (slot.getAdType())
        {
            case 0://开屏
                loadLaunchAd(context, slot);
                break;
            case 1://插屏
                loadInterstitialAd(context, slot);
                break;
            case 2://横幅
                loadBannerAd(context, slot);
                break;
            case 3://视频
                loadRewardedVideoAd(context, slot);
                break;
        }

    }

    private void loadLaunchAd(final Context context, final FSlot slot) {

        /**
         * 开屏广告
         */
        if(context instanceof Activity) {
            // Splash callbacks report the slot captured here directly, with no site lookup. onNoAD
            // passes only the error message, without the site id.
            vivoSplashAd = new VivoSplashAd((Activity) context, new SplashAdListener() {

                @Override
                public void onADDismissed() {
                    AdLog.printMessage("onADDismissed："+slot.getSiteId());
                    //开屏广告关闭回调
                    FAdHelper.getAdManager().getAdListener().onAdClosed(slot.getSiteId());
                }

                @Override
                public void onNoAD(AdError adError) {
                    AdLog.printMessage("onNoAD："+adError.getErrorCode() + "---"+adError.getErrorMsg()+"---"+slot.getSiteId());
                    //开屏广告加载失败

                    FAdHelper.getAdManager().getAdListener().onAdLoadError(adError.getErrorMsg());
                }

                @Override
                public void onADPresent() {
                    AdLog.printMessage("onADPresent："+slot.getSiteId());
                    FAdHelper.getAdManager().getAdListener().onAdImpressed(slot.getSiteId());
                    //该回调说明广告已经曝光
                }

                @Override
                public void onADClicked() {
                    AdLog.printMessage("onADClicked："+slot.getSiteId());
                    FAdHelper.getAdManager().getAdListener().onAdCliked(slot.getSiteId());
                    //广告被点击回调
                }
            }, new SplashAdParams.Builder(slot.getSlotId())
                    .build());
        }
    }

    /**
     *  插屏／全屏视频广告
     */
    private void loadInterstitialAd(final Context context, final FSlot slot) {
        // Only one interstitial is held at a time. While mVivoInterstitialAd is set, further loads
        // are skipped; onAdClosed and onAdFailed clear it.
        if(context instanceof Activity && mVivoInterstitialAd == null) {

            InterstitialAdParams params = new InterstitialAdParams.Builder(slot.getSlotId())
                    .build();
            // The field is assigned before load() is called, so a callback that clears it is not
            // undone by this assignment.
            mVivoInterstitialAd = new VivoInterstitialAd((Activity) context, params, new IAdListener() {
                @Override
                public void onAdShow() {
                    // Example: an ad loaded for site A and later shown through showAd("B"), where
                    // B is also an interstitial site. interSite is then B, so the impression is
                    // reported for B's site and slot ids.
                    FSlot sl = FUtils.findAdSlotBySite(context, interSite);
                    if(sl == null)
                    {
                        sl = slot;
                    }
                    AdLog.printMessage("onAdShow："+sl.getSiteId());
                    FAdHelper.getAdManager().getAdListener().onAdImpressed(sl.getSiteId());
                    ILogEvent.logAdEvent(context, ILogEvent.id_interstitial, ILogEvent.key_ad_impression, sl.getSlotId());
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    FSlot sl = FUtils.findAdSlotBySite(context, interSite);
                    if(sl == null)
                    {
                        sl = slot;
                    }
                    AdLog.printMessage("onAdFailed："+vivoAdError.getErrorCode() + "---"+vivoAdError.getErrorMsg()+"---"+sl.getSiteId());

                    FAdHelper.getAdManager().getAdListener().onAdLoadError(vivoAdError.getErrorMsg());
                    // Clearing the field lets the next loadInterstitialAd create a new ad.
                    mVivoInterstitialAd = null;
                }

                @Override
                public void onAdReady() {
                    // Sets interSite to the loading slot's site. A later showAd overwrites it with
                    // the requested site.
                    interSite = slot.getSiteId();
                    AdLog.printMessage("onAdReady："+interSite);
                    FAdHelper.getAdManager().getAdListener().onAdLoaded(interSite);
                }

                @Override
                public void onAdClick() {
                    FSlot sl = FUtils.findAdSlotBySite(context, interSite);
                    if(sl == null)
                    {
                        sl = slot;
                    }
                    AdLog.printMessage("onAdClick："+sl.getSiteId());
                    FAdHelper.getAdManager().getAdListener().onAdCliked(sl.getSiteId());
                    ILogEvent.logAdEvent(context, ILogEvent.id_interstitial, ILogEvent.key_ad_click, sl.getSlotId());
                }

                @Override
                public void onAdClosed() {

                    FSlot sl = FUtils.findAdSlotBySite(context, interSite);
                    if(sl == null)
                    {
                        sl = slot;
                    }
                    AdLog.printMessage("onAdClosed："+sl.getSiteId());
                    // Closing an interstitial is reported as onAdPlayCompleted, not onAdClosed.
                    // The field is then cleared so a new interstitial can load.
                    FAdHelper.getAdManager().getAdListener().onAdPlayCompleted(sl.getSiteId());

                    if(mVivoInterstitialAd != null) {
                        mVivoInterstitialAd = null;
                    }
                }
            });

            mVivoInterstitialAd.load();
        }
    }


    /**
     * banner广告
     */
    private void loadBannerAd(final Context context, final FSlot slot) {
        // Each call destroys the previous banner and builds a new one with a 30 s refresh. Its
        // view is attached only when registerBannerContainer has supplied a container; otherwise
        // the banner is created but never added to a view.
        if(context instanceof Activity) {
            BannerAdParams.Builder builder = new BannerAdParams.Builder(slot.getSlotId());
            //轮播时间30秒
            builder.setRefreshIntervalSeconds(30);

            BannerAdParams builderAdParams = builder.build();
            // The previous banner is destroyed before it is replaced, so at most one banner object
            // is kept.
            if(mVivoBanner != null) {
                mVivoBanner.destroy();
            }
            // Banner callbacks always report the slot captured here, with no site lookup.
            mVivoBanner = new VivoBannerAd((Activity)context, builderAdParams, new IAdListener() {

                /**
                 * 广告成功曝光
                 */
                @Override
                public void onAdShow() {
                    AdLog.printMessage("onAdShow："+slot.getSiteId());
                    FAdHelper.getAdManager().getAdListener().onAdImpressed(slot.getSiteId());
                    ILogEvent.logAdEvent(context, ILogEvent.id_banner, ILogEvent.key_ad_impression, slot.getSlotId());
                }

                /**
                 * 广告加载失败
                 * @param vivoAdError
                 */
                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    AdLog.printMessage("onAdFailed："+vivoAdError.getErrorCode() + "---"+vivoAdError.getErrorMsg()+"---"+slot.getSiteId());
                    FAdHelper.getAdManager().getAdListener().onAdLoadError(vivoAdError.getErrorMsg());
                }

                /**
                 * 广告准备成功
                 */
                @Override
                public void onAdReady() {
                    AdLog.printMessage("onAdReady："+slot.getSiteId());
                    FAdHelper.getAdManager().getAdListener().onAdLoaded(slot.getSiteId());
                }

                /**
                 * 广告点击
                 */
                @Override
                public void onAdClick() {
                    AdLog.printMessage("onAdClick："+slot.getSiteId());
                    FAdHelper.getAdManager().getAdListener().onAdCliked(slot.getSiteId());
                    ILogEvent.logAdEvent(context, ILogEvent.id_banner, ILogEvent.key_ad_click, slot.getSlotId());
                }

                @Override
                public void onAdClosed() {
                    AdLog.printMessage("onAdClosed："+slot.getSiteId());
                    FAdHelper.getAdManager().getAdListener().onAdClosed(slot.getSiteId());
                }
            });

            View bannerView = mVivoBanner.getAdView();
            // A null ad view attaches nothing, but the new banner is still kept in mVivoBanner.
            if(bannerView != null) {
                if(bannerContainer != null)
                {
                    //添加前先清空容器中的子View
                    if(bannerContainer.getChildCount() > 0)
                    {
                        bannerContainer.removeAllViews();
                    }

                    bannerContainer.addView(bannerView);
                }
            }
        }
    }

    private void loadRewardedVideoAd(final Context context, final FSlot slot) {
        // A loaded but unshown video blocks new loads until showAd plays it.
        if(context instanceof Activity && mVideoADResponse == null) {
            VideoAdParams params = new VideoAdParams.Builder(slot.getSlotId())
                    .build();
            videoAD = new VivoVideoAd((Activity) context, params, new VideoAdListener() {
                // 网络请求广告成功的回调
                @Override
                public void onAdLoad(final VideoAdResponse videoAdResponse) {
                    // Storing the response makes adAvailable true for video sites.
                    mVideoADResponse = videoAdResponse;
                    videoSite = slot.getSiteId();
                    AdLog.printMessage("onAdLoad："+videoSite);
                    FAdHelper.getAdManager().getAdListener().onAdLoaded(videoSite);
                }

                // 网络请求广告失败的回调
                @Override
                public void onAdFailed(String message) {
                    FSlot sl = FUtils.findAdSlotBySite(context, videoSite);
                    if(sl == null)
                    {
                        sl = slot;
                    }
                    AdLog.printMessage("onAdFailed："+"error: " + message+"---"+sl.getSiteId());
                    // A load failure raises both a load error and a close. For example, site "v1"
                    // with message "timeout" gives "v1 error: timeout".
                    FAdHelper.getAdManager().getAdListener().onAdLoadError(sl.getSiteId() + " error: " + message);
                    FAdHelper.getAdManager().getAdListener().onAdClosed(sl.getSiteId());
                }

                // 播放开始
                @Override
                public void onVideoStart() {
                    FSlot sl = FUtils.findAdSlotBySite(context, videoSite);
                    if(sl == null)
                    {
                        sl = slot;
                    }
                    AdLog.printMessage("onVideoStart = "+sl.getSiteId());
                    FAdHelper.getAdManager().getAdListener().onAdImpressed(sl.getSiteId());
                    ILogEvent.logAdEvent(context, ILogEvent.id_rewardedVideo, ILogEvent.key_ad_impression, sl.getSlotId());
                }

                // 播放完成的回调
                @Override
                public void onVideoCompletion() {
                    FSlot sl = FUtils.findAdSlotBySite(context, videoSite);
                    if(sl == null)
                    {
                        sl = slot;
                    }
                    AdLog.printMessage("onVideoCompletion = "+sl.getSiteId());
                    // Completion is reported as onAdPlayCompleted. Closing is reported separately
                    // by onVideoClose or onVideoCloseAfterComplete.
                    FAdHelper.getAdManager().getAdListener().onAdPlayCompleted(sl.getSiteId());
                }

                // 视频关闭的回调
                @Override
                public void onVideoClose(int position) {
                    FSlot sl = FUtils.findAdSlotBySite(context, videoSite);
                    if(sl == null)
                    {
                        sl = slot;
                    }
                    AdLog.printMessage("onVideoClose："+position+"---"+sl.getSiteId());
                    FAdHelper.getAdManager().getAdListener().onAdClosed(sl.getSiteId());
                }

                // 视频播放完成后关闭弹窗的回调
                @Override
                public void onVideoCloseAfterComplete() {
                    FSlot sl = FUtils.findAdSlotBySite(context, videoSite);
                    if(sl == null)
                    {
                        sl = slot;
                    }
                    AdLog.printMessage("onVideoCloseAfterComplete: 视频播放完成，点击了弹窗框的关闭按钮");
                    FAdHelper.getAdManager().getAdListener().onAdClosed(sl.getSiteId());
                }

                // 播放出错时回调
                @Override
                public void onVideoError(String message) {
                    FSlot sl = FUtils.findAdSlotBySite(context, videoSite);
                    if(sl == null)
                    {
                        sl = slot;
                    }
                    AdLog.printMessage("onVideoError："+message+"---"+sl.getSiteId());

                    // A playback error is reported to the listener only as a close.
                    FAdHelper.getAdManager().getAdListener().onAdClosed(sl.getSiteId());
                }

                // 短时间内重复拉取广告的回调
                @Override
                public void onFrequency() {
                    // onFrequency, onNetError and onRequestLimit only log and notify no listener.
                    // mVideoADResponse is left as it was.
                    AdLog.printMessage("onFrequency：频繁请求广告(一分钟内只能请求一次)！");
                }

                // 网络连接错误的回调
                @Override
                public void onNetError(String message) {
                    AdLog.printMessage("onNetError："+message);
                }

                // 限制视频请求的回调
                @Override
                public void onRequestLimit() {
                    AdLog.printMessage("onRequestLimit：限制视频请求，比如视频播放过程中禁止再次请求视频！");
                }
            });

            // The request starts only after videoAD and its listener are in place.
            videoAD.loadAd();
        }
    }

    public void setActivityBridge(ActivityBridge activityBridge)
    {
        mActivityBridge = activityBridge;
    }

    @Override
    public void showAd(Context context, Object extObj) {
        // The splash and banner cases do nothing here. Those ads are shown from their load paths.
        FSlot slot = FUtils.findAdSlotBySite(context, String.valueOf(extObj));
        if (slot == null) {
            AdLog.printMessage("slot 不可用....");
            return;
        }

        switch (slot.getAdType())
        {
            case 0://开屏
                break;
            case 1://插屏
                // interSite is set before showing so the show, click and close callbacks report
                // this site. With no interstitial held, nothing is shown and no event is raised.
                interSite = String.valueOf(extObj);
                if(mVivoInterstitialAd != null)
                {
                    mVivoInterstitialAd.showAd();
                }
                break;
            case 2://横幅
                break;
            case 3://视频
                videoSite = String.valueOf(extObj);
                if(mVideoADResponse != null)
                {
                    // The bridge is captured before playing so that pauseAd and destroyAd can
                    // reach the running video. The context is cast to Activity.
                    setActivityBridge(videoAD.getActivityBridge());
                    mVideoADResponse.playVideoAD((Activity)context);
                    // Clearing the response makes adAvailable false for video sites and allows the
                    // next video load.
                    mVideoADResponse = null;
                }
                break;
        }

    }

    @Override
    public void pauseAd(Context context, Object extObj) {
        // This does nothing until a video has been played, since the bridge is set only then.
        if(mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    @Override
    public void destroyAd(Context context, Object extObj) {
        // When the video bridge consumes the back press, the method returns early and the banner
        // is left alone. Otherwise the banner is removed and destroyed only if a container was
        // registered.
        if(mActivityBridge != null && mActivityBridge.onBackPressed())
        {
            return;
        }

        if(bannerContainer != null)
        {
            bannerContainer.removeAllViews();

            if(mVivoBanner != null) {
                mVivoBanner.destroy();
            }
        }
    }

    /**
     * 注册banner广告父容器
     */
    @Override
    public void registerBannerContainer(Context context, FrameLayout container, Object extObj) {
        bannerContainer = container;
    }

    @Override
    public boolean adAvailable(Context context, String site) {
        // Splash and banner sites always return false, as do unknown sites. An interstitial counts
        // as available from its load call until close or failure, not only after onAdReady. A
        // video counts only after onAdLoad.
        FSlot slot = FUtils.findAdSlotBySite(context, site);
        if (slot == null) {
            return false;
        }

        boolean isAvailable = false;

        switch (slot.getAdType())
        {
            case 0://开屏
                break;
            case 1://插屏
                isAvailable = mVivoInterstitialAd != null;
                break;
            case 2://横幅
                break;
            case 3://视频
                isAvailable = mVideoADResponse != null;
                break;
        }

        return isAvailable;
    }


}
