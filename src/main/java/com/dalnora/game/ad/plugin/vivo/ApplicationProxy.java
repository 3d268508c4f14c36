/*
 * Initialises the vivo union SDK and ad manager at application start. The appId and appUnionId
 * come from the JSON config in assets.
 */
package com.dalnora.game.ad.plugin.vivo;

import android.app.Application;
import android.content.Context;

import com.dalnora.game.plugin.sdk.AdLog;
import com.dalnora.game.plugin.sdk.FUtils;
import com.dalnora.game.plugin.sdk.proxy.IApplicationProxy;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationProxy implements IApplicationProxy {

    private String appId = "";
    private String appUnionId = "";

    @Override
    public void onApplicationCreate(Context context, Object obj) {

        String config = FUtils.getFromAssets(context);
        AdLog.e(config);
        try {
            JSONObject jsonObject = new JSONObject(config);
            // appUnionId is read only when the appId key is present. Otherwise both keep their
            // empty defaults, and both SDK inits still run.
            if (jsonObject.has("appId")) {
                this.appId = jsonObject.optString("appId");
                this.appUnionId = jsonObject.optString("appUnionId");
            }

        } catch(JSONException e) {
            e.printStackTrace();
        }

        VivoUnionSDK.initSdk(context, appUnionId, false);
        // The context is cast to Application, so it must be the Application instance.
        VivoAdManager.getInstance().init((Application) context, appId);
    }

    @Override
    public void applicationAttachBaseContext(Context context, Object obj) {

    }
}
