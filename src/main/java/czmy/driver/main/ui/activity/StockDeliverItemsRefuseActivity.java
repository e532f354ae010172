/*
 * Screen hosting StockDeliverItemsRefuseFragment. It is launched for a result with an order number
 * and a list of product items carried in the intent under shared IntentKey keys.
 */
package czmy.driver.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import czmy.driver.R;
import czmy.driver.engine.activity.PrepareFragmentActivity;
import czmy.driver.main.constance.IntentKey;
import czmy.driver.main.model.receivedata.ModelStockDeliverProductItems;
import czmy.driver.main.ui.fragment.StockDeliverItemsRefuseFragment;

import java.io.Serializable;
import java.util.List;

public class StockDeliverItemsRefuseActivity extends PrepareFragmentActivity {
    public static void open(Activity activity, String orderNo, List<ModelStockDeliverProductItems> itemsList, int requestCode) {

        Intent intent = new Intent(activity, StockDeliverItemsRefuseActivity.class);
        // The cast requires the list's runtime class to be Serializable, such as ArrayList. A list
        // class that is not Serializable throws ClassCastException here.
        intent.putExtra(IntentKey.COMMON_MODEL, (Serializable) itemsList);
        intent.putExtra(IntentKey.COMMON_STRING, orderNo);
        // The caller's own requestCode is used, so the caller tells this result apart in its
        // onActivityResult.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    protected Fragment addFragment() {
        return new StockDeliverItemsRefuseFragment();
    }
}
