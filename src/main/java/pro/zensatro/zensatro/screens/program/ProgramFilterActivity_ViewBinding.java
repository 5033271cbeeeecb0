/*
 * Binds the program filter screen's views to the activity's fields and routes taps on the place,
 * section, OK and Clear views to the matching handlers. The constructor looks each view up by id
 * under the source view and keeps the clickable ones. unbind() reverses both steps, so the two
 * must be kept in step when a view or handler is added.
 */
package pro.zensatro.zensatro.screens.program;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;
import pro.zensatro.zensatro.support.widgets.filters.SwitchFilterView;
import pro.zensatro.zensatro.support.widgets.filters.TextFilterView;

public class ProgramFilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProgramFilterActivity target;

  /**
   * Kept only so unbind() can detach the listeners set on them.
   */
  private View placeFilterClickView;
  private View sectionFilterClickView;
  private View okView;
  private View clearView;

  public ProgramFilterActivity_ViewBinding(ProgramFilterActivity target) {
    // Without an explicit source, views are looked up under the window's decor view, so across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProgramFilterActivity_ViewBinding(final ProgramFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The same view is both the placeFilterView field and the click target; the description string
    // names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.filters_place, "field 'placeFilterView' and method 'onPlaceFilterClick'");
    target.placeFilterView = Utils.castView(view, R.id.filters_place, "field 'placeFilterView'", TextFilterView.class);
    placeFilterClickView = view;
    // DebouncingOnClickListener drops repeated clicks delivered back to back, so a double tap
    // opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlaceFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filters_section, "field 'sectionFilterView' and method 'onSectionFilterClick'");
    target.sectionFilterView = Utils.castView(view, R.id.filters_section, "field 'sectionFilterView'", TextFilterView.class);
    sectionFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSectionFilterClick();
      }
    });
    // The switch has no click binding; the activity reads its state when it builds the result.
    target.nowFilterView = Utils.findRequiredViewAsType(source, R.id.filters_now, "field 'nowFilterView'", SwitchFilterView.class);
    view = Utils.findRequiredView(source, R.id.filters_ok, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filters_clear, "method 'onClearClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProgramFilterActivity target = this.target;
    // Clearing target first makes a second unbind() fail at once instead of running the teardown
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeFilterView = null;
    target.sectionFilterView = null;
    target.nowFilterView = null;

    // Removing the listeners stops the views holding the activity through the anonymous listener
    // classes.
    placeFilterClickView.setOnClickListener(null);
    placeFilterClickView = null;
    sectionFilterClickView.setOnClickListener(null);
    sectionFilterClickView = null;
    okView.setOnClickListener(null);
    okView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
