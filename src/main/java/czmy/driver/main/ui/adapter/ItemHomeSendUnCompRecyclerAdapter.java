/*
 * Lists the orders still awaiting their return slip. Each row is inflated from the shared
 * home-item layout, filled from the ModelStockDeliverItems at its position and stamped with the
 * same tag drawable. getClickData returns the item at a given position.
 */
package czmy.driver.main.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hzc.recyclerview.swipe.adapter.recycler.BaseSwipeMenuAdapter;

import czmy.driver.R;
import czmy.driver.engine.tools.CacuTools;
import czmy.driver.main.model.receivedata.ModelStockDeliverItems;
import czmy.driver.main.ui.holder.HomeCommonViewHolder;

import java.util.List;

/*
 * @function 代回单的列表
 */

public class ItemHomeSendUnCompRecyclerAdapter extends BaseSwipeMenuAdapter<HomeCommonViewHolder> {
    /**
     * Kept by reference, not copied, so the caller's later changes to this list appear here once
     * the adapter is notified.
     */
    private List<ModelStockDeliverItems> dataList;

    public ItemHomeSendUnCompRecyclerAdapter(Context mContext, List<ModelStockDeliverItems> p_dataList) {
        super(mContext);
        dataList = p_dataList;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return layoutInflater.inflate(R.layout.recycler_item_home_common, parent, false);
    }

    @Override
    public HomeCommonViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new HomeCommonViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolders(final HomeCommonViewHolder holder, int position) {
        // A null entry skips binding, so the row keeps whatever its previous binding put there.
        ModelStockDeliverItems pItems = dataList.get(position);
        if (pItems != null) {
            holder.clientnameTv.setText(pItems.getClientName());
            holder.contactNumbTv.setText(pItems.getContactMobile());
            holder.contactPersonTv.setText(pItems.getContactPerson());
            holder.ordernoTv.setText(CacuTools.fixAutoLine(pItems.getNo()));//订单号要自动换行显示哈
            holder.locationTv.setText(pItems.getAddress());

            // The stamp is set on every bound row whatever the item's state; the tag's visibility
            // is not changed here.
            holder.imageTag.setBackgroundResource(R.drawable.stamp_daihuidan);//订单标签
        }
    }

    @Override
    public Object getClickData(HomeCommonViewHolder holder, int position) {
        // No bounds or null check, so the position must be below getItemCount.
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }
}
