/*
 * Binds SignInActivity's e-mail and password fields and routes taps on the sign-in button to
 * onSignInClick, on top of the optional toolbar bound by BaseActivity_ViewBinding. unbind clears
 * the fields, detaches the button's listener and then lets the parent clear the toolbar. It can
 * run only once.
 */
package pro.zensatro.zensatro.screens.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SignInActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignInActivity target;

  /**
   * The button has no field in the activity, so this reference is the only way unbind can reach it
   * to remove its listener.
   */
  private View signInView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    super(target, source);

    this.target = target;

    target.emailView = Utils.findRequiredViewAsType(source, R.id.sign_in_email, "field 'emailView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.sign_in_password, "field 'passwordView'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'onSignInClick'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignInClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailView = null;
    target.passwordView = null;

    signInView.setOnClickListener(null);
    signInView = null;

    super.unbind();
  }
}
