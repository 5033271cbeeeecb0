/*
 * Binds the QR badge screen's image view and three text views to fields of a
 * ProfileQRCodeActivity, then clears them on unbind. Lookups and type checks throw if a view is
 * missing or of the wrong class, and unbind throws if called a second time.
 */
package pro.zensatro.zensatro.screens.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ProfileQRCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfileQRCodeActivity target;

  @UiThread
  public ProfileQRCodeActivity_ViewBinding(ProfileQRCodeActivity target) {
    // Searches from the window's decor view, so the content layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileQRCodeActivity_ViewBinding(ProfileQRCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qrcode_image, "field 'qrCodeImage'", ImageView.class);
    target.badgeFio = Utils.findRequiredViewAsType(source, R.id.badge_fio, "field 'badgeFio'", TextView.class);
    // The badgeGrade field is bound to the badge_title id, so the two names differ.
    target.badgeGrade = Utils.findRequiredViewAsType(source, R.id.badge_title, "field 'badgeGrade'", TextView.class);
    target.badgeCompany = Utils.findRequiredViewAsType(source, R.id.badge_company, "field 'badgeCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileQRCodeActivity target = this.target;
    // A null target means unbind already ran, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeImage = null;
    target.badgeFio = null;
    target.badgeGrade = null;
    target.badgeCompany = null;

    super.unbind();
  }
}
