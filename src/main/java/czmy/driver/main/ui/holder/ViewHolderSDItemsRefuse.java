package czmy.driver.main.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import czmy.driver.R;

/**
 * @describe：配送签收【拒收】
 */
public class ViewHolderSDItemsRefuse extends RecyclerView.ViewHolder {
    /**
     * The fields are final, so the views are looked up only once for each inflated row.
     */
    public final TextView productNameTv;
    public final TextView productQuaTv;
    public final EditText refuseQuaEt;
    /**
     * Expects an item layout that contains the name, quantity and refuse-quantity views.
     */
    public ViewHolderSDItemsRefuse(View itemView) {
        super(itemView);
        productNameTv = itemView.findViewById(R.id.product_name_tv);
        productQuaTv = itemView.findViewById(R.id.product_qua_tv);
        // The lookups fail fast with ClassCastException if the layout uses a different widget type
        // for these ids.
        refuseQuaEt = itemView.findViewById(R.id.refuse_qua_et);

    }
}
