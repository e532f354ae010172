package czmy.driver.main.ui.holder.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import czmy.driver.R;

public class ViewHolderDiliverOrderTakeMoneyRecorde extends RecyclerView.ViewHolder {
    /**
     * The two connector views are kept as plain View because only their visibility or layout is
     * set.
     */
    public final View topXuView;
    public final View botXuView;
    public final TextView moneyChargeTv;
    public final TextView payTypeTv;
    public final TextView dateTv;

    /**
     * The ids must be present in the record item layout. The TextView lookups fail if a different
     * widget type uses these ids.
     */
    public ViewHolderDiliverOrderTakeMoneyRecorde(View itemView) {
        super(itemView);

        topXuView = itemView.findViewById(R.id.top_xu_view);
        botXuView=itemView.findViewById(R.id.bot_xu_view);
        moneyChargeTv = itemView.findViewById(R.id.money_charge_tv);
        payTypeTv = itemView.findViewById(R.id.pay_type_tv);
        dateTv = itemView.findViewById(R.id.date_tv);
    }
}
