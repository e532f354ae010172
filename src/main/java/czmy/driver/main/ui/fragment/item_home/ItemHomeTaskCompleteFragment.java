/*
 * Shows a pull-to-refresh, pageable list of stock delivery items fetched from the server with a
 * request whose first argument is fixed at "3", and opens the order detail screen for a tapped
 * item. setListener depends on init having run first, because it uses the request and adapter that
 * init creates; loadData then starts the first refresh. Refresh and load-more share one request
 * object and one listener, and the isRefreshing flag tells that listener whether to replace or
 * append to the item list the adapter reads. Every reply, whether success, error or failure, has
 * refreshHandler close the loading indicators two seconds later.
 */
package czmy.driver.main.ui.fragment.item_home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.hzc.recyclerview.swipe.SwipeMenuRecyclerView;
import com.hzc.recyclerview.swipe.listener.OnRecyclerViewItemClickListener;

import czmy.driver.R;
import czmy.driver.engine.fragment.PermissionFragment;
import czmy.driver.engine.listener.CanRefreshLoadListener;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.engine.view.decoration.VerticalRecyclerItemDecoration;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.receivedata.ModelStockDeliverItems;
import czmy.driver.main.model.receivedata.ModelStockDeliverResult;
import czmy.driver.main.network.request.RequestSearchStockDeliverList;
import czmy.driver.main.ui.activity.OrderDetailActivity;
import czmy.driver.main.ui.adapter.ItemHomeTaskCompleteRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:      //订单已完成
 */

public class ItemHomeTaskCompleteFragment extends PermissionFragment implements CanRefreshLoadListener {
    @BindView(R.id.can_content_view)
    SwipeMenuRecyclerView trmRecyclerview;
    @BindView(R.id.refreshLayout)
    CanRefreshLayout canRefreshLayout;
    @BindView(R.id.comp_bg)
    ImageView compBg;
    private ItemHomeTaskCompleteRecyclerAdapter itemHomeTaskCompleteRecyclerAdapter;
    /**
     * Page size for load-more, and the smallest count asked for on refresh.
     */
    private int defaultCount = 10;
    /**
     * The adapter is given this same list, so it is only changed in place with clear and addAll
     * and then redrawn with notifyDataSetChanged.
     */
    private List<ModelStockDeliverItems> modelStockDeliverItemses = new ArrayList<>();
    private RequestSearchStockDeliverList requestSearchStockDeliverList;
    /**
     * True from refresh() until refreshHandler runs; success() reads it to decide between
     * replacing and appending.
     */
    private boolean isRefreshing = false;

    /**
     * Ends both the refresh and load-more indicators. The null check skips the work once the views
     * are unbound, which also leaves isRefreshing set.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (canRefreshLayout != null) {
                canRefreshLayout.refreshComplete();
                canRefreshLayout.loadMoreComplete();
                isRefreshing = false;
            }
        }
    };

    @Override
    protected int createView() {
        return R.layout.fragment_item_hometask_complete;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        requestSearchStockDeliverList = new RequestSearchStockDeliverList();
        canRefreshLayout.setStyle(1, 3);
        canRefreshLayout.setLoadMoreBackgroundResource(R.color.color_f4f4f4);
        trmRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        itemHomeTaskCompleteRecyclerAdapter = new ItemHomeTaskCompleteRecyclerAdapter(getContext(), modelStockDeliverItemses);
        trmRecyclerview.setAdapter(itemHomeTaskCompleteRecyclerAdapter);
        VerticalRecyclerItemDecoration verticalRecyclerItemDecoration = new VerticalRecyclerItemDecoration(0, 10);
        trmRecyclerview.addItemDecoration(verticalRecyclerItemDecoration);
    }

    @Override
    protected void setListener() {
        itemHomeTaskCompleteRecyclerAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View v, int position, Object data) {
                // A tap on an empty list does nothing.
                if (modelStockDeliverItemses == null || modelStockDeliverItemses.isEmpty()) {
                    return;
                }
                ModelStockDeliverItems modelStockDeliverItems = modelStockDeliverItemses.get(position);
                // The item is tagged with the completed deliver type before it goes to the detail
                // screen, which is how the same model class is told apart between lists.
                modelStockDeliverItems.setDeliverType(ModelStockDeliverItems.DELIVER_TYPE.COMPLETE);
                ActivityManager.getInstance().startActivityForResult(OrderDetailActivity.class, modelStockDeliverItems);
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
                // Asks for defaultCount more items after those already held: with 20 items loaded
                // the call passes "10" and "20". isRefreshing is left as it is, so the reply is
                // appended.
                requestSearchStockDeliverList.setParamStockDeliverList(
                        "3"
                        , "", defaultCount + "", modelStockDeliverItemses.size() + "");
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
                // A null result or item list leaves the shown list untouched and only shows a
                // toast.
                ModelStockDeliverResult modelStockDeliverResult = object.getResult();
                if (modelStockDeliverResult != null && modelStockDeliverResult.getItems() != null) {
                    // On a refresh the old items are dropped first, while a load-more page is
                    // added after them.
                    if (isRefreshing) {
                        modelStockDeliverItemses.clear();
                    }
                    modelStockDeliverItemses.addAll(modelStockDeliverResult.getItems());
                    // compBg is the empty-state image: hidden when the list holds any item, shown
                    // otherwise.
                    if (modelStockDeliverItemses.size() > 0) {
                        compBg.setVisibility(View.GONE);
                    } else {
                        compBg.setVisibility(View.VISIBLE);
                    }
                    itemHomeTaskCompleteRecyclerAdapter.notifyDataSetChanged();
                } else {
                    GloHelper.toast(getContext(), "列表为空");
                }
                // The indicators close two seconds after the reply rather than at once, and
                // isRefreshing is only reset at that point.
                refreshHandler.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void error(czmy.driver.main.model.network.Error error) {
                // Errors and failures also schedule the handler, so the indicators and
                // isRefreshing are reset whatever the outcome, while the shown list is kept.
                refreshHandler.sendEmptyMessageDelayed(0, 2000);
                GloHelper.toast(getContext(), error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                refreshHandler.sendEmptyMessageDelayed(0, 2000);
                GloHelper.toast(getContext(), "订单正从火星赶来");
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load goes through refresh, so it replaces anything the list holds.
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GloHelper.logD(getContext(), "getActviityResult");
    }

    /**
     * Reloads from offset 0, asking for at least defaultCount items or as many as are already
     * shown, so a refresh does not shrink the list: with 4 items held it asks for 10, and with 23
     * it asks for 23.
     */
    public void refresh() {
        isRefreshing = true;
        requestSearchStockDeliverList.setParamStockDeliverList("3"
                , "", ((modelStockDeliverItemses.size() > defaultCount) ? modelStockDeliverItemses.size() : defaultCount) + "", 0 + "");
        requestSearchStockDeliverList.start();
    }

    @Override
    public void canRefresh(boolean b) {
        // The null check lets callers toggle refresh after the views are unbound without a crash.
        if (canRefreshLayout != null) {
            canRefreshLayout.setRefreshEnabled(b);
        }

    }

    @Override
    public void canLoadMore(boolean b) {
        // Like canRefresh, this is a no-op once the bound layout has been cleared.
        if (canRefreshLayout != null) {
            canRefreshLayout.setLoadMoreEnabled(b);
        }
    }

}
