/*
 * Connects the host activity to the vivo union SDK for account login, exit and payment. onCreate
 * reads appId, appKey and cpId from a JSON config in assets, registers this object as the account
 * callback and starts login. A successful login stores the openId and reports role info. Exit
 * shows the SDK's exit dialog and finishes the activity only on confirm. The other lifecycle hooks
 * do nothing.
 */
package com.dalnora.game.ad.plugin.vivo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalnora.game.plugin.sdk.AdLog;
import com.dalnora.game.plugin.sdk.FUtils;
import com.dalnora.game.plugin.sdk.proxy.IActivityProxy;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the lifecycle proxy and the SDK account callback, so login results reach the same
 * instance whose fields onCreate filled.
 */
public class ActivityProxy implements IActivityProxy,
        VivoAccountCallback {

    /**
     * These empty defaults remain whenever the config lacks a key or fails to parse.
     */
    private String appId = "";
    private String appKey = "";
    private String cpId = "";
    /**
     * Filled by onVivoAccountLogin.
     */
    private String mOpenId = "";

    private int mPayType = 0;

    @Override
    public String[] requiredPermissions(Activity activity) {
        // Lists the two permissions this plugin reports as required. The list is the same for
        // every activity.
        return new String[]{
                Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE}
                ;
    }

    @Override
    public void onCreate(Activity activity, Object extObj) {
        // The config text is logged, then parsed. A JSONException only prints a stack trace and
        // leaves the fields at their defaults, and registration and login still run.
        String config = FUtils.getFromAssets(activity);
        AdLog.e(config);
        try {
            JSONObject jsonObject = new JSONObject(config);
            // The has() check keeps the current value when a key is absent, instead of overwriting
            // it.
            if (jsonObject.has("appId")) {
                this.appId = jsonObject.optString("appId");
            }
            if (jsonObject.has("appKey")) {
                this.appKey = jsonObject.optString("appKey");
            }
            if (jsonObject.has("cpId")) {
                this.cpId = jsonObject.optString("cpId");
            }

        } catch(JSONException e) {
            e.printStackTrace();
        }

        // Registration comes before login so the login result is delivered to this instance.
        VivoUnionSDK.registerAccountCallback(activity, this);
        VivoUnionSDK.login(activity);
    }

    @Override
    public void onStart(Activity activity, Object extObj) {

    }

    @Override
    public void onResume(Activity activity, Object extObj) {
    }

    @Override
    public void onPause(Activity activity, Object extObj) {

    }

    @Override
    public void onStop(Activity activity, Object extObj) {

    }

    @Override
    public void onRestart(Activity activity, Object extObj) {

    }

    @Override
    public void onDestroy(Activity activity, Object extObj) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent, Object extObj) {

    }

    @Override
    public boolean excuteSDKExit(Context context, Object extObj) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // The method returns true as soon as the dialog is requested, before the user chooses.
        VivoUnionSDK.exit((Activity) context, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                // Only confirm finishes the activity. Cancel leaves the game running.
                AdLog.printMessage("Vivo 退出游戏");
                ((Activity)context).finish();
            }

            @Override
            public void onExitCancel() {
            }
        });
        return true;
    }

    /**
     * Builds a pay request whose only config-derived field is appId. Success is judged by
     * orderResultInfo.check() rather than by code, and the outcome is only logged.
     */
    private void vivoPay(Activity activity) {
        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setProductName("").setProductDesc("")//商品名称与描述
                .setOrderAmount("")//商品价格
                .setVivoSignature("")//支付签名
                .setAppId(appId)//应用id
                .setExtInfo("");//额外信息

        VivoUnionSDK.payV2(activity, builder.build(), new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                if (orderResultInfo.check()) {
                    AdLog.printMessage("vivo 支付成功");
                } else {
                    AdLog.printMessage("vivo 支付失败");
                }
            }
        });
    }

    @Override
    public void onVivoAccountLogin(String userName, String openId, String authToken) {
        AdLog.printMessage("Vivo账户 登录成功");
        mOpenId = openId;
        // Right after login, reports a role built from fixed literal strings.
        VivoRoleInfo roleInfo = new VivoRoleInfo("角色ID", "角色等级", "角色名称", "区服ID", "区服名称");
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    @Override
    public void onVivoAccountLoginCancel() {
    }

    @Override
    public void onVivoAccountLogout(int code) {

    }
}
