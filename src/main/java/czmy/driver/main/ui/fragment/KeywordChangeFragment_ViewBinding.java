/*
 * Copies the views of a KeywordChangeFragment's layout into its descTv, passwordEt and sureBtn
 * fields when the constructor runs on the UI thread with the inflated layout as source. unbind
 * then nulls those fields, so the fragment keeps no view after its layout is dropped.
 */
package czmy.driver.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.driver.R;

/**
 * Binds the password change screen's prompt, input field and confirm button; each view is
 * required.
 */
public class KeywordChangeFragment_ViewBinding implements Unbinder {
  private KeywordChangeFragment target;

  @UiThread
  public KeywordChangeFragment_ViewBinding(KeywordChangeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if source lacks the id or the view has
    // another type.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordChangeFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;
    target.passwordEt = null;
    target.sureBtn = null;
  }
}
