/*
 * Fills a fixed set of order-detail view fields on an OrderDetailFragment from an inflated view
 * tree and later clears them. The constructor binds every field in one pass, and unbind sets the
 * same fields back to null. The target reference is the only state: it is set in the constructor
 * and cleared in unbind, so each binding can be released once.
 */
package czmy.driver.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.driver.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment's fields; null afterwards marks the binding as
   * cleared.
   */
  private OrderDetailFragment target;

  /**
   * Must run on the UI thread; source is the root view that the lookups search, and all fields are
   * assigned before the constructor returns.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.contactSendIv = Utils.findRequiredViewAsType(source, R.id.contact_send_iv, "field 'contactSendIv'", ImageView.class);
    target.contactProblemIv = Utils.findRequiredViewAsType(source, R.id.contact_problem_iv, "field 'contactProblemIv'", ImageView.class);
    target.completeTv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'completeTv'", TextView.class);
    target.refuseRecTv = Utils.findRequiredViewAsType(source, R.id.refuse_rec_tv, "field 'refuseRecTv'", TextView.class);
    target.bottomContainll = Utils.findRequiredViewAsType(source, R.id.bottom_containll, "field 'bottomContainll'", LinearLayout.class);
    target.bottomContainRl = Utils.findRequiredViewAsType(source, R.id.bottom_containrl, "field 'bottomContainRl'", RelativeLayout.class);
    target.bodyScrollview = Utils.findRequiredViewAsType(source, R.id.body_scrollview, "field 'bodyScrollview'", ScrollView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.orderno_tv, "field 'orderNoTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.packageCountTv = Utils.findRequiredViewAsType(source, R.id.package_count_tv, "field 'packageCountTv'", TextView.class);
    target.gobackMoneyTv = Utils.findRequiredViewAsType(source, R.id.goback_money_tv, "field 'gobackMoneyTv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
    target.receivePeopeoTv = Utils.findRequiredViewAsType(source, R.id.receive_peopeo_tv, "field 'receivePeopeoTv'", TextView.class);
    target.sourcePeopleTv = Utils.findRequiredViewAsType(source, R.id.source_people_tv, "field 'sourcePeopleTv'", TextView.class);
    target.receiveAddressTv = Utils.findRequiredViewAsType(source, R.id.receive_address_tv, "field 'receiveAddressTv'", TextView.class);
    target.thisMoneyEt = Utils.findRequiredViewAsType(source, R.id.this_money_et, "field 'thisMoneyEt'", EditText.class);
    target.detailsInfoEt = Utils.findRequiredViewAsType(source, R.id.details_info_et, "field 'detailsInfoEt'", EditText.class);
    target.detailsInfoTv = Utils.findRequiredViewAsType(source, R.id.details_info_tv, "field 'detailsInfoTv'", TextView.class);
    target.takeMoneyTv = Utils.findRequiredViewAsType(source, R.id.take_money_tv, "field 'takeMoneyTv'", TextView.class);
    // The field name and the view id differ here, so renaming either side needs care to keep them
    // matched.
    target.orderRemarkTv = Utils.findRequiredViewAsType(source, R.id.details_remark_tv, "field 'orderRemarkTv'", TextView.class);
    // This ImageView field is bound to the image_tag id, not to an id that follows the field name.
    target.imageDeliverd = Utils.findRequiredViewAsType(source, R.id.image_tag, "field 'imageDeliverd'", ImageView.class);
    target.takeMoneyRecordeRv = Utils.findRequiredViewAsType(source, R.id.take_money_recorde_rv, "field 'takeMoneyRecordeRv'", RecyclerView.class);
  }

  /**
   * Callers that extend this must call super, which is what the CallSuper annotation asks for.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the check above even
    // though the fragment itself is still alive.
    this.target = null;

    // Nulling each field drops the fragment's references to these views.
    target.contactSendIv = null;
    target.contactProblemIv = null;
    target.completeTv = null;
    target.refuseRecTv = null;
    target.bottomContainll = null;
    target.bottomContainRl = null;
    target.bodyScrollview = null;
    target.orderNoTv = null;
    target.payTypeTv = null;
    target.packageCountTv = null;
    target.gobackMoneyTv = null;
    target.companyNameTv = null;
    target.receivePeopeoTv = null;
    target.sourcePeopleTv = null;
    target.receiveAddressTv = null;
    target.thisMoneyEt = null;
    target.detailsInfoEt = null;
    target.detailsInfoTv = null;
    target.takeMoneyTv = null;
    target.orderRemarkTv = null;
    target.imageDeliverd = null;
    target.takeMoneyRecordeRv = null;
  }
}
