/*
 * Lets a signed-in user open the password-change screen, sign out and see the app version. init
 * creates one sign-out request, setListener wires the buttons and that request's callbacks, and
 * loadData shows the version. The sign-out flow updates stored login state, resets the push alias
 * and moves to the login screen.
 */
package czmy.driver.main.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;

import czmy.driver.R;
import czmy.driver.engine.fragment.PermissionFragment;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.receivedata.login.ModelLogin;
import czmy.driver.main.network.request.LoginOutRequest;
import czmy.driver.main.tool.JpushTools;
import czmy.driver.main.tool.UserTools;
import czmy.driver.main.ui.activity.KeywordChangeActivity;
import czmy.driver.main.ui.activity.LoginActivity;

/**
 * 设置
 */
public class SettingFragment extends PermissionFragment {

    @BindView(R.id.change_pwd_btn)
    Button changePwdBtn;
    @BindView(R.id.sign_out_btn)
    Button signOutBtn;
    @BindView(R.id.version_tv)
    TextView versionTv;

    /**
     * One instance is created in init and reused by every tap on sign-out.
     */
    private LoginOutRequest loginOutRequest;

    @Override
    protected int createView() {
        return R.layout.fragment_layout_setting;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        mTitleView.setTitleTvleftBg(R.mipmap.icon_back);
        loginOutRequest = new LoginOutRequest();
    }

    @Override
    protected void setListener() {
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        changePwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password-change screen through the app's ActivityManager singleton,
                // not through this fragment.
                ActivityManager.getInstance().startActivity(KeywordChangeActivity.class);
            }
        });
        signOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives in the listener attached below, and taps are not blocked
                // while a request runs.
                loginOutRequest.start();
            }
        });
        loginOutRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener() {
            @Override
            public void success(Object object) {
                GloHelper.toast(getContext(), "登出成功");
                // The stored login record is read, marked as not logged in and written back, so it
                // no longer shows a signed-in session.
                ModelLogin loginInfo = UserTools.getUserLoginInfo(getContext());
                loginInfo.setLogined(false);
                UserTools.updateUserLoginInfo(getContext(), loginInfo);
                JpushTools.setAlise(getContext(), "");
                // LoginActivity is opened through startActivityDesOther.
                ActivityManager.getInstance().startActivityDesOther(LoginActivity.class);
            }

            @Override
            public void error(czmy.driver.main.model.network.Error error) {
                // On a server error or a transport failure only a toast is shown; the stored login
                // state and the screen stay as they were.
                GloHelper.toast(getContext(), error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                GloHelper.toast(getContext(), "登出失败");
            }
        });
    }

    @Override
    protected void loadData() {
        // The version name is read from the MySystemParam singleton for this context.
        String versionName = GloHelper.MySystemParam.getInstance(getContext()).versionName;
        versionTv.setText("版本号:v " + versionName);
    }
}
