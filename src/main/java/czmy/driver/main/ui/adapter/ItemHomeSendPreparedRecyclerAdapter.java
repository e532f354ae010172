/*
 * Shows the delivery list: each row is inflated from the shared home-item layout, wrapped in a
 * HomeCommonViewHolder and filled from the ModelStockDeliverItems at its position. Pinned items
 * get a tinted background and delivered items show the tag image.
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
 * @function 代表送货的列表
 */

public class ItemHomeSendPreparedRecyclerAdapter extends BaseSwipeMenuAdapter<HomeCommonViewHolder> {
    /**
     * Kept by reference, not copied, so the caller's later changes to this list appear here once
     * the adapter is notified.
     */
    private List<ModelStockDeliverItems> dataList;

    public ItemHomeSendPreparedRecyclerAdapter(Context mContext, List<ModelStockDeliverItems> p_dataList) {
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
            boolean isTop = pItems.isHasTopmost();
            // Both branches set the background because a recycled row may still carry the colour
            // of the item it showed before.
            if (isTop) holder.container.setBackgroundResource(R.color.color_fef5e7);
            else holder.container.setBackgroundResource(R.color.white);

            holder.clientnameTv.setText(pItems.getClientName());
            holder.contactNumbTv.setText(pItems.getContactMobile());
            holder.contactPersonTv.setText(pItems.getContactPerson());
            holder.ordernoTv.setText(CacuTools.fixAutoLine(pItems.getNo()));//订单号要自动换行显示哈
            holder.locationTv.setText(pItems.getAddress());
            // Visibility is set both ways for the same reason, so the tag shows only on delivered
            // items.
            if (pItems.isHasDelivered()) holder.imageTag.setVisibility(View.VISIBLE);//完成没
            else holder.imageTag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }
}
