/*
 * Sets a PhotoHolder's image field from its item view and nulls it on unbind. The lookup is
 * required, so an item layout without photo_image fails at once.
 */
package pro.zensatro.zensatro.screens.gallery.list;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class PhotoHolder_ViewBinding implements Unbinder {
  private PhotoHolder target;

  public PhotoHolder_ViewBinding(PhotoHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo_image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoHolder target = this.target;
    // A repeated unbind throws here, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
