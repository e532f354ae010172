/*
 * Binds three views from an inflated layout into fields of the given fragment and releases them
 * again: the constructor fills the fields from the source view, and unbind nulls those fields and
 * drops the fragment reference, after which a second unbind throws.
 */
package czmy.driver.main.ui.fragment.item_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.hzc.recyclerview.swipe.SwipeMenuRecyclerView;

import czmy.driver.R;

public class ItemHomeSendPrepareFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind; null afterwards marks this binding as
   * cleared.
   */
  private ItemHomeSendPrepareFragment target;

  @UiThread
  public ItemHomeSendPrepareFragment_ViewBinding(ItemHomeSendPrepareFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, quoting the field text in its message, so the layout must contain all three
    // ids.
    target.trmRecyclerview = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'trmRecyclerview'", SwipeMenuRecyclerView.class);
    target.canRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'canRefreshLayout'", CanRefreshLayout.class);
    target.compBg = Utils.findRequiredViewAsType(source, R.id.comp_bg, "field 'compBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHomeSendPrepareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind call fails at the check
    // above.
    this.target = null;

    target.trmRecyclerview = null;
    target.canRefreshLayout = null;
    target.compBg = null;
  }
}
