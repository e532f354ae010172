/*
 * Shows a list of payment records in a swipe-menu RecyclerView. setList stores the list and
 * refreshes it, and getItemCount reports its size, or 0 while no list is set. onBindViewHolders
 * fills in each row's amount, method and time, and hides topXuView on the first row and botXuView
 * on the last.
 */
package czmy.driver.main.ui.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hzc.recyclerview.swipe.adapter.recycler.BaseSwipeMenuAdapter;

import czmy.driver.R;
import czmy.driver.main.model.order.ModelTakeMoneyItems;
import czmy.driver.main.ui.holder.order.ViewHolderDiliverOrderTakeMoneyRecorde;

import java.util.List;

public class RecyclerAdapterDiliverOrderTakeMoneyRecorde extends BaseSwipeMenuAdapter<ViewHolderDiliverOrderTakeMoneyRecorde>{

    private List<ModelTakeMoneyItems> takeMoneyItems;

    public RecyclerAdapterDiliverOrderTakeMoneyRecorde(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolders(ViewHolderDiliverOrderTakeMoneyRecorde holder, int position) {
        holder.topXuView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // With a single item, position 0 is also getItemCount()-1, so both views are hidden on
        // that row.
        holder.botXuView.setVisibility(position == getItemCount()-1 ? View.INVISIBLE : View.VISIBLE);

        // get(position) is safe because binding only happens when getItemCount is above 0, which
        // means the list is set. A null element skips the setText calls, so a recycled holder
        // keeps its previous row's text.
        ModelTakeMoneyItems modelTakeMoneyItems = takeMoneyItems.get(position);
        if(modelTakeMoneyItems != null){
            holder.moneyChargeTv.setText(modelTakeMoneyItems.getAmount());
            holder.payTypeTv.setText(modelTakeMoneyItems.getMethod());
            holder.dateTv.setText(modelTakeMoneyItems.getTime());
        }
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return layoutInflater.inflate(R.layout.recycler_item_order_details_take_money_recorde,parent,false);
    }

    @Override
    public ViewHolderDiliverOrderTakeMoneyRecorde onCompatCreateViewHolder(View realContentView, int viewType) {
        return new ViewHolderDiliverOrderTakeMoneyRecorde(realContentView);
    }

    @Override
    public int getItemCount() {
        return takeMoneyItems == null ? 0 : takeMoneyItems.size();
    }

    /**
     * The list is stored by reference. Changes made to it later show only after another notify
     * call. Passing null empties the view.
     */
    public void setList(List<ModelTakeMoneyItems> list){
        takeMoneyItems = list;
        notifyDataSetChanged();
    }
}
