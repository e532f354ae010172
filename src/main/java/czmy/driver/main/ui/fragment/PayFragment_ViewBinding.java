/*
 * Binds the five views of the payment screen into a PayFragment and clears them later. The
 * constructor assigns each field from the source tree, and unbind nulls the same fields, failing
 * if the binding was already cleared.
 */
package czmy.driver.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import czmy.driver.R;

public class PayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind.
   */
  private PayFragment target;

  @UiThread
  public PayFragment_ViewBinding(PayFragment target, View source) {
    this.target = target;

    // The ButterKnife lookup throws if the id is missing or the view is of another class; the
    // quoted text names the field in that message.
    target.payLogoIv = Utils.findRequiredViewAsType(source, R.id.pay_logo_iv, "field 'payLogoIv'", ImageView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.moneyChargeTv = Utils.findRequiredViewAsType(source, R.id.money_charge_tv, "field 'moneyChargeTv'", TextView.class);
    target.payCodeIv = Utils.findRequiredViewAsType(source, R.id.pay_code_iv, "field 'payCodeIv'", SimpleDraweeView.class);
    target.bodyBackgroundRl = Utils.findRequiredViewAsType(source, R.id.body_background_rl, "field 'bodyBackgroundRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLogoIv = null;
    target.orderNoTv = null;
    target.moneyChargeTv = null;
    target.payCodeIv = null;
    target.bodyBackgroundRl = null;
  }
}
