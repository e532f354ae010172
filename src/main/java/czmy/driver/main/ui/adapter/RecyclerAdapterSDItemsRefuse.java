/*
 * Lets the driver enter how many units of each product line in a delivery are refused. Each row
 * shows the product name and quantity and an EditText that InputFilterMinMax limits to the range 0
 * to that quantity. One TextWatcher, shared by all rows, writes every edit into the row that last
 * gained focus: as text in etTextAry and as that item's refuse quantity. Binding restores a row's
 * text from etTextAry because views are recycled while the typed values must stay. getParamList
 * later turns the refuse quantities of one or more into request items.
 */
package czmy.driver.main.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.hzc.recyclerview.swipe.adapter.recycler.BaseSwipeMenuAdapter;

import czmy.driver.R;
import czmy.driver.engine.tools.CacuTools;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.order.ModelDeliverItems;
import czmy.driver.main.model.receivedata.ModelStockDeliverProductItems;
import czmy.driver.main.ui.holder.ViewHolderSDItemsRefuse;

import java.util.ArrayList;
import java.util.List;

/*
 * @function 送货列表详情添加拒收数量的adapter
 */

public class RecyclerAdapterSDItemsRefuse extends BaseSwipeMenuAdapter<ViewHolderSDItemsRefuse> {
    /**
     * Owned by the adapter: setList copies entries into it, so the caller's list is never changed
     * here.
     */
    private List<ModelStockDeliverProductItems> dataList = new ArrayList<>();
    /**
     * Keyed by adapter position; rows never edited have no entry.
     */
    private SparseArray<String> etTextAry = new SparseArray<>();    //文本集合

    public RecyclerAdapterSDItemsRefuse(Context mContext) {
        super(mContext);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return layoutInflater.inflate(R.layout.recycler_item_stock_deliver_items_refuse, parent, false);
    }

    @Override
    public ViewHolderSDItemsRefuse onCompatCreateViewHolder(View realContentView, int viewType) {
        return new ViewHolderSDItemsRefuse(realContentView);
    }

    /**
     * Stays -1 until some EditText gains focus, and afterTextChanged uses it as the list index.
     */
    private int etFocusPos = -1;    //editerText焦点
    /**
     * A single instance for all rows, so it cannot know its row and relies on etFocusPos instead.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            GloHelper.logD("tmd", "这里保存===" + etFocusPos);
            GloHelper.logD("tmd", "这里保存的数据===" + editable.toString());
            int tmdQuanlity = CacuTools.getIntFromStr(editable.toString());
            // Over-large values are clamped to the product quantity in both stores. For example,
            // with quantity 5 and "7" arriving, the row's text becomes "5" and its refuse quantity
            // 5.
            if (tmdQuanlity > dataList.get(etFocusPos).getQuantity()) {
                GloHelper.toast(mContext, "输入的拒收数量不能大于商品数量！");
                etTextAry.put(etFocusPos, dataList.get(etFocusPos).getQuantity() + "");
                dataList.get(etFocusPos).setRefuseQuantity(dataList.get(etFocusPos).getQuantity());

            } else {
                dataList.get(etFocusPos).setRefuseQuantity(tmdQuanlity);
                etTextAry.put(etFocusPos, editable.toString() + "");
            }
        }
    };

    @Override
    public void onBindViewHolders(final ViewHolderSDItemsRefuse holder, final int position) {
        ModelStockDeliverProductItems pItems = dataList.get(position);
        if (pItems != null) {
            holder.productNameTv.setText(pItems.getProductName());
            holder.productQuaTv.setText(pItems.getQuantity() + "");
            //设计Edittext允许输入的值
            holder.refuseQuaEt.setFilters(new InputFilter[]{new InputFilterMinMax("0", pItems.getQuantity() + "")});
            GloHelper.logD("tmd", "这里展示位置===" + position);
            GloHelper.logD("tmd", "这里展示===" + etTextAry.get(position));
            // The text is restored before the watcher is added below, so this setText does not
            // write back through it. A row with no stored text shows an empty field.
            holder.refuseQuaEt.setText(etTextAry.get(position));
            // 当EditText获取焦点的时候，记录位置并去掉hint；当失去焦点时候，恢复hint
            holder.refuseQuaEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // The position is captured at bind time, so a row rebound elsewhere gets a
                        // fresh listener with its new position.
                        etFocusPos = position;
                        GloHelper.logD("tmd", "etFocusPos焦点选中===" + etFocusPos);
                        holder.refuseQuaEt.setHint("");
                    } else {
                        holder.refuseQuaEt.setHint("0");
                    }
                }
            });
            holder.refuseQuaEt.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onViewRecycled(ViewHolderSDItemsRefuse holder) {
        super.onViewRecycled(holder);
        // Detaching here keeps a recycled holder from carrying the watcher into its next binding.
        holder.refuseQuaEt.removeTextChangedListener(textWatcher);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Null or empty input leaves an empty list, and the full refresh redraws every row; the texts
     * typed for the old rows go with them.
     */
    public void setList(List<ModelStockDeliverProductItems> p_dataList) {
        // Both stores are cleared together so no saved text survives under a position that now
        // belongs to a different product.
        dataList.clear();
        etTextAry.clear();
        if (p_dataList != null && p_dataList.size() > 0) dataList.addAll(p_dataList);
        notifyDataSetChanged();
    }

    //获取所有需要的参数的列表
    public List<ModelDeliverItems> getParamList() {
        // Only items with a refuse quantity of at least one are sent. For example, quantities 0, 2
        // and 1 give two entries, each carrying the item's id.
        List<ModelDeliverItems> tmdList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ModelStockDeliverProductItems pItem = dataList.get(i);
            if (pItem != null && pItem.getRefuseQuantity() >= 1) {
                ModelDeliverItems pItems = new ModelDeliverItems();
                pItems.setDeliverItemId(pItem.getId());
                pItems.setRejuectQuantity(pItem.getRefuseQuantity());
                tmdList.add(pItems);
            }
        }
        return tmdList;
    }

    // 设置拒收允许输入的值
    public class InputFilterMinMax implements InputFilter {
        private int min;
        private int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * The strings must be plain integers, or Integer.parseInt throws NumberFormatException
         * from this constructor.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The check uses the text as it would be after the edit. For example, "1" followed
                // by typing "2" is tested as 12, and selecting the "1" and typing "2" as 2.
                int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()));
                // Returning null keeps the edit as typed.
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
            }
            // An empty replacement rejects typed characters; for a deletion the source is already
            // empty, so clearing the field still goes through and the empty text fails to parse.
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // The bounds are accepted in either order: with min 0 and max 5, 7 fails and 3 passes,
            // and swapping them gives the same result.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
