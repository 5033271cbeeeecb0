/*
 * Looks up SpeakerHolder's five views by id in the row view, each checked against its declared
 * class. unbind sets all five fields back to null and drops the holder reference.
 */
package pro.zensatro.zensatro.screens.speakers.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeakerHolder_ViewBinding implements Unbinder {
  private SpeakerHolder target;

  public SpeakerHolder_ViewBinding(SpeakerHolder target, View source) {
    this.target = target;

    // The avatar and the favourite star must both be ImageViews: the avatar is the Glide target
    // and the star is switched with setSelected.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.speaker_avatar, "field 'avatarView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.speaker_name, "field 'nameView'", TextView.class);
    target.jobTitleView = Utils.findRequiredViewAsType(source, R.id.speaker_job_title, "field 'jobTitleView'", TextView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.speaker_company, "field 'companyView'", TextView.class);
    target.favoriteView = Utils.findRequiredViewAsType(source, R.id.speaker_favorite, "field 'favoriteView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpeakerHolder target = this.target;
    // A second unbind throws IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the holder no longer refers to the
    // row's views.
    target.avatarView = null;
    target.nameView = null;
    target.jobTitleView = null;
    target.companyView = null;
    target.favoriteView = null;
  }
}
