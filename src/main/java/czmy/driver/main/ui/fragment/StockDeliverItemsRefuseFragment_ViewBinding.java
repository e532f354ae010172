/*
 * Copies the RecyclerView, back ImageView and commit TextView of the refuse layout into a
 * StockDeliverItemsRefuseFragment. unbind nulls those fields, and only one unbind per binding is
 * allowed, because the cleared target makes a second call throw.
 */
package czmy.driver.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.driver.R;

/**
 * Binds the refuse screen's item list, back icon and commit label; each view is required.
 */
public class StockDeliverItemsRefuseFragment_ViewBinding implements Unbinder {
  private StockDeliverItemsRefuseFragment target;

  @UiThread
  public StockDeliverItemsRefuseFragment_ViewBinding(StockDeliverItemsRefuseFragment target, View source) {
    this.target = target;

    // The RecyclerView type is the support-library one, so a layout using another list class fails
    // here rather than later.
    target.trmRecyclerview = Utils.findRequiredViewAsType(source, R.id.trm_recyclerview, "field 'trmRecyclerview'", RecyclerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDeliverItemsRefuseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's own reference first means even a half-finished unbind is not repeated.
    this.target = null;

    target.trmRecyclerview = null;
    target.backIv = null;
    target.commitTv = null;
  }
}
