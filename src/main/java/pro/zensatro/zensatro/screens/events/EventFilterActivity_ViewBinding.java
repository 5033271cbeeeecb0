/*
 * Binds the event filter screen's views to an EventFilterActivity. It looks up the city and date
 * filter widgets and the ok and clear buttons in the source view tree and stores the two filter
 * widgets in the activity's fields. Taps on all four views are routed to the activity's handler
 * methods through ButterKnife's debouncing listener. unbind reverses this before the base binding
 * clears its own views, and it may run only once.
 */
package pro.zensatro.zensatro.screens.events;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;
import pro.zensatro.zensatro.support.widgets.filters.TextFilterView;

public class EventFilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so it also records whether the bindings have already been cleared.
   */
  private EventFilterActivity target;

  private View cityFilterClickView;

  private View dateFilterClickView;

  private View okView;

  private View clearView;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be set
   * or the required lookups throw.
   */
  public EventFilterActivity_ViewBinding(EventFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventFilterActivity_ViewBinding(final EventFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view is not a
    // TextFilterView; the found view is kept in view so the click listener can be attached to it.
    target.cityFilter = Utils.castView(view = Utils.findRequiredView(source, R.id.filters_city, "field 'cityFilter' and method 'onCityFilterClick'"), R.id.filters_city, "field 'cityFilter'", TextFilterView.class);
    cityFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCityFilterClick();
      }
    });
    target.dateFilter = Utils.castView(view = Utils.findRequiredView(source, R.id.filters_date, "field 'dateFilter' and method 'onDateFilterClick'"), R.id.filters_date, "field 'dateFilter'", TextFilterView.class);
    dateFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDateFilterClick();
      }
    });
    // The ok and clear buttons only need click handling, so they are not cast or stored on the
    // activity.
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
    EventFilterActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityFilter = null;
    target.dateFilter = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    cityFilterClickView.setOnClickListener(null);
    cityFilterClickView = null;
    dateFilterClickView.setOnClickListener(null);
    dateFilterClickView = null;
    okView.setOnClickListener(null);
    okView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    // The base binding is cleared last, after this class's own references.
    super.unbind();
  }
}
