/*
 * Looks up FeedbackOrderFragment's five option views and its commit view by id when the layout is
 * bound, and clears all six fields on unbind.
 */
package czmy.driver.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.driver.R;

public class FeedbackOrderFragment_ViewBinding implements Unbinder {
  private FeedbackOrderFragment target;

  @UiThread
  public FeedbackOrderFragment_ViewBinding(FeedbackOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view is not a TextView, so a
    // broken layout fails here and not later, when ViewStateSelector or the click listeners use
    // these views.
    target.afternoonTv = Utils.findRequiredViewAsType(source, R.id.afternoon_tv, "field 'afternoonTv'", TextView.class);
    target.tomorrorTv = Utils.findRequiredViewAsType(source, R.id.tomorror_tv, "field 'tomorrorTv'", TextView.class);
    target.refuseTv = Utils.findRequiredViewAsType(source, R.id.refuse_tv, "field 'refuseTv'", TextView.class);
    target.noContactTv = Utils.findRequiredViewAsType(source, R.id.no_contact_tv, "field 'noContactTv'", TextView.class);
    target.otherTv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'otherTv'", TextView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackOrderFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws
    // IllegalStateException. After unbind all six fields are null, and any later click handling
    // that reads them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.afternoonTv = null;
    target.tomorrorTv = null;
    target.refuseTv = null;
    target.noContactTv = null;
    target.otherTv = null;
    target.commitTv = null;
  }
}
