/*
 * Looks up the mine screen's views under a given root view, stores ten of them in fields of a
 * MineFragment and routes clicks on eleven of them to that fragment's onViewClicked. Construction
 * does all lookups and listener wiring at once, on the UI thread; unbind reverses it by clearing
 * the fragment's fields and detaching every listener. Each clickable view is also kept in a field
 * here, because several of them are never stored on the fragment and unbind still has to reach
 * them. The two calls form a pair: after unbind the object is spent, and a second unbind throws.
 */
package com.gallalio.commerce.uis.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and the clicks; it is non-null from construction until
   * unbind, and unbind uses null to mean the bindings are already cleared.
   */
  public MineFragment target;

  /**
   * Views that got a click listener are kept only so unbind can remove it; viewTest is the one
   * that is also stored on the fragment, as llTest.
   */
  public View viewTest;

  public View viewAlbumBought;

  public View viewMessage;

  public View viewInfo;

  public View viewCollect;

  public View viewPlayRecently;

  public View viewSetting;

  public View viewAbout;

  public View viewVersion;

  public View viewShare;

  public View viewExchangeVip;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'tvTitle'", TextView.class);
    target.vMessage = Utils.findRequiredViewAsType(source, R.id.v_message, "field 'vMessage'", TextView.class);
    target.vMessageDot = Utils.findRequiredView(source, R.id.v_message_dot, "field 'vMessageDot'");
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tvVipTag'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    // ll_test is looked up once and used twice, cast into the llTest field and given the click
    // listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_test, "field 'llTest' and method 'onViewClicked'");
    target.llTest = Utils.castView(view, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    viewTest = view;
    // The debouncing listener drops repeated taps that arrive in quick succession; the anonymous
    // class captures the final target parameter, so the view keeps the fragment reachable until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same handler and passes itself as v, so v is the
        // only way onViewClicked can tell a tap on ll_test from one on ll_share.
        target.onViewClicked(v);
      }
    });
    // From here on, the views are bound for their clicks only, with no fragment field, so the
    // fields of this class hold the only references to them.
    view = Utils.findRequiredView(source, R.id.ll_album_bought, "method 'onViewClicked'");
    viewAlbumBought = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play_recently, "method 'onViewClicked'");
    viewPlayRecently = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange_vip, "method 'onViewClicked'");
    viewExchangeVip = view;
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
    // this.target is read into a local and set to null before any clearing, so a second call hits
    // the guard, and a failure partway through still leaves the object marked as cleared.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views, so no stale view is used
    // once the layout is gone.
    target.llRoot = null;
    target.imgHead = null;
    target.tvNick = null;
    target.tvTitle = null;
    target.vMessage = null;
    target.vMessageDot = null;
    target.tvVersion = null;
    target.tvVipTag = null;
    target.tvLevelName = null;
    target.llTest = null;

    // Each listener holds the fragment, so detaching it is what stops a view that outlives the
    // fragment from keeping the fragment in memory; the field is then nulled to drop this object's
    // own reference.
    viewTest.setOnClickListener(null);
    viewTest = null;
    viewAlbumBought.setOnClickListener(null);
    viewAlbumBought = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewPlayRecently.setOnClickListener(null);
    viewPlayRecently = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewExchangeVip.setOnClickListener(null);
    viewExchangeVip = null;
  }
}
