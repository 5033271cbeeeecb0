/*
 * Fills an AdvertHolder's name and date text views from its item view, and clears them again in
 * unbind. The binding can be unbound only once, because the first call drops its target.
 */
package pro.zensatro.zensatro.screens.ads;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class AdvertHolder_ViewBinding implements Unbinder {
  private AdvertHolder target;

  public AdvertHolder_ViewBinding(AdvertHolder target, View source) {
    this.target = target;

    // Throws at once if the view is missing or is not a TextView.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.advert_name, "field 'nameView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.advert_date, "field 'dateView'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvertHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.dateView = null;
  }
}
