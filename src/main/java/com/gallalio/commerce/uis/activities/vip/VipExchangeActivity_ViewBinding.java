/*
 * Wires VipExchangeActivity to its layout. The constructor fills the activity's view fields from
 * the source view and attaches a debouncing click listener to the exchange view that calls
 * onViewClicked. unbind nulls those fields again and detaches the listener.
 */
package com.gallalio.commerce.uis.activities.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class VipExchangeActivity_ViewBinding implements Unbinder {
  public VipExchangeActivity target;

  public View exchangeView;

  @UiThread
  public VipExchangeActivity_ViewBinding(final VipExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.etCdkey = Utils.findRequiredViewAsType(source, R.id.et_cdkey, "field 'etCdkey'", EditText.class);
    // The exchange view is looked up once and used twice: it is cast to TextView for the field and
    // kept as exchangeView for the listener. A missing view, or one of the wrong type, throws with
    // the described field name.
    view = Utils.findRequiredView(source, R.id.tv_vip_exchange, "field 'tvVipExchange' and method 'onViewClicked'");
    target.tvVipExchange = Utils.castView(view, R.id.tv_vip_exchange, "field 'tvVipExchange'", TextView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipExchangeActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.etCdkey = null;
    target.tvVipExchange = null;
    target.root = null;

    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
