/*
 * Fills an EventHolder's six view fields by looking each id up in the row's view tree, and clears
 * them on unbind. No listeners are attached, so unbind only drops references.
 */
package pro.zensatro.zensatro.screens.events.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class EventHolder_ViewBinding implements Unbinder {
  private EventHolder target;

  public EventHolder_ViewBinding(EventHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so any row layout
    // used with this binding must contain all six ids. cityLayout is only required to be a View.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'nameView'", TextView.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.event_city, "field 'cityView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'dateView'", TextView.class);
    target.dividerView = Utils.findRequiredViewAsType(source, R.id.spacing_between_field, "field 'dividerView'", Space.class);
    target.cityLayout = Utils.findRequiredView(source, R.id.event_city_layout, "field 'cityLayout'");
  }

  @Override
  public void unbind() {
    EventHolder target = this.target;
    // The binding is single use; calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameView = null;
    target.cityView = null;
    target.dateView = null;
    target.dividerView = null;
    target.cityLayout = null;
  }
}
