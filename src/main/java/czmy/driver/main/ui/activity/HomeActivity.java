/*
 * Home screen that hosts HomeFragment and, while creating it, starts a version-update check. If
 * the server marks the installed version outdated, UpdateService is started with the APK path from
 * the response. Error and failure results are only logged. The back key goes to
 * ActivityManager.gobackHome instead of the default finish.
 */
package czmy.driver.main.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import czmy.driver.engine.activity.PermissionFragmentActivity;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.service.UpdateService;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.constance.Constant;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.receivedata.ModelUpdateCheckInfo;
import czmy.driver.main.network.request.VersionUpdateRequest;
import czmy.driver.main.ui.fragment.HomeFragment;

public class HomeActivity extends PermissionFragmentActivity {

    private VersionUpdateRequest versionUpdateRequest;

    @Override
    protected Fragment addFragment() {
        // The request is created and its listener attached before start(), so the response always
        // finds the listener set.
        versionUpdateRequest = new VersionUpdateRequest();
        initListener();
        versionUpdateRequest.start();
        return new HomeFragment();
    }

    private void initListener() {
        versionUpdateRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelUpdateCheckInfo>>() {
            @Override
            public void success(NetDataT<ModelUpdateCheckInfo> modelUpdateCheckInfoNetDataT) {
                ModelUpdateCheckInfo modelUpdateCheckInfo = modelUpdateCheckInfoNetDataT.getResult();
                // A null result means no update is triggered.
                if (modelUpdateCheckInfo != null) {
                    String outDate = modelUpdateCheckInfo.getOutdate();
                    // Only the string "true", in any letter case, triggers an update. Any other
                    // value, including null, skips it.
                    if ("true".equalsIgnoreCase(outDate)) {
                        //start update the version
                        Intent updateVersionService = new Intent(HomeActivity.this, UpdateService.class);
                        updateVersionService.putExtra(Constant.UPDATEAPKURL,
                                modelUpdateCheckInfo.getApkPath());
                        //判断服务是否开启
                        if (GloHelper.isServiceRunning(HomeActivity.this, UpdateService.class.getName())) {
                            stopService(updateVersionService);
                        }
                        startService(updateVersionService);
                    }
                }
            }

            @Override
            public void error(czmy.driver.main.model.network.Error error) {
                GloHelper.logE(getClass(), error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                GloHelper.logE(getClass(), e.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish with ActivityManager's return-to-home behaviour.
        ActivityManager.getInstance().gobackHome();
    }
}
