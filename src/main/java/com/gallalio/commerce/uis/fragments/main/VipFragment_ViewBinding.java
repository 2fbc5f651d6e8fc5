/*
 * Looks up the VIP screen's views under a root view, stores twenty of them in fields of a
 * VipFragment and routes clicks to two handlers. Six views (back, the right title item, user info,
 * top join, renew and the notice close image) go to onViewClicked, and three (vip_agreement,
 * tv_agreement and tv_privacy) go to onAgreementClicked. Construction does all lookups and wiring
 * on the UI thread, and unbind undoes them exactly once. Each of the nine clicked views is held in
 * a field of this class so unbind can detach its listener. Four of those nine are not stored on
 * the fragment at all.
 */
package com.gallalio.commerce.uis.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class VipFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared, and
   * a second unbind then throws.
   */
  public VipFragment target;

  /**
   * Only two of these clicked views are also fragment fields: viewBack (imgVback) and viewRight
   * (preTvRight).
   */
  public View viewBack;

  public View viewRight;

  public View viewUserInfo;

  public View viewTopJoin;

  public View viewRenew;

  public View viewNoticeGone;

  public View viewVipAgreement;

  public View viewAgreement;

  public View viewPrivacy;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // pre_v_back is looked up once and serves both as imgVback, cast to ImageView, and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'imgVback' and method 'onViewClicked'");
    target.imgVback = Utils.castView(view, R.id.pre_v_back, "field 'imgVback'", ImageView.class);
    viewBack = view;
    // The debounced listener drops repeated taps that arrive close together, which keeps a quick
    // double tap on back from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEnjoyMore = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_more, "field 'tvEnjoyMore'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.llDuration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'llDuration'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.recyclerVipList = Utils.findRequiredViewAsType(source, R.id.pre_recycler_viplist, "field 'recyclerVipList'", RecyclerView.class);
    target.recyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llJoinVip = Utils.findRequiredViewAsType(source, R.id.ll_join_vip, "field 'llJoinVip'", LinearLayout.class);
    target.llRenewVip = Utils.findRequiredViewAsType(source, R.id.ll_renew_vip, "field 'llRenewVip'", LinearLayout.class);
    target.tvServiceDes = Utils.findRequiredViewAsType(source, R.id.tv_service_des, "field 'tvServiceDes'", TextView.class);
    target.llVIPNotice = Utils.findRequiredViewAsType(source, R.id.ll_vip_notice, "field 'llVIPNotice'", LinearLayout.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    // preTvRight, like imgVback, is both a fragment field and a click source, bound in the middle
    // of the plain lookups; the order of these lookups has no effect, since each is independent.
    view = Utils.findRequiredView(source, R.id.pre_tv_right, "field 'preTvRight' and method 'onViewClicked'");
    target.preTvRight = Utils.castView(view, R.id.pre_tv_right, "field 'preTvRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'preRecyclerView'", RecyclerView.class);
    // These four clicked views get no fragment field; onViewClicked gets the tapped view as v and
    // has to tell them apart from that alone.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_join, "method 'onViewClicked'");
    viewTopJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew, "method 'onViewClicked'");
    viewRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notice_gone, "method 'onViewClicked'");
    viewNoticeGone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Three different views share onAgreementClicked rather than onViewClicked, so agreement and
    // privacy taps reach a separate handler, again with the tapped view as v.
    view = Utils.findRequiredView(source, R.id.vip_agreement, "method 'onAgreementClicked'");
    viewVipAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onAgreementClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onAgreementClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is copied and nulled first, so a repeated call fails at the guard rather than
    // clearing the fields a second time.
    VipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fragment fields are nulled, including imgVback and preTvRight, whose views are
    // also detached below through viewBack and viewRight.
    target.rlRoot = null;
    target.imgVback = null;
    target.imgVip = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvEnjoyMore = null;
    target.tvDuration = null;
    target.llDuration = null;
    target.tvNotice = null;
    target.recyclerVipList = null;
    target.recyclerRight = null;
    target.llRight = null;
    target.llJoinVip = null;
    target.llRenewVip = null;
    target.tvServiceDes = null;
    target.llVIPNotice = null;
    target.llNotice = null;
    target.tvJoin = null;
    target.preTvRight = null;
    target.preRecyclerView = null;

    // Each listener captures the fragment, so removing the nine listeners stops these views from
    // keeping the fragment reachable; nulling each field then drops this object's own hold on the
    // view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewTopJoin.setOnClickListener(null);
    viewTopJoin = null;
    viewRenew.setOnClickListener(null);
    viewRenew = null;
    viewNoticeGone.setOnClickListener(null);
    viewNoticeGone = null;
    viewVipAgreement.setOnClickListener(null);
    viewVipAgreement = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
