/*
 * Copies the setting screen's changePwdBtn, signOutBtn and versionTv from the inflated layout into
 * a SettingFragment on the UI thread. unbind nulls the same fields again and can succeed only once
 * per binding.
 */
package czmy.driver.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.driver.R;

/**
 * Binds the setting screen's two buttons and version label; each view is required.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // The quoted field name only serves the error raised when the id is absent or the view is not
    // a Button.
    target.changePwdBtn = Utils.findRequiredViewAsType(source, R.id.change_pwd_btn, "field 'changePwdBtn'", Button.class);
    target.signOutBtn = Utils.findRequiredViewAsType(source, R.id.sign_out_btn, "field 'signOutBtn'", Button.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePwdBtn = null;
    target.signOutBtn = null;
    target.versionTv = null;
  }
}
