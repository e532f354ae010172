/*
 * Runs the login screen: when both account and password are filled, a tenant request is sent 1000
 * ms after the last edit, and its list fills the spinner and the tenant dialog presenter. The
 * login button only shows that dialog; choosing a tenant sends the login request with the typed
 * name, password and that tenant's id. loadData restores saved credentials and, if the user was
 * logged in, logs in again after 500 ms without the dialog. A successful login sets the push
 * alias, saves the credentials and the login flag, and moves to HomeActivity.
 */
package czmy.driver.main.ui.fragment;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;

import cn.jpush.android.api.TagAliasCallback;

import com.githang.statusbar.StatusBarCompat;

import czmy.driver.R;
import czmy.driver.engine.fragment.PermissionFragment;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.manager.PermissionManager;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataListT;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.receivedata.login.ModelLogin;
import czmy.driver.main.model.receivedata.login.ModelTenantAccount;
import czmy.driver.main.network.request.LoginRequest;
import czmy.driver.main.network.request.LoginTenantRequest;
import czmy.driver.main.tool.JpushTools;
import czmy.driver.main.tool.UserTools;
import czmy.driver.main.ui.activity.HomeActivity;
import czmy.driver.main.ui.adapter.spinner.LoginSpinnerAdapter;
import czmy.driver.main.ui.presenter.LoginTenantDialogPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LoginFragment extends PermissionFragment {

    /**
     * Message code for the tenant request, so a pending one can be removed by what alone.
     */
    private static final int REQUEST_TENANT = 100;
    @BindView(R.id.password_del_imageView)
    ImageView passwordDel;
    @BindView(R.id.account_del_imageView)
    ImageView accountDel;
    @BindView(R.id.login_name_et)
    EditText loginNameEt;
    @BindView(R.id.login_password_et)
    EditText loginPasswordEt;
    @BindView(R.id.login_btn)
    Button loginBtn;

    @BindView(R.id.logo_iv)
    ImageView logoIv;
    @BindView(R.id.login_tenant_sp)
    Spinner loginTenantSp;

    private LoginTenantRequest loginTenantRequest;
    private LoginRequest loginRequest;
    private LoginSpinnerAdapter loginSpinnerAdapter;
    private List<ModelTenantAccount> loginSpinnerList;
    private LoginTenantDialogPresenter loginTenantDialogPresenter;

    /**
     * Created on the thread that builds the fragment, so both the tenant request and the delayed
     * auto-login run on the UI thread.
     */
    private Handler reqHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REQUEST_TENANT) {// 账号密码输入无误，发送请求
                try {
                    // Reads the fields when the message fires, not when it was queued, so the
                    // request uses the text as it is after the last edit.
                    loginTenantRequest.setNamePwd(loginNameEt.getText().toString(),
                            loginPasswordEt.getText().toString());
                    loginTenantRequest.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    protected int createView() {
        return R.layout.fragment_layout_login;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mPermissionManager.getDynamicPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionManager.REQUEST_WRITE_EXTERNAL_STORAGE, null);
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        loginTenantRequest = new LoginTenantRequest();
        loginRequest = new LoginRequest();
        loginTenantDialogPresenter = new LoginTenantDialogPresenter(getContext());
        // One list object is shared with the spinner adapter, so it is changed in place and the
        // adapter notified, never replaced.
        loginSpinnerList = new ArrayList<>();
        loginSpinnerAdapter = new LoginSpinnerAdapter(getContext(), loginSpinnerList);
        loginTenantSp.setAdapter(loginSpinnerAdapter);
    }

    @Override
    protected void setListener() {
        loginNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(loginNameEt.getText())) {
                    accountDel.setVisibility(View.GONE);
                } else {
                    accountDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers call this on every edit, including the setText calls made by
                // loadData and the clear buttons.
                requestAccount();
            }
        });

        loginPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(loginPasswordEt.getText())) {
                    passwordDel.setVisibility(View.GONE);
                } else {
                    passwordDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                requestAccount();
            }
        });
        loginTenantRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataListT<ModelTenantAccount>>() {
            @Override
            public void success(NetDataListT<ModelTenantAccount> object) {
                ArrayList<ModelTenantAccount> result = object.getResult();
                // Cleared before adding, so an empty or null result empties the spinner instead of
                // keeping another account's tenants.
                loginSpinnerList.clear();
                if (result != null) {
                    loginSpinnerList.addAll(result);
                }
                loginSpinnerAdapter.notifyDataSetChanged();
                // The presenter gets the raw result, which may be null.
                loginTenantDialogPresenter.setList(result);
            }

            @Override
            public void error(Error error) {
                GloHelper.toast(getContext(), error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                GloHelper.toast(getContext(), "访问失败.");
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        accountDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginNameEt.setText("");
            }
        });

        passwordDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPasswordEt.setText("");
            }
        });


        loginRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelLogin>>() {
            @Override
            public void success(NetDataT<ModelLogin> object) {
                ModelLogin result = object.getResult();
                if (result == null) {
                    GloHelper.toast(getContext(), "没有返回信息，登录失败.");
                } else {
                    String token = result.getToken();
                    if (TextUtils.isEmpty(token)) {
                        GloHelper.toast(getContext(), "token为空，登录失败.");
                    } else {
                        GloHelper.toast(getContext(), "登录成功");
                        // Reached only with a non-null result and a non-empty token; anything else
                        // leaves the user on this screen.
                        setJpushAlise(result.getUserId());
                        result.setLogined(true);
                        // Name, password and tenant id are copied from the request just sent, so
                        // what is saved matches what the server accepted; loadData reads them back
                        // on the next start.
                        result.setUserName(loginRequest.getLoginParam().getUserName());
                        result.setPassword(loginRequest.getLoginParam().getPassword());
                        result.setTenantId(loginRequest.getLoginParam().getTenantId());
                        UserTools.updateUserLoginInfo(getContext(), result);
                        GloHelper.logD(LoginFragment.class, "保存登录信息");
                        // Dismissed here even on the auto-login path, where the dialog may never
                        // have been shown.
                        loginTenantDialogPresenter.getDialog().dismiss();
                        ActivityManager.getInstance().startActivity(HomeActivity.class);
                        // Finishing the activity removes the login screen from the back stack once
                        // HomeActivity is started.
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void error(Error error) {
                GloHelper.toast(getContext(), "登录错误:" + error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                GloHelper.toast(getContext(), "登录失败");
            }
        });


        loginTenantDialogPresenter.setOnClickTenantListener(new LoginTenantDialogPresenter.OnClickTenantListener() {
            @Override
            public void click(ModelTenantAccount account) {
                // Only a non-null tenant triggers the login request; the name and password are
                // read from the fields at the moment of the click.
                if (account == null) {
                    GloHelper.toast(getContext(), "account为空");
                } else {
                    loginRequest.setLoginParam(loginNameEt.getText().toString(),
                            loginPasswordEt.getText().toString(),
                            account.getTenantId());
                    loginRequest.start();
                }
            }
        });
    }

    private void setJpushAlise(final String userId) {
        // Hyphens are removed before the id is used as the alias, e.g. "ab-12-cd" becomes "ab1cd";
        // the log line repeats the same stripping, so both show the same value.
        JpushTools.setAlise(getContext(), userId.replaceAll("-", ""), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                GloHelper.logD(LoginFragment.class, "设置别名成功:" + userId.replaceAll("-", ""));
            }
        });
    }

    @Override
    protected void loadData() {
        // The saved model is assumed non-null; only its fields may be empty.
        final ModelLogin model = UserTools.getUserLoginInfo(getContext());
        final String userName = model.getUserName();
        final String password = model.getPassword();
        final String tenantId = model.getTenantId();
        // Setting the name fires the watcher, but checkNamePwd fails while the password is still
        // empty, so no tenant request is sent yet.
        loginNameEt.setText(userName);
        reqHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With the login flag set, the saved credentials go straight to the server;
                // otherwise only the password is restored, whose watcher then queues the tenant
                // request.
                if (model.isLogined()) {
                    loginRequest.setLoginParam(userName, password, tenantId);
                    loginRequest.start();
                } else {
                    loginPasswordEt.setText(password);
                }
            }
        }, 500);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A login or account request still waiting in the handler belongs to this screen.
        reqHandler.removeCallbacksAndMessages(null);
    }

    private void requestAccount() {
        if (checkNamePwd()) {
            // Removing the pending message first makes this a debounce: typing "abc" quickly
            // queues three messages in turn, but only the last one fires, 1000 ms after "c".
            reqHandler.removeMessages(REQUEST_TENANT);
            reqHandler.sendEmptyMessageDelayed(REQUEST_TENANT, 1000);
        }
    }

    private void login() {
        // Login does not send a request itself; it waits for a tenant to be picked in the dialog.
        loginTenantDialogPresenter.show();
    }

    private boolean checkNamePwd() {
        boolean valid = false;
        String username = loginNameEt.getText().toString();
        String password = loginPasswordEt.getText().toString();
        // Both empty or only the account empty show a toast on every edit; only the password
        // missing returns false silently; true only when both fields have text.
        if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
            GloHelper.toast(getContext(), "请输入账号和密码");
        } else if (TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            GloHelper.toast(getContext(), "请输入账号");
        } else if (!TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
            // 只缺密码时不提示
        } else {
            valid = true;
        }
        return valid;
    }

}
