package czmy.driver.main.ui.fragment.item_home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.hzc.recyclerview.swipe.Closeable;
import com.hzc.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.hzc.recyclerview.swipe.SwipeMenu;
import com.hzc.recyclerview.swipe.SwipeMenuCreator;
import com.hzc.recyclerview.swipe.SwipeMenuItem;
import com.hzc.recyclerview.swipe.SwipeMenuRecyclerView;
import com.hzc.recyclerview.swipe.listener.OnRecyclerViewItemClickListener;
import com.hzc.recyclerview.swipe.touch.OnItemMoveListener;
import com.lidroid.xutils.util.LogUtils;

import czmy.driver.R;
import czmy.driver.engine.fragment.PermissionFragment;
import czmy.driver.engine.listener.CanRefreshLoadListener;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.manager.SharedPreferenceManager;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.engine.view.decoration.VerticalRecyclerItemDecoration;
import czmy.driver.main.constance.ConfigSp;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.receivedata.ModelStockDeliverItems;
import czmy.driver.main.model.receivedata.ModelStockDeliverResult;
import czmy.driver.main.network.request.RequestSearchStockDeliverList;
import czmy.driver.main.network.request.RequestSearchStockDeliverTopOff;
import czmy.driver.main.network.request.RequestSearchStockDeliverTopOn;
import czmy.driver.main.ui.activity.OrderDetailActivity;
import czmy.driver.main.ui.adapter.ItemHomeSendPreparedRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home list of prepared deliveries with pull-to-refresh, paged load-more and swipe menus to pin or
 * unpin an entry.
 */
public class ItemHomeSendPrepareFragment extends PermissionFragment implements CanRefreshLoadListener {

    @BindView(R.id.refreshLayout)
    CanRefreshLayout canRefreshLayout;
    @BindView(R.id.can_content_view)
    SwipeMenuRecyclerView trmRecyclerview;

    @BindView(R.id.comp_bg)
    ImageView compBg;



    /*默认请求的条目数*/
    private int defaultCount = 10;

    private List<ModelStockDeliverItems> modelStockDeliverItemses = new ArrayList<>();
    private RequestSearchStockDeliverList requestSearchStockDeliverList;

    private ItemHomeSendPreparedRecyclerAdapter itemHomeSendPreparedRecyclerAdapter;

    private boolean isRefreshing = false;
    private boolean isFirst = true;
    private RequestSearchStockDeliverTopOn requestSearchStockDeliverTopOn;
    private RequestSearchStockDeliverTopOff requestSearchStockDeliverTopOff;

    private SwipeMenuCreator swipeMenuCreator;

    private String topPosition ;

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times per instance, and registering the same subscriber twice with
        // EventBus throws, so registration happens once and is undone in onDestroy.
        if (isFirst){
            EventBus.getDefault().register(this);
            LogUtils.i("调用了几次onStart");
            isFirst = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        EventBus.getDefault().unregister(this);

    }

    private String detail = "";

    /**
     * Receives every String posted on the default bus, including the rejection notice, and only
     * stores it.
     */
    @Subscribe
    public void onRefundEvent(String searchStr) {
        Log.i("tmd","收到了吗？=="+searchStr);

        detail=searchStr;
    }

    @Override
    protected int createView() {
        return R.layout.fragment_item_homesend_prepared;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

        requestSearchStockDeliverList = new RequestSearchStockDeliverList();
        requestSearchStockDeliverTopOn = new RequestSearchStockDeliverTopOn();
        requestSearchStockDeliverTopOff = new RequestSearchStockDeliverTopOff();
        canRefreshLayout.setStyle(1, 3);
        //更改 上拉加载的背景颜色
        canRefreshLayout.setLoadMoreBackgroundResource(R.color.color_f4f4f4);
        /*创建适配器*/
        trmRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        itemHomeSendPreparedRecyclerAdapter = new ItemHomeSendPreparedRecyclerAdapter(getContext(), modelStockDeliverItemses);
        trmRecyclerview.setAdapter(itemHomeSendPreparedRecyclerAdapter);
        //设置间距
        VerticalRecyclerItemDecoration verticalRecyclerItemDecoration = new VerticalRecyclerItemDecoration(0, 10);
        trmRecyclerview.addItemDecoration(verticalRecyclerItemDecoration);

        //不支持上下拖动
        trmRecyclerview.setLongPressDragEnabled(false);
        /*创建侧滑菜单*/
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(getContext())
                        .setBackgroundColor(Color.RED) // 背景颜色。
                        .setText("置顶") // 文字。
                        .setTextColor(Color.WHITE) // 文字颜色。
                        .setWidth(150) // 宽度。
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(swipeMenuItem);// 添加一个按钮到右侧菜单。

                SwipeMenuItem swipeMenuItemOff = new SwipeMenuItem(getContext())
                        .setBackgroundColor(Color.GRAY) // 背景颜色。
                        .setText("取消") // 文字。
                        .setTextColor(Color.WHITE) // 文字颜色。
                        .setWidth(150) // 宽度。
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(swipeMenuItemOff);// 添加一个按钮到右侧菜单。

            }
        };

        trmRecyclerview.setSwipeMenuCreator(swipeMenuCreator);

    }

    @Override
    protected void setListener() {

        /*点击跳转至详情*/
        itemHomeSendPreparedRecyclerAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View v, int position, Object data) {

                // Clicks that arrive while a refresh has emptied the list are dropped instead of
                // indexing an empty list.
                if (modelStockDeliverItemses == null || modelStockDeliverItemses.isEmpty()) {
                    return;
                }

                ModelStockDeliverItems deliverItems = modelStockDeliverItemses.get(position);
                deliverItems.setDeliverType(ModelStockDeliverItems.DELIVER_TYPE.UNSEND);
                ActivityManager.getInstance().startActivityForResult(OrderDetailActivity.class, deliverItems);
            }
        });


        trmRecyclerview.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {

                // Only reachable if dragging is enabled; the swapped order is persisted through
                // the debounced saveList.
                Collections.swap(modelStockDeliverItemses, fromPosition, toPosition);
                itemHomeSendPreparedRecyclerAdapter.notifyItemMoved(fromPosition, toPosition);

                saveList();
                return true;
            }

            @Override
            public void onItemDismiss(int position) {

            }
        });

        trmRecyclerview.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                closeable.smoothCloseMenu();// 关闭被点击的菜单。
                Log.i("tmd","这是什么==="+menuPosition);

                // The id is read before the request starts, because a later refresh replaces the
                // list contents.
                String shId = modelStockDeliverItemses.get(adapterPosition).getId();
                topPosition = adapterPosition+"";

                /*0 为置顶，1 为取消置顶*/
                switch (menuPosition){
                    case 0:
                        //置顶
                        TopOn(shId);
                        break;

                    case 1:
                        //取消置顶
                        Log.i("tmd","这是什么==取消置顶");
                        TopOff(shId);

                       break;

                }


            }
        });

        canRefreshLayout.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });


        canRefreshLayout.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefreshing = false;
                // Paging uses the current row count as offset: with 20 rows loaded this asks for
                // count "10" starting at "20".
                requestSearchStockDeliverList.setParamStockDeliverList("1", "",
                        "" + defaultCount, "" + modelStockDeliverItemses.size());
                requestSearchStockDeliverList.start();
            }
        });

        requestSearchStockDeliverList.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelStockDeliverResult>>() {
            @Override
            public void success(NetDataT<ModelStockDeliverResult> object) {

                // A reply that comes after the view is destroyed has nothing to show.
                if (compBg == null) {
                    return;
                }
                ModelStockDeliverResult result = object.getResult();
                if (result != null && result.getItems() != null) {
                    List<ModelStockDeliverItems> itemsList = result.getItems();

                    // A refresh replaces the list, while load-more appends to the rows already
                    // shown.
                    if (isRefreshing) {
                        modelStockDeliverItemses.clear();
                        itemHomeSendPreparedRecyclerAdapter.notifyDataSetChanged();
                    }

                    modelStockDeliverItemses.addAll(itemsList);

                    // The result now holds the accumulated list rather than only this page.
                    result.setItems(modelStockDeliverItemses);

                    if (modelStockDeliverItemses.size() > 0) {
                        compBg.setVisibility(View.GONE);
                    } else {
                        compBg.setVisibility(View.VISIBLE);
                    }

                    itemHomeSendPreparedRecyclerAdapter.notifyDataSetChanged();
                } else {
                    GloHelper.toast(getContext(), "列表为空");


                }


                // Spinners stop two seconds later on every outcome, and isRefreshing is reset only
                // then.
                thisHandler.sendEmptyMessageDelayed(TAG_REFRESH, 2000);
            }

            @Override
            public void error(czmy.driver.main.model.network.Error error) {
                thisHandler.sendEmptyMessageDelayed(TAG_REFRESH, 2000);
                GloHelper.toast(getContext(), error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                thisHandler.sendEmptyMessageDelayed(TAG_REFRESH, 2000);
                GloHelper.toast(getContext(), "订单正从火星赶来");

            }
        });

        requestSearchStockDeliverTopOn.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<String>>() {
            @Override
            public void success(NetDataT<String> object) {


                GloHelper.toast(getContext(), "置顶成功！");
                // A successful pin reloads the whole list, and that list response later ends the
                // spinners.
                refresh();

            }

            @Override
            public void error(czmy.driver.main.model.network.Error error) {
                thisHandler.sendEmptyMessageDelayed(TAG_REFRESH, 2000);
                GloHelper.toast(getContext(), error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                thisHandler.sendEmptyMessageDelayed(TAG_REFRESH, 2000);
                GloHelper.toast(getContext(), "订单正从火星赶来");

            }
        });

        requestSearchStockDeliverTopOff.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<String>>() {
            @Override
            public void success(NetDataT<String> object) {


                GloHelper.toast(getContext(), "取消置顶成功！");
                refresh();

            }

            @Override
            public void error(czmy.driver.main.model.network.Error error) {
                thisHandler.sendEmptyMessageDelayed(TAG_REFRESH, 2000);
                GloHelper.toast(getContext(), error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                thisHandler.sendEmptyMessageDelayed(TAG_REFRESH, 2000);
                GloHelper.toast(getContext(), "订单正从火星赶来");

            }
        });

    }

    @Override
    protected void loadData() {

        refresh();

        Log.i("tmd","执行几次？");

    }

    private int TAG_REFRESH = 1;
    private int TAG_SAVELIST = 2;

    @SuppressLint("HandlerLeak")
    private Handler thisHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == TAG_REFRESH) {

                // The delayed message can arrive after the views are unbound, so nothing is
                // touched then.
                if (canRefreshLayout == null) {
                    return;
                }

                canRefreshLayout.refreshComplete();
                canRefreshLayout.loadMoreComplete();

                isRefreshing = false;
            } else if (msg.what == TAG_SAVELIST) {

                // Saving needs a context, which is null once the fragment is detached; the save is
                // skipped in that case.
                if (getContext() == null) {
                    return;
                }

                ModelStockDeliverResult result = new ModelStockDeliverResult();
                result.setItems(modelStockDeliverItemses);
                SharedPreferenceManager.HandleSharedPre.putObject2Sp(getContext(), ConfigSp.NAME_HOME_ORDER_LIST, ConfigSp.KEY_HOME_ORDER_LIST_PREPARE, result);

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*刷新*/
    public void refresh() {
        // The list is cleared before the count is computed, so its size is 0 here and the count
        // sent is always defaultCount (10), at offset "0".
        isRefreshing = true;


        modelStockDeliverItemses.clear();
        itemHomeSendPreparedRecyclerAdapter.notifyDataSetChanged();


        requestSearchStockDeliverList.setParamStockDeliverList("1", "", "" + (modelStockDeliverItemses.size() > defaultCount ?
                modelStockDeliverItemses.size() : defaultCount), "0");
        requestSearchStockDeliverList.start();

    }


    /*置顶*/
    public void TopOn(String shId) {

        requestSearchStockDeliverTopOn.setParamStockDeliverList(""+shId);
        requestSearchStockDeliverTopOn.start();
    }

    /*取消置顶*/
    public void TopOff(String shId) {

        requestSearchStockDeliverTopOff.setParamStockDeliverList(""+shId);
        requestSearchStockDeliverTopOff.start();
    }




    /*将新老订单整合返回新的列表*/
    private List<ModelStockDeliverItems> regulateList(List<ModelStockDeliverItems> olds, List<ModelStockDeliverItems> news) {


        /*去除已经完成的*/
        for (int i = 0; i < olds.size(); i++) {
            ModelStockDeliverItems oldModel = olds.get(i);
            if (oldModel == null) {
                continue;
            }

            boolean isEqual = false;

            for (int j = 0; j < news.size(); j++) {
                ModelStockDeliverItems newModel = news.get(j);

                if (newModel == null) {
                    continue;
                }

                if (oldModel.getId().equals(newModel.getId())) {
                    isEqual = true;

                    // Removing and then inserting at i keeps the replaced entry in its old
                    // position.
                    olds.remove(oldModel);
                    olds.add(i, newModel);
                    // Removing the matched entry leaves only unmatched ones in news to be appended
                    // at the end.
                    news.remove(newModel);
                    break;
                }
            }

            if (!isEqual) {
                olds.remove(oldModel);
                // The removal shifts later elements left, so the index steps back to avoid
                // skipping one.
                i--;
            }

        }

        /*追加新订单*/
        olds.addAll(news);

        return olds;
    }

    /**
     * Debounce: several moves within 800 ms collapse into one write of the whole list to shared
     * preferences.
     */
    private void saveList() {
        thisHandler.removeMessages(TAG_SAVELIST);
        thisHandler.sendEmptyMessageDelayed(TAG_SAVELIST, 800);
    }

    @Override
    public void canRefresh(boolean b) {

        // May be called before the views are bound or after they are released, so a null layout is
        // ignored.
        if (canRefreshLayout != null) {
            canRefreshLayout.setRefreshEnabled(b);
        }
    }

    @Override
    public void canLoadMore(boolean b) {
        if (canRefreshLayout != null) {
            canRefreshLayout.setLoadMoreEnabled(b);
        }
    }
}
