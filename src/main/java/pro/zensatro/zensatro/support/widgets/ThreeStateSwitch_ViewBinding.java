/*
 * Binds ThreeStateSwitch's two TextViews by id and sends their clicks to onLeftClick and
 * onRightClick through debouncing click listeners, which drop quick repeated clicks. unbind
 * reverses all of it and may run only once.
 */
package pro.zensatro.zensatro.support.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class ThreeStateSwitch_ViewBinding implements Unbinder {
  private ThreeStateSwitch target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View leftClickView;

  private View rightClickView;

  @UiThread
  public ThreeStateSwitch_ViewBinding(ThreeStateSwitch target) {
    // The switch is its own source, since its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public ThreeStateSwitch_ViewBinding(ThreeStateSwitch target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the message names the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.switch_left, "field 'leftView' and method 'onLeftClick'");
    target.leftView = Utils.castView(view, R.id.switch_left, "field 'leftView'", TextView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_right, "field 'rightView' and method 'onRightClick'");
    target.rightView = Utils.castView(view, R.id.switch_right, "field 'rightView'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeStateSwitch target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.rightView = null;

    // Removing the listeners stops clicks from reaching the switch after unbind.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
