/*
 * Connects EventDetailFragment's annotated fields and its four click targets to the inflated
 * layout, and undoes that connection later. The constructor looks up every required view in
 * source, assigns the fragment's fields and registers a listener object on each clickable view,
 * keeping those views so unbind can detach them. unbind nulls the same fields and may run only
 * once.
 */
package com.alretia.english.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.view.XNestedScrollView;
import com.sytarix.view.refresh.CHSwipeRefreshLayout;
import com.alretia.english.customview.AppToolBar;
import com.gallalio.commerce.R;

public class EventDetailFragment_ViewBinding implements Unbinder {
  private EventDetailFragment target;

  private View toolbarView;

  private View actionView;

  private View refreshView;

  private View sendCommentView;

  public EventDetailFragment_ViewBinding(EventDetailFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if its id is missing or the view has
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommentTitleView = Utils.findRequiredView(source, R.id.sep_title_comment, "field 'mCommentTitleView'");
    target.mNoContentView = Utils.findRequiredView(source, R.id.no_content_text, "field 'mNoContentView'");
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.event_content, "field 'mTextContent'", TextView.class);
    View view;
    // The toolbar is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolBar' and method 'doubleClickTitle'");
    target.mToolBar = Utils.castView(view, R.id.toolbar, "field 'mToolBar'", AppToolBar.class);
    toolbarView = view;
    // Each listener object is given this binding and the fragment; the description string names
    // doubleClickTitle as the method behind this view.
    view.setOnClickListener(new DoubleClickTitleListener(this, target));
    target.mImageContent = Utils.findRequiredViewAsType(source, R.id.event_detail_poster, "field 'mImageContent'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", CHSwipeRefreshLayout.class);
    // The action button likewise serves as the doEventActionView field and as the doEventAction
    // click target.
    view = Utils.findRequiredView(source, R.id.btn_event_action, "field 'doEventActionView' and method 'doEventAction'");
    target.doEventActionView = view;
    actionView = view;
    view.setOnClickListener(new EventActionClickListener(this, target));
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEditComment'", EditText.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", XNestedScrollView.class);
    // The refresh and send views have no field, so only the binding keeps them, for unbind.
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onClickRefresh'");
    refreshView = view;
    view.setOnClickListener(new EventRefreshClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_send_comment, "method 'sendComment'");
    sendCommentView = view;
    view.setOnClickListener(new SendCommentClickListener(this, target));
  }

  @Override
  public void unbind() {
    EventDetailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to the layout's views.
    target.mRecyclerView = null;
    target.mCommentTitleView = null;
    target.mNoContentView = null;
    target.mTextContent = null;
    target.mToolBar = null;
    target.mImageContent = null;
    target.mSwipeRefreshLayout = null;
    target.doEventActionView = null;
    target.mEditComment = null;
    target.mNestedScrollView = null;

    // Listeners are detached before the stored views are dropped.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
  }
}
