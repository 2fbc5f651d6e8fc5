/*
 * Connects TestClassifyActivity to its layout. The constructor finds each of the five required
 * views in the source view, casts it to TextView, stores it in the activity's field and attaches a
 * debouncing listener that forwards every click to onViewClicked. The binder keeps its own
 * reference to each view so that unbind can remove those listeners after it has nulled the
 * activity's fields. unbind may run only once per binder.
 */
package com.gallalio.commerce.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class TestClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binder as already cleared.
   */
  public TestClassifyActivity target;

  /**
   * These are separate from the activity's fields so that listeners can still be detached after
   * the target is gone.
   */
  public View viewYesAge;

  public View viewNoAge;

  public View viewYesLearn;

  public View viewNoLearn;

  public View viewNext;

  @UiThread
  public TestClassifyActivity_ViewBinding(final TestClassifyActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, ButterKnife throws and uses this description in the
    // message, naming both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.tv_yes_age, "field 'tvYesAge' and method 'onViewClicked'");
    target.tvYesAge = Utils.castView(view, R.id.tv_yes_age, "field 'tvYesAge'", TextView.class);
    viewYesAge = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled. The activity's isFastClick check adds a second, time-based filter on top of
    // this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_age, "field 'tvNoAge' and method 'onViewClicked'");
    target.tvNoAge = Utils.castView(view, R.id.tv_no_age, "field 'tvNoAge'", TextView.class);
    viewNoAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes_learn, "field 'tvYesLearn' and method 'onViewClicked'");
    target.tvYesLearn = Utils.castView(view, R.id.tv_yes_learn, "field 'tvYesLearn'", TextView.class);
    viewYesLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_learn, "field 'tvNoLearn' and method 'onViewClicked'");
    target.tvNoLearn = Utils.castView(view, R.id.tv_no_learn, "field 'tvNoLearn'", TextView.class);
    viewNoLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next button is bound the same way as the answer views, so every click on it also goes
    // through onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestClassifyActivity target = this.target;
    // A second unbind fails here and does not silently redo the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the layout's views after
    // unbinding.
    target.tvYesAge = null;
    target.tvNoAge = null;
    target.tvYesLearn = null;
    target.tvNoLearn = null;
    target.tvNext = null;

    // Each listener is removed because its anonymous class captures the activity; the stored view
    // is then dropped.
    viewYesAge.setOnClickListener(null);
    viewYesAge = null;
    viewNoAge.setOnClickListener(null);
    viewNoAge = null;
    viewYesLearn.setOnClickListener(null);
    viewYesLearn = null;
    viewNoLearn.setOnClickListener(null);
    viewNoLearn = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
