/*
 * Binds the speech detail screen's views to fields of the activity and forwards taps on the
 * question action, the favorite container and the notification view to the activity's handlers.
 * The constructor resolves every view by id under the given source and fails on the first one that
 * is missing. It keeps the three clickable views so unbind() can detach their listeners after it
 * clears the activity's fields. Every field and listener set in the constructor must have a
 * matching line in unbind().
 */
package pro.zensatro.zensatro.screens.program;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SpeechActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind(); null afterwards marks the binding as spent.
   */
  private SpeechActivity target;

  /**
   * The views that received click listeners. Two of them are also assigned to activity fields; the
   * notification view is held only here.
   */
  private View questionView;
  private View favoriteView;
  private View notificationView;

  public SpeechActivity_ViewBinding(SpeechActivity target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SpeechActivity_ViewBinding(final SpeechActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup checks both presence and type: an absent id, or a view that is not of the named
    // class, fails with a message naming the field.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.speech_time, "field 'timeView'", TextView.class);
    target.sectionView = Utils.findRequiredViewAsType(source, R.id.speech_section, "field 'sectionView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.speech_title, "field 'titleView'", TextView.class);
    target.hallView = Utils.findRequiredViewAsType(source, R.id.speech_hall, "field 'hallView'", TextView.class);
    // Layout fields are typed as ViewGroup, so any container class can back these ids; the
    // activity sees only the ViewGroup interface.
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.speech_rating_layout, "field 'ratingLayout'", ViewGroup.class);
    target.ratingValueView = Utils.findRequiredViewAsType(source, R.id.speech_rating_value, "field 'ratingValueView'", TextView.class);
    target.ratingTitle = Utils.findRequiredViewAsType(source, R.id.rating_title, "field 'ratingTitle'", TextView.class);
    target.notificationCounter = Utils.findRequiredViewAsType(source, R.id.speech_notification_counter, "field 'notificationCounter'", TextView.class);
    target.messageCounter = Utils.findRequiredViewAsType(source, R.id.message_counter, "field 'messageCounter'", TextView.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.speech_desc_layout, "field 'descLayout'", ViewGroup.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.speech_desc, "field 'descView'", TextView.class);
    target.moderatorsLayout = Utils.findRequiredViewAsType(source, R.id.speech_moderators_layout, "field 'moderatorsLayout'", ViewGroup.class);
    target.moderatorsSectionTitle = Utils.findRequiredViewAsType(source, R.id.moderators_section_title, "field 'moderatorsSectionTitle'", TextView.class);
    target.moderatorsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_moderators, "field 'moderatorsRecyclerView'", RecyclerView.class);
    target.speakersLayout = Utils.findRequiredViewAsType(source, R.id.speech_speakers_layout, "field 'speakersLayout'", ViewGroup.class);
    target.speakersSectionTitle = Utils.findRequiredViewAsType(source, R.id.speakers_section_title, "field 'speakersSectionTitle'", TextView.class);
    target.speakersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_speakers, "field 'speakersRecyclerView'", RecyclerView.class);
    target.surveysLayout = Utils.findRequiredViewAsType(source, R.id.speech_surveys_layout, "field 'surveysLayout'", ViewGroup.class);
    target.surveysRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_surveys, "field 'surveysRecyclerView'", RecyclerView.class);
    target.speechesLayout = Utils.findRequiredViewAsType(source, R.id.speech_child_speeches_layout, "field 'speechesLayout'", ViewGroup.class);
    target.speechesTitleView = Utils.findRequiredViewAsType(source, R.id.speech_child_speeches_title, "field 'speechesTitleView'", TextView.class);
    target.speechesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_speeches, "field 'speechesRecyclerView'", RecyclerView.class);
    target.attachmentsLayout = Utils.findRequiredViewAsType(source, R.id.speech_attachment_layout, "field 'attachmentsLayout'", ViewGroup.class);
    target.attachmentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_attachments, "field 'attachmentsRecyclerView'", RecyclerView.class);
    // The five stars are separate fields, not a list, so rating code has to address each one by
    // name.
    target.oneStar = Utils.findRequiredViewAsType(source, R.id.one_star, "field 'oneStar'", ImageView.class);
    target.twoStar = Utils.findRequiredViewAsType(source, R.id.two_star, "field 'twoStar'", ImageView.class);
    target.threeStar = Utils.findRequiredViewAsType(source, R.id.three_star, "field 'threeStar'", ImageView.class);
    target.fourStar = Utils.findRequiredViewAsType(source, R.id.four_star, "field 'fourStar'", ImageView.class);
    target.fiveStar = Utils.findRequiredViewAsType(source, R.id.five_star, "field 'fiveStar'", ImageView.class);
    // Found once and used both as questionAction, cast to LinearLayout, and as the click target
    // for onQuestionClick.
    view = Utils.findRequiredView(source, R.id.speech_question, "field 'questionAction' and method 'onQuestionClick'");
    target.questionAction = Utils.castView(view, R.id.speech_question, "field 'questionAction'", LinearLayout.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onQuestionClick();
      }
    });
    // favoriteAction is only the icon and has no listener of its own; taps are caught on
    // favoriteContainer below.
    target.favoriteAction = Utils.findRequiredViewAsType(source, R.id.action_add_favorite, "field 'favoriteAction'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_favorite_container, "field 'favoriteContainer' and method 'onAddToFavorite'");
    target.favoriteContainer = Utils.castView(view, R.id.action_favorite_container, "field 'favoriteContainer'", LinearLayout.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddToFavorite();
      }
    });
    // No activity field receives this view; it is bound only to deliver taps to
    // onNotificationClick. notificationCounter above uses a different id.
    view = Utils.findRequiredView(source, R.id.speech_notification, "method 'onNotificationClick'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNotificationClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpeechActivity target = this.target;
    // Clearing target before the fields means a second call throws instead of repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled so the activity no longer holds the layout; reading these fields
    // after unbind() yields null.
    target.timeView = null;
    target.sectionView = null;
    target.titleView = null;
    target.hallView = null;
    target.ratingLayout = null;
    target.ratingValueView = null;
    target.ratingTitle = null;
    target.notificationCounter = null;
    target.messageCounter = null;
    target.descLayout = null;
    target.descView = null;
    target.moderatorsLayout = null;
    target.moderatorsSectionTitle = null;
    target.moderatorsRecyclerView = null;
    target.speakersLayout = null;
    target.speakersSectionTitle = null;
    target.speakersRecyclerView = null;
    target.surveysLayout = null;
    target.surveysRecyclerView = null;
    target.speechesLayout = null;
    target.speechesTitleView = null;
    target.speechesRecyclerView = null;
    target.attachmentsLayout = null;
    target.attachmentsRecyclerView = null;
    target.oneStar = null;
    target.twoStar = null;
    target.threeStar = null;
    target.fourStar = null;
    target.fiveStar = null;
    target.questionAction = null;
    target.favoriteAction = null;
    target.favoriteContainer = null;

    // Listeners are removed from the same three views they were set on in the constructor.
    questionView.setOnClickListener(null);
    questionView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;

    // The base binding is released after this class's own views and listeners.
    super.unbind();
  }
}
