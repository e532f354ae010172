package czmy.driver.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.driver.R;

/**
 * Binds the login fragment's views to its fields. Each lookup is required, so a layout missing any
 * of these ids fails binding at once instead of leaving a null field.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoIv'", ImageView.class);
    target.loginNameEt = Utils.findRequiredViewAsType(source, R.id.login_name_et, "field 'loginNameEt'", EditText.class);
    target.loginPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'loginPasswordEt'", EditText.class);
    target.loginTenantSp = Utils.findRequiredViewAsType(source, R.id.login_tenant_sp, "field 'loginTenantSp'", Spinner.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.accountDel = Utils.findRequiredViewAsType(source, R.id.account_del_imageView, "field 'accountDel'", ImageView.class);
    target.passwordDel = Utils.findRequiredViewAsType(source, R.id.password_del_imageView, "field 'passwordDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind is an error rather than a no-op, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call hits the check above even if
    // nulling the fields throws.
    this.target = null;

    target.logoIv = null;
    target.loginNameEt = null;
    target.loginPasswordEt = null;
    target.loginTenantSp = null;
    target.loginBtn = null;
    target.accountDel = null;
    target.passwordDel = null;
  }
}
