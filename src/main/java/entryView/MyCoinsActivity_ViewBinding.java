/*
 * Connects MyCoinsActivity to its layout: the constructor finds each required view in source,
 * stores it in the activity's field, and for the five clickable ids installs a
 * DebouncingOnClickListener that forwards to target.onClick. The clickable views are kept in
 * fields so unbind can later detach their listeners and clear every activity field; a second
 * unbind throws.
 */
package entryView;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xg.jx9k9.R;

/**
 * 我的丫币
 */
public class MyCoinsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyCoinsActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View viewConisToMoney;

  private View viewWechat;

  private View viewTextRight;

  private View viewBack;

  private View viewTaskMoney;

  /**
   * Each description string names the field or method reported if a required view is missing or of
   * the wrong type.
   */
  public MyCoinsActivity_ViewBinding(final MyCoinsActivity target, View source) {
    this.target = target;

    View view;
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.mPageTabs = Utils.findRequiredViewAsType(source, R.id.homepage, "field 'mPageTabs'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tv_has_withdraw_num = Utils.findRequiredViewAsType(source, R.id.tv_has_withdraw_num, "field 'tv_has_withdraw_num'", TextView.class);
    target.tv_conis_num = Utils.findRequiredViewAsType(source, R.id.tv_conis_num, "field 'tv_conis_num'", TextView.class);
    target.tv_conis_num_tip = Utils.findRequiredViewAsType(source, R.id.tv_conis_num_tip, "field 'tv_conis_num_tip'", TextView.class);
    target.tv_dateline = Utils.findRequiredViewAsType(source, R.id.tv_dateline, "field 'tv_dateline'", TextView.class);
    target.tv_person_num = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tv_person_num'", TextView.class);
    // This view is both a field and a click source, so it is found once, cast to TextView for the
    // field, then given the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_conis_to_money, "field 'tv_conis_to_money' and method 'onClick'");
    target.tv_conis_to_money = Utils.castView(view, R.id.tv_conis_to_money, "field 'tv_conis_to_money'", TextView.class);
    viewConisToMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rl_wechat' and method 'onClick'");
    target.rl_wechat = Utils.castView(view, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_homepage_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onClick'");
    target.text_right = Utils.castView(view, R.id.text_right, "field 'text_right'", TextView.class);
    viewTextRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and task-money views are wired for clicks only and are not stored in any activity
    // field.
    view = Utils.findRequiredView(source, R.id.imageview_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_task_money, "method 'onClick'");
    viewTaskMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCoinsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.mPageTabs = null;
    target.mViewPager = null;
    target.tv_has_withdraw_num = null;
    target.tv_conis_num = null;
    target.tv_conis_num_tip = null;
    target.tv_dateline = null;
    target.tv_person_num = null;
    target.tv_conis_to_money = null;
    target.rl_wechat = null;
    target.mAppBarLayout = null;
    target.text_right = null;

    viewConisToMoney.setOnClickListener(null);
    viewConisToMoney = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewTextRight.setOnClickListener(null);
    viewTextRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTaskMoney.setOnClickListener(null);
    viewTaskMoney = null;
  }
}
