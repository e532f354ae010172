/*
 * Looks up CodeScanFragment's scanner view and status bar spacer by id when the layout is bound,
 * and clears both fields on unbind.
 */
package czmy.driver.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import czmy.driver.R;

public class CodeScanFragment_ViewBinding implements Unbinder {
  private CodeScanFragment target;

  @UiThread
  public CodeScanFragment_ViewBinding(CodeScanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has the wrong type.
    target.decoratedBarcodeView = Utils.findRequiredViewAsType(source, R.id.decorateview, "field 'decoratedBarcodeView'", DecoratedBarcodeView.class);
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar, "field 'statusbarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeScanFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.decoratedBarcodeView = null;
    target.statusbarView = null;
  }
}
