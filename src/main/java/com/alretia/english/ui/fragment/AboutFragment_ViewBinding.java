/*
 * Connects AboutFragment's annotated fields and click methods to the inflated layout, and later
 * undoes that connection. The constructor looks up each required view in source and keeps the two
 * clickable rows so unbind can detach their listeners. unbind clears the fragment's view fields
 * and may run only once per instance.
 */
package com.alretia.english.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.english.customview.AppToolBar;
import com.gallalio.commerce.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View wechatView;

  private View weiboView;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, using the quoted description, if the id is absent from source
    // or the view has another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", AppToolBar.class);
    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mTextVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_weibo, "method 'clickWeiboItem'");
    weiboView = view;
    // Each listener gets both this binding and the fragment, so a click can reach the fragment's
    // handler method.
    view.setOnClickListener(new AboutWeiboClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_weixin, "method 'clickWechattem'");
    wechatView = view;
    view.setOnClickListener(new AboutWechatClickListener(this, target));
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTextVersion = null;

    // Removing the listeners drops the views' references to the listener objects, which hold the
    // fragment.
    weiboView.setOnClickListener(null);
    weiboView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
