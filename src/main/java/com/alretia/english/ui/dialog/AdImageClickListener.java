/*
 * Routes a tap on the ad dialog's image to BaseAdDialog.clickImg(). The Butter Knife debouncing
 * base class drops any repeat tap that arrives before clicks are enabled again.
 */
package com.alretia.english.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdImageClickListener extends DebouncingOnClickListener {
  final BaseAdDialog_ViewBinding binding;
  final BaseAdDialog dialog;

    AdImageClickListener(BaseAdDialog_ViewBinding binding, BaseAdDialog dialog) {
    super();
        this.binding = binding;
        this.dialog = dialog;
    }

  @Override
  public void doClick(View view) {
        this.dialog.clickImg();
  }
}
