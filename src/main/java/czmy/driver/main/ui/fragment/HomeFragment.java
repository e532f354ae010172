/*
 * Hosts the driver's home screen: a toolbar, a tab strip and a pager whose pages are driven by a
 * HomeSmartTabPagerPresenter, which is created in init and then used by every later callback. The
 * app bar's collapse offset decides, for pages 0 to 2, whether pull-to-refresh or load-more is
 * enabled. A push message carrying the new-order command refreshes page 0. A String event from
 * EventBus is kept in detail, and onActivityResult reads it to decide whether pages 0 and 1 are
 * refreshed after returning from another screen.
 */
package czmy.driver.main.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.lidroid.xutils.util.LogUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import czmy.driver.R;
import czmy.driver.engine.fragment.PermissionFragment;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.jpush.ModelUserData;
import czmy.driver.main.receiver.JpushBroadcastReceiver;
import czmy.driver.main.ui.activity.CodeScanActivity;
import czmy.driver.main.ui.activity.SettingActivity;
import czmy.driver.main.ui.presenter.HomeSmartTabPagerPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends PermissionFragment {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    SmartTabLayout tablayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Built in init from the activity, tab layout and pager; every later call on it assumes init
     * has already run.
     */
    private HomeSmartTabPagerPresenter homeTabPagerPresenter;
    /**
     * Guards EventBus registration so it happens once per fragment instance, although onStart runs
     * every time the fragment becomes visible again.
     */
    private boolean isFirst = true;
    /**
     * 极光推送广播监听器
     */
    private JpushBroadcastReceiver.JpushListener jpushListener = new JpushBroadcastReceiver.JpushListener() {
        @Override
        public void registrationId(String msg) {

        }

        @Override
        public void messageReceived(String msg) {
            ModelUserData modelUserData = GloHelper.parseJson2Bean(msg, ModelUserData.class);
            // A null parse result or any other command falls to the log branch; the toast is shown
            // only when the presenter exists and page 0 was refreshed.
            if (modelUserData != null && ModelUserData.NEW_ORDER.equals(modelUserData.getCommand())) {
                if (homeTabPagerPresenter != null) {
                    homeTabPagerPresenter.refresh(0);
                    GloHelper.toast(getContext(), "有新待送货单.");
                }
            } else {
                GloHelper.logE(HomeFragment.class, "motionAction parse error!!!" + msg);
            }
        }

        @Override
        public void notificationReceived(int type) {

        }

        @Override
        public void notificationOpened(Bundle bundle) {

        }

        @Override
        public void richpushCallback(String msg) {

        }

        @Override
        public void connectionChange(boolean msg) {

        }
    };
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.scan_iv)
    ImageView scanIv;

    @Override
    protected int createView() {
        return R.layout.fragment_layout_home;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        homeTabPagerPresenter = new HomeSmartTabPagerPresenter(getActivity(), tablayout, viewpager);
        initView();
    }
    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so without the flag
        // returning from Settings would call register again on the same object.
        if (isFirst) {
            EventBus.getDefault().register(this);//加上eventbus订阅
            LogUtils.i("调用了几次onStart");
            isFirst = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the single register in onStart; the push listener is removed
        // too, because the receiver singleton outlives this fragment.
        EventBus.getDefault().unregister(this);//取消订阅
        JpushBroadcastReceiver.getInstance().removeJpushListener(jpushListener);
    }

    private String detail;
    /**
     * EventBus delivers events by parameter type, so any String posted on the default bus lands
     * here and replaces detail.
     */
    @Subscribe
    public  void onRefundEvent(String msg) {
        Log.i("tmd", "用户拒收到发过来？=="+msg);
        detail = msg;
    }
    private void initView() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.parseColor("#f7ba6a"), false);
    }

    @Override
    protected void setListener() {
        settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().startActivity(SettingActivity.class);
            }
        });
        scanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().startActivity(CodeScanActivity.class);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and approaches minus the toolbar height when
                // collapsed; 2 px of slack covers rounding. With a 112 px toolbar, offsets from 0
                // to -2 allow refresh only, offsets of -110 or less allow load-more only, and
                // anything in between disables both.
                if (verticalOffset >= -2) {
                    //完全展开
                    homeTabPagerPresenter.setCanRefresh(0, true);
                    homeTabPagerPresenter.setCanRefresh(1, true);
                    homeTabPagerPresenter.setCanRefresh(2, true);
                    homeTabPagerPresenter.setCanLoadMore(0, false);
                    homeTabPagerPresenter.setCanLoadMore(1, false);
                    homeTabPagerPresenter.setCanLoadMore(2, false);
                } else if (verticalOffset <= -toolbar.getHeight() + 2) {
                    //完全折叠
                    homeTabPagerPresenter.setCanRefresh(0, false);
                    homeTabPagerPresenter.setCanRefresh(1, false);
                    homeTabPagerPresenter.setCanRefresh(2, false);
                    homeTabPagerPresenter.setCanLoadMore(0, true);
                    homeTabPagerPresenter.setCanLoadMore(1, true);
                    homeTabPagerPresenter.setCanLoadMore(2, true);
                } else {
                    homeTabPagerPresenter.setCanRefresh(0, false);
                    homeTabPagerPresenter.setCanRefresh(1, false);
                    homeTabPagerPresenter.setCanRefresh(2, false);
                    homeTabPagerPresenter.setCanLoadMore(0, false);
                    homeTabPagerPresenter.setCanLoadMore(1, false);
                    homeTabPagerPresenter.setCanLoadMore(2, false);
                }
            }
        });
        // Added here rather than in init, so pushes arriving before the views and listeners are
        // set up are not handled.
        JpushBroadcastReceiver.getInstance().addJpushListener(jpushListener);
    }

    @Override
    protected void loadData() {
        // Lets the presenter load its first data once the views and listeners are in place.
        homeTabPagerPresenter.prepared();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null detail and any value other than the exact string 拒收已提交 both refresh pages 0 and 1
        // after 500 ms. A match only clears detail, so the next result refreshes again.
        if(detail == null){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeTabPagerPresenter.refresh(0);
                    homeTabPagerPresenter.refresh(1);
                }
            },500);
        }else if (detail.equals("拒收已提交")) {
            detail = null;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeTabPagerPresenter.refresh(0);
                    homeTabPagerPresenter.refresh(1);
                }
            },500);
        }
    }
}
