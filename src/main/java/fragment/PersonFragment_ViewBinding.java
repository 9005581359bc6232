/*
 * Binds the person fragment's layout to its fields. The constructor looks up each required view in
 * the source hierarchy, checks it against the field's declared type and stores it on the target.
 * For fourteen clickable views it also installs a debouncing click listener that forwards to the
 * fragment's single onClick method. A private reference to each clickable view is kept so unbind
 * can detach those listeners later. unbind may run once per binding: it clears every bound field
 * and listener and then leaves this object unusable.
 */
package fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import webview.MyWebView;

import widget.CircleImageView;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this binding holds it and calls unbind
 * when the fragment's views should be released.
 */
public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private PersonFragment target;

  /**
   * Each of these View fields holds a clickable view found in the constructor, kept only so unbind
   * can remove its click listener. One of them, the rl_dissmiss view, has no matching field on the
   * fragment at all.
   */
  private View viewTipsShow;

  private View viewTixian;

  private View viewDaiFanli;

  private View viewAllFanli;

  private View viewCanWithdraw;

  private View viewCoin;

  private View viewCoinToMoney;

  private View viewAllowance;

  private View viewInviteUser;

  private View viewWechat;

  private View viewPerson;

  private View viewInviteFriend;

  private View viewSetPush;

  private View viewDissmiss;

  /**
   * source is the root view to search, and target is final so the anonymous listeners below can
   * capture it. A required id missing from source, or found with a different view class, makes the
   * lookup throw, so the layout must contain every id used here.
   */
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup, cast, saving and
    // listener setup.
    View view;
    target.img_person = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'img_person'", CircleImageView.class);
    target.img_person1 = Utils.findRequiredViewAsType(source, R.id.img_person1, "field 'img_person1'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.img_coins = Utils.findRequiredViewAsType(source, R.id.img_coins, "field 'img_coins'", ImageView.class);
    target.tv_tips_money = Utils.findRequiredViewAsType(source, R.id.tv_tips_money, "field 'tv_tips_money'", TextView.class);
    target.tv_tips_end = Utils.findRequiredViewAsType(source, R.id.tv_tips_end, "field 'tv_tips_end'", TextView.class);
    // Clickable views are looked up once as a plain View and then cast for the field, so the field
    // and the listener share the same instance. The description names both the field and the
    // method, so a lookup failure message points at both.
    view = Utils.findRequiredView(source, R.id.tv_tips_show, "field 'tv_tips_show' and method 'onClick'");
    target.tv_tips_show = Utils.castView(view, R.id.tv_tips_show, "field 'tv_tips_show'", TextView.class);
    viewTipsShow = view;
    // DebouncingOnClickListener calls doClick only for the first click, then ignores further
    // clicks until a reset it posts to the main thread runs. A fast double tap therefore reaches
    // the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners forward the clicked view to this same fragment method, so that
        // one handler decides what each click does.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tixian, "field 'rl_tixian' and method 'onClick'");
    target.rl_tixian = Utils.castView(view, R.id.rl_tixian, "field 'rl_tixian'", RelativeLayout.class);
    viewTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and type-checked in one call and get no entry
    // among the listener-holding fields.
    target.rl_head_bg = Utils.findRequiredViewAsType(source, R.id.rl_head_bg, "field 'rl_head_bg'", RelativeLayout.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.rl_tixian_count = Utils.findRequiredViewAsType(source, R.id.rl_tixian_count, "field 'rl_tixian_count'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_dai_fanli, "field 'rl_dai_fanli' and method 'onClick'");
    target.rl_dai_fanli = Utils.castView(view, R.id.rl_dai_fanli, "field 'rl_dai_fanli'", RelativeLayout.class);
    viewDaiFanli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_fanli, "field 'rl_all_fanli' and method 'onClick'");
    target.rl_all_fanli = Utils.castView(view, R.id.rl_all_fanli, "field 'rl_all_fanli'", RelativeLayout.class);
    viewAllFanli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_can_withdraw, "field 'rl_can_withdraw' and method 'onClick'");
    target.rl_can_withdraw = Utils.castView(view, R.id.rl_can_withdraw, "field 'rl_can_withdraw'", RelativeLayout.class);
    viewCanWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coin, "field 'rl_coin' and method 'onClick'");
    target.rl_coin = Utils.castView(view, R.id.rl_coin, "field 'rl_coin'", RelativeLayout.class);
    viewCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coin_to_money, "field 'rl_coin_to_money' and method 'onClick'");
    target.rl_coin_to_money = Utils.castView(view, R.id.rl_coin_to_money, "field 'rl_coin_to_money'", RelativeLayout.class);
    viewCoinToMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_allowance, "field 'rl_allowance' and method 'onClick'");
    target.rl_allowance = Utils.castView(view, R.id.rl_allowance, "field 'rl_allowance'", RelativeLayout.class);
    viewAllowance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_user, "field 'rl_invite_user' and method 'onClick'");
    target.rl_invite_user = Utils.castView(view, R.id.rl_invite_user, "field 'rl_invite_user'", RelativeLayout.class);
    viewInviteUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rl_wechat' and method 'onClick'");
    target.rl_wechat = Utils.castView(view, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person, "field 'rl_person' and method 'onClick'");
    target.rl_person = Utils.castView(view, R.id.rl_person, "field 'rl_person'", RelativeLayout.class);
    viewPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_all_amount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tv_all_amount'", TextView.class);
    target.tv_wait_amount = Utils.findRequiredViewAsType(source, R.id.tv_wait_amount, "field 'tv_wait_amount'", TextView.class);
    target.tv_coin_amount = Utils.findRequiredViewAsType(source, R.id.tv_coin_amount, "field 'tv_coin_amount'", TextView.class);
    target.tv_all_with_draw_amount = Utils.findRequiredViewAsType(source, R.id.tv_all_with_draw_amount, "field 'tv_all_with_draw_amount'", TextView.class);
    target.tv_task_amount = Utils.findRequiredViewAsType(source, R.id.tv_task_amount, "field 'tv_task_amount'", TextView.class);
    target.tv_allowance_amount = Utils.findRequiredViewAsType(source, R.id.tv_allowance_amount, "field 'tv_allowance_amount'", TextView.class);
    target.tv_invite_user_count = Utils.findRequiredViewAsType(source, R.id.tv_invite_user_count, "field 'tv_invite_user_count'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_wechat_coin_num = Utils.findRequiredViewAsType(source, R.id.tv_wechat_coin_num, "field 'tv_wechat_coin_num'", TextView.class);
    target.tv_conis_num_tip = Utils.findRequiredViewAsType(source, R.id.tv_conis_num_tip, "field 'tv_conis_num_tip'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    // Bound as ImageView despite the tv_ prefix; the type check throws if the layout element with
    // this id is not an image view.
    target.tv_no_loging1 = Utils.findRequiredViewAsType(source, R.id.tv_no_loging1, "field 'tv_no_loging1'", ImageView.class);
    target.tv_no_loging2 = Utils.findRequiredViewAsType(source, R.id.tv_no_loging2, "field 'tv_no_loging2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_invite_friend, "field 'img_invite_friend' and method 'onClick'");
    target.img_invite_friend = Utils.castView(view, R.id.img_invite_friend, "field 'img_invite_friend'", ImageView.class);
    viewInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_no_loging3 = Utils.findRequiredViewAsType(source, R.id.tv_no_loging3, "field 'tv_no_loging3'", ImageView.class);
    target.tv_no_loging4 = Utils.findRequiredViewAsType(source, R.id.tv_no_loging4, "field 'tv_no_loging4'", ImageView.class);
    target.tv_no_loging5 = Utils.findRequiredViewAsType(source, R.id.tv_no_loging5, "field 'tv_no_loging5'", ImageView.class);
    target.tv_no_loging6 = Utils.findRequiredViewAsType(source, R.id.tv_no_loging6, "field 'tv_no_loging6'", ImageView.class);
    target.tv_no_loging7 = Utils.findRequiredViewAsType(source, R.id.tv_no_loging7, "field 'tv_no_loging7'", ImageView.class);
    // Bound to the custom MyWebView class, so the element with this id in the layout must be that
    // class or a subclass.
    target.web_view_updata_code = Utils.findRequiredViewAsType(source, R.id.web_view_updata_code, "field 'web_view_updata_code'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.rl_set_push, "field 'rl_set_push' and method 'onClick'");
    target.rl_set_push = Utils.castView(view, R.id.rl_set_push, "field 'rl_set_push'", RelativeLayout.class);
    viewSetPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here, and for scrollView below, the field name differs from the id. The quoted field name is
    // used only in error messages.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", RelativeLayout.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nes_scroll, "field 'scrollView'", NestedScrollView.class);
    // rl_dissmiss gets a click listener but no fragment field, so its description names only the
    // method, and viewDissmiss is its only reference.
    view = Utils.findRequiredView(source, R.id.rl_dissmiss, "method 'onClick'");
    viewDissmiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once per binding; clicks on the bound views stop reaching the fragment
   * after it returns.
   */
  @Override
  public void unbind() {
    // Copies target to a local and nulls the member before clearing anything. A second call
    // therefore fails fast with IllegalStateException instead of clearing fields twice.
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds references to this layout's views.
    target.img_person = null;
    target.img_person1 = null;
    target.tv_num = null;
    target.tv_tips = null;
    target.img_coins = null;
    target.tv_tips_money = null;
    target.tv_tips_end = null;
    target.tv_tips_show = null;
    target.rl_tixian = null;
    target.rl_head_bg = null;
    target.rl_head = null;
    target.rl_tixian_count = null;
    target.rl_dai_fanli = null;
    target.rl_all_fanli = null;
    target.rl_can_withdraw = null;
    target.rl_coin = null;
    target.rl_coin_to_money = null;
    target.rl_allowance = null;
    target.rl_invite_user = null;
    target.rl_wechat = null;
    target.rl_person = null;
    target.tv_all_amount = null;
    target.tv_wait_amount = null;
    target.tv_coin_amount = null;
    target.tv_all_with_draw_amount = null;
    target.tv_task_amount = null;
    target.tv_allowance_amount = null;
    target.tv_invite_user_count = null;
    target.tv_wechat = null;
    target.tv_wechat_coin_num = null;
    target.tv_conis_num_tip = null;
    target.tv_amount = null;
    target.tv_no_loging1 = null;
    target.tv_no_loging2 = null;
    target.img_invite_friend = null;
    target.tv_no_loging3 = null;
    target.tv_no_loging4 = null;
    target.tv_no_loging5 = null;
    target.tv_no_loging6 = null;
    target.tv_no_loging7 = null;
    target.web_view_updata_code = null;
    target.rl_set_push = null;
    target.mRecyclerView = null;
    target.layout_title = null;
    target.text_title = null;
    target.scrollView = null;

    // Each clickable view has its listener removed before its reference is dropped. The listeners
    // capture target, so a listener left attached would keep the fragment reachable from the view.
    viewTipsShow.setOnClickListener(null);
    viewTipsShow = null;
    viewTixian.setOnClickListener(null);
    viewTixian = null;
    viewDaiFanli.setOnClickListener(null);
    viewDaiFanli = null;
    viewAllFanli.setOnClickListener(null);
    viewAllFanli = null;
    viewCanWithdraw.setOnClickListener(null);
    viewCanWithdraw = null;
    viewCoin.setOnClickListener(null);
    viewCoin = null;
    viewCoinToMoney.setOnClickListener(null);
    viewCoinToMoney = null;
    viewAllowance.setOnClickListener(null);
    viewAllowance = null;
    viewInviteUser.setOnClickListener(null);
    viewInviteUser = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewPerson.setOnClickListener(null);
    viewPerson = null;
    viewInviteFriend.setOnClickListener(null);
    viewInviteFriend = null;
    viewSetPush.setOnClickListener(null);
    viewSetPush = null;
    viewDissmiss.setOnClickListener(null);
    viewDissmiss = null;
  }
}
