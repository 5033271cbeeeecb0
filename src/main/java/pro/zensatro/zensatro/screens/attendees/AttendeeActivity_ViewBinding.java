/*
 * Connects an AttendeeActivity's view fields to its layout and routes taps on the avatar, the
 * send-message row and the new-meet row to the screen's handlers. The constructor first lets
 * BaseActivity_ViewBinding bind the toolbar, then looks up each of its own views and fails fast if
 * one is missing or of the wrong type. unbind reverses this: it nulls every field, detaches the
 * three click listeners and only then hands over to the parent, which clears the toolbar fields. A
 * binding can be unbound only once; a second call throws.
 */
package pro.zensatro.zensatro.screens.attendees;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class AttendeeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AttendeeActivity target;

  /**
   * The three clickable views are also kept here, so unbind can still reach them to remove their
   * listeners after the activity's fields have been nulled.
   */
  private View view_header_avatar;
  private View view_send_message;
  private View view_new_meet;

  /**
   * With no source given, the search covers the window's decor view, which holds the whole content
   * of the activity.
   */
  public AttendeeActivity_ViewBinding(AttendeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendeeActivity_ViewBinding(final AttendeeActivity target, View source) {
    // The parent binds toolbar and toolbarSpinner first and treats them as optional, whereas every
    // view looked up below is required.
    super(target, source);

    this.target = target;

    View view;
    // The error text names both the field and the click method, so a missing view points at
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.attendee_header_avatar, "field 'avatarView' and method 'onAvatarClick'");
    target.avatarView = Utils.castView(view, R.id.attendee_header_avatar, "field 'avatarView'", ImageView.class);
    view_header_avatar = view;
    // DebouncingOnClickListener filters out repeated quick taps, so a double tap calls
    // onAvatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.attendee_send_message, "field 'sendButton' and method 'onSendMessageClick'");
    target.sendButton = Utils.castView(view, R.id.attendee_send_message, "field 'sendButton'", LinearLayout.class);
    view_send_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendMessageClick();
      }
    });
    // The new-meet row serves both as the meetLayoutView field and as the click target for
    // onCreateMeetBtnClick.
    view = Utils.findRequiredView(source, R.id.new_meet, "field 'meetLayoutView' and method 'onCreateMeetBtnClick'");
    target.meetLayoutView = Utils.castView(view, R.id.new_meet, "field 'meetLayoutView'", LinearLayout.class);
    view_new_meet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCreateMeetBtnClick();
      }
    });
    // The remaining views have no click handler, but each is required, so a layout that lacks any
    // of them makes the constructor throw when the binding is made.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameView'", TextView.class);
    target.jobTitleView = Utils.findRequiredViewAsType(source, R.id.user_job_title, "field 'jobTitleView'", TextView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'companyView'", TextView.class);
    target.aboutView = Utils.findRequiredViewAsType(source, R.id.user_about, "field 'aboutView'", TextView.class);
    // findRequiredView without a type leaves the field a plain View, and no cast is checked.
    target.aboutLayout = Utils.findRequiredView(source, R.id.user_about_layout, "field 'aboutLayout'");
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.profile_info_layout, "field 'infoLayout'", ViewGroup.class);
    target.onlineIndicatorView = Utils.findRequiredViewAsType(source, R.id.attendee_online_indicator, "field 'onlineIndicatorView'", TextView.class);
    target.teamLayoutView = Utils.findRequiredViewAsType(source, R.id.user_team_layout, "field 'teamLayoutView'", LinearLayout.class);
    target.pointsBarView = Utils.findRequiredViewAsType(source, R.id.points_bar, "field 'pointsBarView'", RoundCornerProgressBar.class);
    target.pointsView = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsView'", TextView.class);
    target.teamAvatarView = Utils.findRequiredViewAsType(source, R.id.team_avatar, "field 'teamAvatarView'", ImageView.class);
    target.teamNameView = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamNameView'", TextView.class);
    target.teamPlaceView = Utils.findRequiredViewAsType(source, R.id.teamPlaceView, "field 'teamPlaceView'", TextView.class);
    target.socGoogleView = Utils.findRequiredViewAsType(source, R.id.user_soc_google, "field 'socGoogleView'", ImageView.class);
    target.socFacebookView = Utils.findRequiredViewAsType(source, R.id.user_soc_facebook, "field 'socFacebookView'", ImageView.class);
    target.socTwitterView = Utils.findRequiredViewAsType(source, R.id.user_soc_twitter, "field 'socTwitterView'", ImageView.class);
    target.socVkView = Utils.findRequiredViewAsType(source, R.id.user_soc_vk, "field 'socVkView'", ImageView.class);
    target.socInstagramView = Utils.findRequiredViewAsType(source, R.id.user_soc_instagram, "field 'socInstagramView'", ImageView.class);
    target.socLinkedInView = Utils.findRequiredViewAsType(source, R.id.user_soc_linkedin, "field 'socLinkedInView'", ImageView.class);
    target.socSkypeView = Utils.findRequiredViewAsType(source, R.id.user_soc_skype, "field 'socSkypeView'", ImageView.class);
    target.socialsLayout = Utils.findRequiredView(source, R.id.user_soc_layout, "field 'socialsLayout'");
    target.emailLayout = Utils.findRequiredView(source, R.id.contact_email_layout, "field 'emailLayout'");
    target.phoneLayout = Utils.findRequiredView(source, R.id.contact_phone_layout, "field 'phoneLayout'");
    target.skypeLayout = Utils.findRequiredView(source, R.id.contact_skype_layout, "field 'skypeLayout'");
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneView'", TextView.class);
    target.skypeView = Utils.findRequiredViewAsType(source, R.id.contact_skype, "field 'skypeView'", TextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'emailView'", TextView.class);
    // The id imageView_icon is generic. If several views in the hierarchy share it, the first one
    // found is bound.
    target.teamProgressBarIcon = Utils.findRequiredViewAsType(source, R.id.imageView_icon, "field 'teamProgressBarIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared before any work, so a second unbind
    // fails at the check below instead of working on an already cleared activity.
    AttendeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed activity's views be released, and any late use of them
    // fails at once with a NullPointerException.
    target.avatarView = null;
    target.sendButton = null;
    target.meetLayoutView = null;
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.mainContainer = null;
    target.scrollView = null;
    target.nameView = null;
    target.jobTitleView = null;
    target.companyView = null;
    target.aboutView = null;
    target.aboutLayout = null;
    target.infoLayout = null;
    target.onlineIndicatorView = null;
    target.teamLayoutView = null;
    target.pointsBarView = null;
    target.pointsView = null;
    target.teamAvatarView = null;
    target.teamNameView = null;
    target.teamPlaceView = null;
    target.socGoogleView = null;
    target.socFacebookView = null;
    target.socTwitterView = null;
    target.socVkView = null;
    target.socInstagramView = null;
    target.socLinkedInView = null;
    target.socSkypeView = null;
    target.socialsLayout = null;
    target.emailLayout = null;
    target.phoneLayout = null;
    target.skypeLayout = null;
    target.phoneView = null;
    target.skypeView = null;
    target.emailView = null;
    target.teamProgressBarIcon = null;

    // The listeners are detached too, because each one captures the activity as its target and
    // would otherwise keep it reachable through the views.
    view_header_avatar.setOnClickListener(null);
    view_header_avatar = null;
    view_send_message.setOnClickListener(null);
    view_send_message = null;
    view_new_meet.setOnClickListener(null);
    view_new_meet = null;

    // super.unbind runs last and clears toolbar and toolbarSpinner. It is marked @CallSuper, so
    // leaving it out is flagged.
    super.unbind();
  }
}
