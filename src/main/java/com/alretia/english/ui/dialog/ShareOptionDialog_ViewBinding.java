/*
 * Butter Knife view binding for ShareOptionDialog. The constructor looks up the share RecyclerView
 * in the inflated view and assigns it to the target, and unbind() clears that field again.
 */
package com.alretia.english.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class ShareOptionDialog_ViewBinding implements Unbinder {
  private ShareOptionDialog target;

  public ShareOptionDialog_ViewBinding(ShareOptionDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent, so the source view must contain
    // recycler_share_item.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_share_item, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareOptionDialog target = this.target;
    // A second unbind() throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
