/*
 * Assigns AdvertActivity's view fields from the views in its window and wires the link row's click
 * to onLinkClick. unbind reverses all of this and may run only once.
 */
package pro.zensatro.zensatro.screens.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class AdvertActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdvertActivity target;

  private View viewLink;

  public AdvertActivity_ViewBinding(AdvertActivity target) {
    // Without an explicit source view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertActivity_ViewBinding(final AdvertActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup raises an error naming the field when the id is missing or the view has another
    // type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.advert_image, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.advert_name, "field 'nameView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.advert_desc, "field 'descView'", TextView.class);
    // The link view is kept in viewLink so unbind can remove its listener. The debouncing listener
    // drops rapid repeat taps.
    View view = Utils.findRequiredView(source, R.id.advert_link, "field 'linkView' and method 'onLinkClick'");
    target.linkView = Utils.castView(view, R.id.advert_link, "field 'linkView'", TextView.class);
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameView = null;
    target.descView = null;
    target.linkView = null;

    viewLink.setOnClickListener(null);
    viewLink = null;

    super.unbind();
  }
}
