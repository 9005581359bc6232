/*
 * Assigns every view field that GoodsDetailCouponVH uses by looking up its id in the source view.
 * ButterKnife's Utils fails when a required view is missing or is not the expected type. Five
 * views, rl_coupon, tv_fanli_introduce, tv_yabi_introduce, rl_tips and rl_allowance, get
 * debouncing listeners that forward to the holder's onClick, and each is also kept in a field
 * here. unbind only drops the reference to the holder and throws if called twice. It leaves the
 * holder's fields and the click listeners in place.
 */
package ui.detail.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GoodsDetailCouponVH_ViewBinding implements Unbinder {
  private GoodsDetailCouponVH target;

  private View couponView;

  private View fanliIntroduceView;

  private View yabiIntroduceView;

  private View tipsView;

  private View allowanceView;

  public GoodsDetailCouponVH_ViewBinding(final GoodsDetailCouponVH target, View source) {
    this.target = target;

    // A scratch variable for the two clickable TextViews. Each is first found as a plain View to
    // attach the listener, then cast to fill its typed field.
    View view;
    target.tv_top_tips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'tv_top_tips'", TextView.class);
    // The chained assignment puts the same container in the holder field and in couponView. The
    // holder's onClick then picks the action by the clicked view's id.
    couponView = target.rl_coupon = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon' and method 'onClick'");
    couponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_quan_name = Utils.findRequiredViewAsType(source, R.id.tv_quan_name, "field 'tv_quan_name'", TextView.class);
    target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", TextView.class);
    target.tv_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_coupon_price'", TextView.class);
    target.tv_coupon_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_remain_time, "field 'tv_coupon_remain_time'", TextView.class);
    target.tv_coupon_remain_time2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_remain_time2, "field 'tv_coupon_remain_time2'", TextView.class);
    // rl_count_time, rl_fanli and rl_yabi are plain View fields, so they are looked up without a
    // type check.
    target.rl_count_time = Utils.findRequiredView(source, R.id.rl_count_time, "field 'rl_count_time'");
    target.tv_tian0 = Utils.findRequiredViewAsType(source, R.id.tv_tian0, "field 'tv_tian0'", TextView.class);
    target.tv_tian1 = Utils.findRequiredViewAsType(source, R.id.tv_tian1, "field 'tv_tian1'", TextView.class);
    target.tv_shi0 = Utils.findRequiredViewAsType(source, R.id.tv_shi0, "field 'tv_shi0'", TextView.class);
    target.tv_shi1 = Utils.findRequiredViewAsType(source, R.id.tv_shi1, "field 'tv_shi1'", TextView.class);
    target.tv_fen0 = Utils.findRequiredViewAsType(source, R.id.tv_fen0, "field 'tv_fen0'", TextView.class);
    target.tv_fen1 = Utils.findRequiredViewAsType(source, R.id.tv_fen1, "field 'tv_fen1'", TextView.class);
    target.tv_maio0 = Utils.findRequiredViewAsType(source, R.id.tv_maio0, "field 'tv_maio0'", TextView.class);
    target.tv_maio1 = Utils.findRequiredViewAsType(source, R.id.tv_maio1, "field 'tv_maio1'", TextView.class);
    target.tv_hao_maio1 = Utils.findRequiredViewAsType(source, R.id.tv_hao_maio1, "field 'tv_hao_maio1'", TextView.class);
    target.rl_fanli = Utils.findRequiredView(source, R.id.rl_fanli, "field 'rl_fanli'");
    target.tv_fanli_name = Utils.findRequiredViewAsType(source, R.id.tv_fanli_name, "field 'tv_fanli_name'", TextView.class);
    target.tv_fanli_title = Utils.findRequiredViewAsType(source, R.id.tv_fanli_title, "field 'tv_fanli_title'", TextView.class);
    target.tv_fanli_num = Utils.findRequiredViewAsType(source, R.id.tv_fanli_num, "field 'tv_fanli_num'", TextView.class);
    // The description names both the field and onClick, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_fanli_introduce, "field 'tv_fanli_introduce' and method 'onClick'");
    // castView checks the found view is a TextView before it is stored, failing with the field
    // name in the message.
    target.tv_fanli_introduce = Utils.castView(view, R.id.tv_fanli_introduce, "field 'tv_fanli_introduce'", TextView.class);
    fanliIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_yabi = Utils.findRequiredView(source, R.id.rl_yabi, "field 'rl_yabi'");
    target.tv_yabi_name = Utils.findRequiredViewAsType(source, R.id.tv_yabi_name, "field 'tv_yabi_name'", TextView.class);
    target.tv_yabi_title = Utils.findRequiredViewAsType(source, R.id.tv_yabi_title, "field 'tv_yabi_title'", TextView.class);
    target.tv_yabi_num = Utils.findRequiredViewAsType(source, R.id.tv_yabi_num, "field 'tv_yabi_num'", TextView.class);
    target.tv_yabi_tip = Utils.findRequiredViewAsType(source, R.id.tv_yabi_tip, "field 'tv_yabi_tip'", TextView.class);
    // Same two-step lookup as tv_fanli_introduce. The yabi intro tap needs no bound data, since
    // onClick only starts MainActivity.
    view = Utils.findRequiredView(source, R.id.tv_yabi_introduce, "field 'tv_yabi_introduce' and method 'onClick'");
    target.tv_yabi_introduce = Utils.castView(view, R.id.tv_yabi_introduce, "field 'tv_yabi_introduce'", TextView.class);
    yabiIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // rl_tips stays a plain View. The chained form stores it in the holder and in tipsView before
    // the listener is attached.
    tipsView = target.rl_tips = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClick'");
    tipsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_str1 = Utils.findRequiredViewAsType(source, R.id.tv_str1, "field 'tv_str1'", TextView.class);
    target.tv_str2 = Utils.findRequiredViewAsType(source, R.id.tv_str2, "field 'tv_str2'", TextView.class);
    target.tv_str3 = Utils.findRequiredViewAsType(source, R.id.tv_str3, "field 'tv_str3'", TextView.class);
    // rl_allowance shares its click case with rl_coupon in the holder, but it gets its own
    // listener and stored field here.
    allowanceView = target.rl_allowance = Utils.findRequiredView(source, R.id.rl_allowance, "field 'rl_allowance' and method 'onClick'");
    allowanceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each lookup is independent of the others, so the order of these assignments has no effect on
    // the result.
    target.tv_allowance_name = Utils.findRequiredViewAsType(source, R.id.tv_allowance_name, "field 'tv_allowance_name'", TextView.class);
    target.tv_allowance = Utils.findRequiredViewAsType(source, R.id.tv_allowance, "field 'tv_allowance'", TextView.class);
    target.tv_allowance_date = Utils.findRequiredViewAsType(source, R.id.tv_allowance_date, "field 'tv_allowance_date'", TextView.class);
    target.tv_allowance_price = Utils.findRequiredViewAsType(source, R.id.tv_allowance_price, "field 'tv_allowance_price'", TextView.class);
  }

  @Override
  public void unbind() {
    // Only target is cleared. A second call throws IllegalStateException, and the five stored
    // views keep their references and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
