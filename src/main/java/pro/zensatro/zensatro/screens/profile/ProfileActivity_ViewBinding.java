/*
 * Wires the profile screen's views to fields of a ProfileActivity and sends six clickable views to
 * its handler methods, using ButterKnife's lookup helpers. The constructor finds each view by id
 * under the given root, checks it against the field's type and assigns it. For clickable views it
 * also installs a listener that calls the matching method on the activity. The binding keeps the
 * activity and the six click sources so that unbind can later clear every field and listener.
 * unbind works once only, and both constructors are marked for the UI thread.
 */
package pro.zensatro.zensatro.screens.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private ProfileActivity target;

  /**
   * Views that received click listeners, kept apart from the activity's fields so their listeners
   * can be removed in unbind; the leave and settings views have no activity field, so these
   * references are their only handle.
   */
  private View avatarClickView;
  private View editClickView;
  private View qrClickView;
  private View changePassClickView;
  private View leaveClickView;
  private View settingsClickView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    // The base constructor runs before this class stores target or binds any of its own views.
    super(target, source);

    this.target = target;

    // One local is reused for each view that is both a field and a click source: it is found once,
    // cast into the field, saved as the click source and given a listener.
    View view;
    // findRequiredView throws if the id is not found under source; the description names both the
    // field and the method, so the error says what the layout lacked.
    view = Utils.findRequiredView(source, R.id.profile_header_avatar, "field 'avatarView' and method 'onAvatarClick'");
    // The same view is checked against ImageView, and the call throws with the field description
    // if the class differs.
    target.avatarView = Utils.castView(view, R.id.profile_header_avatar, "field 'avatarView'", ImageView.class);
    avatarClickView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap reaches onAvatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAvatarClick();
      }
    });
    // A plain field binding with no listener: lookup and type check happen in a single call.
    target.emailHeaderView = Utils.findRequiredViewAsType(source, R.id.profile_header_email, "field 'emailHeaderView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_edit_fab, "field 'editButton' and method 'onEditClick'");
    target.editButton = Utils.castView(view, R.id.profile_edit_fab, "field 'editButton'", FloatingActionButton.class);
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.profile_info_layout, "field 'infoLayout'", ViewGroup.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'nameView'", EditText.class);
    // The check is against TextInputEditText, not plain EditText, so the layout must use that
    // class or a subclass for profile_position and profile_company.
    target.jobTitleView = Utils.findRequiredViewAsType(source, R.id.profile_position, "field 'jobTitleView'", TextInputEditText.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.profile_company, "field 'companyView'", TextInputEditText.class);
    // The whole qr_container layout is the click target, so a tap anywhere inside it reaches
    // onQRClick unless a child view handles the touch itself.
    view = Utils.findRequiredView(source, R.id.qr_container, "field 'qrcode' and method 'onQRClick'");
    target.qrcode = Utils.castView(view, R.id.qr_container, "field 'qrcode'", LinearLayout.class);
    qrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onQRClick();
      }
    });
    target.fieldsLayout = Utils.findRequiredViewAsType(source, R.id.profile_fields_layout, "field 'fieldsLayout'", ViewGroup.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneView'", EditText.class);
    target.skypeView = Utils.findRequiredViewAsType(source, R.id.contact_skype, "field 'skypeView'", EditText.class);
    target.aboutView = Utils.findRequiredViewAsType(source, R.id.user_about, "field 'aboutView'", EditText.class);
    // Seven social icons and then ten privacy switches follow, each a required lookup; a missing
    // or mistyped view in the layout stops the binding at that line, and later fields stay unset.
    target.socGoogleView = Utils.findRequiredViewAsType(source, R.id.user_soc_google, "field 'socGoogleView'", ImageView.class);
    target.socFacebookView = Utils.findRequiredViewAsType(source, R.id.user_soc_facebook, "field 'socFacebookView'", ImageView.class);
    target.socTwitterView = Utils.findRequiredViewAsType(source, R.id.user_soc_twitter, "field 'socTwitterView'", ImageView.class);
    target.socVkView = Utils.findRequiredViewAsType(source, R.id.user_soc_vk, "field 'socVkView'", ImageView.class);
    target.socInstagramView = Utils.findRequiredViewAsType(source, R.id.user_soc_instagram, "field 'socInstagramView'", ImageView.class);
    target.socLinkedInView = Utils.findRequiredViewAsType(source, R.id.user_soc_linkedin, "field 'socLinkedInView'", ImageView.class);
    target.socSkypeView = Utils.findRequiredViewAsType(source, R.id.user_soc_skype, "field 'socSkypeView'", ImageView.class);
    target.privatePhone = Utils.findRequiredViewAsType(source, R.id.profile_private_phone, "field 'privatePhone'", SwitchCompat.class);
    target.privateEmail = Utils.findRequiredViewAsType(source, R.id.profile_private_email, "field 'privateEmail'", SwitchCompat.class);
    target.privateSkype = Utils.findRequiredViewAsType(source, R.id.profile_private_skype, "field 'privateSkype'", SwitchCompat.class);
    target.privateGoogle = Utils.findRequiredViewAsType(source, R.id.profile_private_google, "field 'privateGoogle'", SwitchCompat.class);
    target.privateFacebook = Utils.findRequiredViewAsType(source, R.id.profile_private_facebook, "field 'privateFacebook'", SwitchCompat.class);
    target.privateTwitter = Utils.findRequiredViewAsType(source, R.id.profile_private_twitter, "field 'privateTwitter'", SwitchCompat.class);
    target.privateVk = Utils.findRequiredViewAsType(source, R.id.profile_private_vk, "field 'privateVk'", SwitchCompat.class);
    target.privateInstagram = Utils.findRequiredViewAsType(source, R.id.profile_private_instagram, "field 'privateInstagram'", SwitchCompat.class);
    target.privateLinkedIn = Utils.findRequiredViewAsType(source, R.id.profile_private_linkedin, "field 'privateLinkedIn'", SwitchCompat.class);
    target.privateChat = Utils.findRequiredViewAsType(source, R.id.profile_private_chat, "field 'privateChat'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.profile_change_pass, "field 'changePassButton' and method 'onChangePassClick'");
    target.changePassButton = Utils.castView(view, R.id.profile_change_pass, "field 'changePassButton'", Button.class);
    changePassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangePassClick();
      }
    });
    target.teamLayoutView = Utils.findRequiredViewAsType(source, R.id.user_team_layout, "field 'teamLayoutView'", LinearLayout.class);
    target.teamAvatarView = Utils.findRequiredViewAsType(source, R.id.team_avatar, "field 'teamAvatarView'", ImageView.class);
    target.teamNameView = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamNameView'", TextView.class);
    target.pointsBarView = Utils.findRequiredViewAsType(source, R.id.points_bar, "field 'pointsBarView'", RoundCornerProgressBar.class);
    target.pointsView = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsView'", TextView.class);
    // The field names and ids differ here (imageView_icon, teamPlaceView), so renaming either side
    // needs a matching change in this class.
    target.teamProgressBarIcon = Utils.findRequiredViewAsType(source, R.id.imageView_icon, "field 'teamProgressBarIcon'", ImageView.class);
    target.teamPlaceView = Utils.findRequiredViewAsType(source, R.id.teamPlaceView, "field 'teamPlaceView'", TextView.class);
    target.pointsLayoutView = Utils.findRequiredViewAsType(source, R.id.user_points_layout, "field 'pointsLayoutView'", LinearLayout.class);
    target.balanceCaption = Utils.findRequiredViewAsType(source, R.id.balance_caption, "field 'balanceCaption'", TextView.class);
    target.earnedCaption = Utils.findRequiredViewAsType(source, R.id.earned_caption, "field 'earnedCaption'", TextView.class);
    target.spentCaption = Utils.findRequiredViewAsType(source, R.id.spent_caption, "field 'spentCaption'", TextView.class);
    target.earnedPointsView = Utils.findRequiredViewAsType(source, R.id.earned_points, "field 'earnedPointsView'", TextView.class);
    target.spentPointsView = Utils.findRequiredViewAsType(source, R.id.spent_points, "field 'spentPointsView'", TextView.class);
    target.balancePointsView = Utils.findRequiredViewAsType(source, R.id.balance_points, "field 'balancePointsView'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // Leave and settings containers are bound only for clicks: no activity field holds them, and
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.leave_container, "method 'onLeaveClick'");
    leaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_container, "method 'onSettingsClick'");
    settingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.avatarView = null;
    target.emailHeaderView = null;
    target.editButton = null;
    target.scrollView = null;
    target.infoLayout = null;
    target.nameView = null;
    target.jobTitleView = null;
    target.companyView = null;
    target.qrcode = null;
    target.fieldsLayout = null;
    target.phoneView = null;
    target.skypeView = null;
    target.aboutView = null;
    target.socGoogleView = null;
    target.socFacebookView = null;
    target.socTwitterView = null;
    target.socVkView = null;
    target.socInstagramView = null;
    target.socLinkedInView = null;
    target.socSkypeView = null;
    target.privatePhone = null;
    target.privateEmail = null;
    target.privateSkype = null;
    target.privateGoogle = null;
    target.privateFacebook = null;
    target.privateTwitter = null;
    target.privateVk = null;
    target.privateInstagram = null;
    target.privateLinkedIn = null;
    target.privateChat = null;
    target.changePassButton = null;
    target.teamLayoutView = null;
    target.teamAvatarView = null;
    target.teamNameView = null;
    target.pointsBarView = null;
    target.pointsView = null;
    target.teamProgressBarIcon = null;
    target.teamPlaceView = null;
    target.pointsLayoutView = null;
    target.balanceCaption = null;
    target.earnedCaption = null;
    target.spentCaption = null;
    target.earnedPointsView = null;
    target.spentPointsView = null;
    target.balancePointsView = null;
    target.appBarLayout = null;

    // Listeners are removed through the saved click sources because the activity fields were just
    // nulled and two of these views never had fields; removing them also drops each listener's
    // reference to the activity.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
    qrClickView.setOnClickListener(null);
    qrClickView = null;
    changePassClickView.setOnClickListener(null);
    changePassClickView = null;
    leaveClickView.setOnClickListener(null);
    leaveClickView = null;
    settingsClickView.setOnClickListener(null);
    settingsClickView = null;

    // The base unbind runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
