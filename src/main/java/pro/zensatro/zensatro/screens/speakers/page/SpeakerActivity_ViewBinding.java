/*
 * Connects a speaker activity's fields to the views of its layout, and later detaches them. The
 * constructor runs the base binding first, then looks up each id under the root view, checks its
 * type and stores it in the matching activity field. The avatar view also gets a debounced click
 * listener that calls onAvatarClick. unbind reverses this: it clears the fields, removes the
 * avatar listener and then lets the base class clear its own. It may run only once per binding,
 * and a second call throws.
 */
package pro.zensatro.zensatro.screens.speakers.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SpeakerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and the first unbind; unbind uses null here to detect that
   * it already ran.
   */
  private SpeakerActivity target;

  /**
   * Kept separately from the activity field so unbind can still reach the view and remove its
   * listener.
   */
  private View avatarClickView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required lookups below throw.
   */
  public SpeakerActivity_ViewBinding(SpeakerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeakerActivity_ViewBinding(final SpeakerActivity target, View source) {
    // Base fields are bound before this class's own, and unbind clears them in the reverse order.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click method; the description string only appears
    // in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.speaker_header_avatar, "field 'avatarView' and method 'onAvatarClick'");
    // castView throws with the given description if the found view is not an ImageView, so a
    // layout change of this widget's type fails here at bind time.
    target.avatarView = Utils.castView(view, R.id.speaker_header_avatar, "field 'avatarView'", ImageView.class);
    avatarClickView = view;
    // The debouncing base ignores further clicks until it re-enables itself on the main thread, so
    // a fast double tap does not reach onAvatarClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAvatarClick();
      }
    });
    // findRequiredViewAsType combines the lookup and the type check; each missing id or wrong type
    // throws here, during activity setup.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameView'", TextView.class);
    target.jobTitleView = Utils.findRequiredViewAsType(source, R.id.user_job_title, "field 'jobTitleView'", TextView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'companyView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneView'", TextView.class);
    // The container fields bound with findRequiredView are typed as plain View, so no cast check
    // applies to them.
    target.phoneLayout = Utils.findRequiredView(source, R.id.contact_phone_layout, "field 'phoneLayout'");
    target.emailView = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'emailView'", TextView.class);
    target.emailLayout = Utils.findRequiredView(source, R.id.contact_email_layout, "field 'emailLayout'");
    target.skypeView = Utils.findRequiredViewAsType(source, R.id.contact_skype, "field 'skypeView'", TextView.class);
    target.skypeLayout = Utils.findRequiredView(source, R.id.contact_skype_layout, "field 'skypeLayout'");
    target.aboutView = Utils.findRequiredViewAsType(source, R.id.user_about, "field 'aboutView'", TextView.class);
    target.aboutLayout = Utils.findRequiredView(source, R.id.user_about_layout, "field 'aboutLayout'");
    target.socialsLayout = Utils.findRequiredView(source, R.id.user_soc_layout, "field 'socialsLayout'");
    target.socGoogleView = Utils.findRequiredViewAsType(source, R.id.user_soc_google, "field 'socGoogleView'", ImageView.class);
    target.socFacebookView = Utils.findRequiredViewAsType(source, R.id.user_soc_facebook, "field 'socFacebookView'", ImageView.class);
    target.socTwitterView = Utils.findRequiredViewAsType(source, R.id.user_soc_twitter, "field 'socTwitterView'", ImageView.class);
    target.socVkView = Utils.findRequiredViewAsType(source, R.id.user_soc_vk, "field 'socVkView'", ImageView.class);
    target.socInstagramView = Utils.findRequiredViewAsType(source, R.id.user_soc_instagram, "field 'socInstagramView'", ImageView.class);
    target.socLinkedInView = Utils.findRequiredViewAsType(source, R.id.user_soc_linkedin, "field 'socLinkedInView'", ImageView.class);
    target.socSkypeView = Utils.findRequiredViewAsType(source, R.id.user_soc_skype, "field 'socSkypeView'", ImageView.class);
    target.moderatesSpeechesLayout = Utils.findRequiredView(source, R.id.moderator_speeches_layout, "field 'moderatesSpeechesLayout'");
    target.moderatesSpeechesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_moderates_speeches, "field 'moderatesSpeechesRecyclerView'", RecyclerView.class);
    target.speechesLayout = Utils.findRequiredView(source, R.id.speaker_speeches_layout, "field 'speechesLayout'");
    target.speechesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_speeches, "field 'speechesRecyclerView'", RecyclerView.class);
    target.meetLayoutView = Utils.findRequiredViewAsType(source, R.id.new_meet, "field 'meetLayoutView'", LinearLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    // infoLayout accepts any ViewGroup, while mainContainer and meetLayoutView must be
    // LinearLayout instances.
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.speaker_info_layout, "field 'infoLayout'", ViewGroup.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read and nulled before any view is touched, so a repeated call throws at once
    // instead of clearing a second time.
    SpeakerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to views of this layout.
    target.avatarView = null;
    target.nameView = null;
    target.jobTitleView = null;
    target.companyView = null;
    target.phoneView = null;
    target.phoneLayout = null;
    target.emailView = null;
    target.emailLayout = null;
    target.skypeView = null;
    target.skypeLayout = null;
    target.aboutView = null;
    target.aboutLayout = null;
    target.socialsLayout = null;
    target.socGoogleView = null;
    target.socFacebookView = null;
    target.socTwitterView = null;
    target.socVkView = null;
    target.socInstagramView = null;
    target.socLinkedInView = null;
    target.socSkypeView = null;
    target.moderatesSpeechesLayout = null;
    target.moderatesSpeechesRecyclerView = null;
    target.speechesLayout = null;
    target.speechesRecyclerView = null;
    target.meetLayoutView = null;
    target.mainContainer = null;
    target.infoLayout = null;
    target.appBarLayout = null;
    target.scrollView = null;
    target.collapsingToolbar = null;

    // The anonymous listener captures the activity, so removing it stops the view from keeping the
    // activity reachable.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;

    // Called last so the base class clears its fields only after this class's own are gone.
    super.unbind();
  }
}
