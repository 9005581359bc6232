/*
 * Connects an IntroduceActivity instance to its inflated layout. The constructor finds each
 * required view under source, checks its class and stores it in the activity's fields. It also
 * attaches debounced click listeners that all forward to the single target.onClick, which tells
 * the views apart by id. The five clickable views are also kept in this object so that unbind can
 * later detach their listeners. The constructor must run first and unbind at most once; unbind
 * clears every field the constructor set, so the activity must not use those views afterwards.
 */
package entryView;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class IntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null also marks the
   * binding as already released.
   */
  private IntroduceActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; imgVideoView is the one among
   * them with no matching activity field.
   */
  private View rlTopQuanView;
  private View rlTopCartView;
  private View rlBottomQuanView;
  private View rlBottomCartView;
  private View imgVideoView;

  /**
   * Each required lookup throws an exception naming the field when the id is absent from the
   * layout under source or the view has another class. A layout change that drops or retypes any
   * of these ids therefore fails here at bind time, not later as a null field.
   */
  public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
    this.target = target;

    // Reused holder for the views that need both a field and a click listener.
    View view;
    // Plain field bindings: find by id, check the class, assign. The order among these lookups has
    // no effect.
    target.img_one = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'img_one'",
        ImageView.class);
    target.img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'img_two'",
        ImageView.class);
    target.img_three = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'img_three'",
        ImageView.class);
    target.img_four = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'img_four'",
        ImageView.class);
    target.img_five = Utils.findRequiredViewAsType(source, R.id.img_five, "field 'img_five'",
        ImageView.class);
    target.img_six = Utils.findRequiredViewAsType(source, R.id.img_six, "field 'img_six'",
        ImageView.class);
    target.img_cart_one = Utils.findRequiredViewAsType(source, R.id.img_cart_one, "field 'img_cart_one'",
        ImageView.class);
    target.img_cart_two = Utils.findRequiredViewAsType(source, R.id.img_cart_two, "field 'img_cart_two'",
        ImageView.class);
    target.img_cart_three = Utils.findRequiredViewAsType(source, R.id.img_cart_three, "field 'img_cart_three'",
        ImageView.class);
    target.img_top_1 = Utils.findRequiredViewAsType(source, R.id.img_top_1, "field 'img_top_1'",
        ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'",
        ImageView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'",
        ImageView.class);
    target.img_top_2 = Utils.findRequiredViewAsType(source, R.id.img_top_2, "field 'img_top_2'",
        ImageView.class);
    target.img_jd_one = Utils.findRequiredViewAsType(source, R.id.img_jd_one, "field 'img_jd_one'",
        ImageView.class);
    target.img_jd_two = Utils.findRequiredViewAsType(source, R.id.img_jd_two, "field 'img_jd_two'",
        ImageView.class);
    target.img_pdd_one = Utils.findRequiredViewAsType(source, R.id.img_pdd_one, "field 'img_pdd_one'",
        ImageView.class);
    target.img_pdd_two = Utils.findRequiredViewAsType(source, R.id.img_pdd_two, "field 'img_pdd_two'",
        ImageView.class);
    target.tv_top_quan = Utils.findRequiredViewAsType(source, R.id.tv_top_quan, "field 'tv_top_quan'",
        TextView.class);
    target.tv_top_cart = Utils.findRequiredViewAsType(source, R.id.tv_top_cart, "field 'tv_top_cart'",
        TextView.class);
    target.tv_bottom_quan = Utils.findRequiredViewAsType(source, R.id.tv_bottom_quan, "field 'tv_bottom_quan'",
        TextView.class);
    target.tv_bottom_cart = Utils.findRequiredViewAsType(source, R.id.tv_bottom_cart, "field 'tv_bottom_cart'",
        TextView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'",
        ImageView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'",
        RelativeLayout.class);
    // For views that are both fields and click targets, the raw view is fetched once, cast into
    // the field, remembered for unbind and then given a listener. The description string names
    // both uses, so an error for a missing id mentions the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_top_quan, "field 'rl_top_quan' and method 'onClick'");
    target.rl_top_quan = Utils.castView(view, R.id.rl_top_quan, "field 'rl_top_quan'", RelativeLayout.class);
    rlTopQuanView = view;
    // DebouncingOnClickListener drops a click that arrives while another bound click is still
    // being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_cart, "field 'rl_top_cart' and method 'onClick'");
    target.rl_top_cart = Utils.castView(view, R.id.rl_top_cart, "field 'rl_top_cart'", RelativeLayout.class);
    rlTopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_quan, "field 'rl_bottom_quan' and method 'onClick'");
    target.rl_bottom_quan = Utils.castView(view, R.id.rl_bottom_quan, "field 'rl_bottom_quan'", RelativeLayout.class);
    rlBottomQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_cart, "field 'rl_bottom_cart' and method 'onClick'");
    target.rl_bottom_cart = Utils.castView(view, R.id.rl_bottom_cart, "field 'rl_bottom_cart'", RelativeLayout.class);
    rlBottomCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rl_switch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rl_switch'",
        RelativeLayout.class);
    target.rl_switch_top = Utils.findRequiredViewAsType(source, R.id.rl_switch_top, "field 'rl_switch_top'",
        RelativeLayout.class);
    target.ll_click = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'll_click'",
        LinearLayout.class);
    target.ll_shop_cart = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart, "field 'll_shop_cart'",
        LinearLayout.class);
    target.ll_quan = Utils.findRequiredViewAsType(source, R.id.ll_quan, "field 'll_quan'",
        LinearLayout.class);
    // The id comes from org.litepal.R rather than the app's R class, so this lookup finds the view
    // only if the layout's scrollView id resolves to that same constant.
    target.scrollView = Utils.findRequiredViewAsType(source, org.litepal.R.id.scrollView, "field 'scrollView'",
        NestedScrollView.class);
    target.radion_group = Utils.findRequiredViewAsType(source, R.id.radion_group, "field 'radion_group'",
        RadioGroup.class);
    target.rl_tao = Utils.findRequiredViewAsType(source, R.id.rl_tao, "field 'rl_tao'",
        LinearLayout.class);
    target.rl_jd = Utils.findRequiredViewAsType(source, R.id.rl_jd, "field 'rl_jd'",
        LinearLayout.class);
    target.rl_pdd = Utils.findRequiredViewAsType(source, R.id.rl_pdd, "field 'rl_pdd'",
        LinearLayout.class);
    // img_video is only a click target: its view is kept in imgVideoView for unbind but is not
    // assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.img_video, "method 'onClick'");
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    IntroduceActivity target = this.target;
    // target is read and cleared before anything else, so a second call finds null and throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object itself is
    // still referenced.
    target.img_one = null;
    target.img_two = null;
    target.img_three = null;
    target.img_four = null;
    target.img_five = null;
    target.img_six = null;
    target.img_cart_one = null;
    target.img_cart_two = null;
    target.img_cart_three = null;
    target.img_top_1 = null;
    target.img_2 = null;
    target.img_1 = null;
    target.img_top_2 = null;
    target.img_jd_one = null;
    target.img_jd_two = null;
    target.img_pdd_one = null;
    target.img_pdd_two = null;
    target.tv_top_quan = null;
    target.tv_top_cart = null;
    target.tv_bottom_quan = null;
    target.tv_bottom_cart = null;
    target.img_top = null;
    target.rl_video = null;
    target.rl_top_quan = null;
    target.rl_top_cart = null;
    target.rl_bottom_quan = null;
    target.rl_bottom_cart = null;
    target.rl_switch = null;
    target.rl_switch_top = null;
    target.ll_click = null;
    target.ll_shop_cart = null;
    target.ll_quan = null;
    target.scrollView = null;
    target.radion_group = null;
    target.rl_tao = null;
    target.rl_jd = null;
    target.rl_pdd = null;

    // The anonymous listeners capture the final target, so removing them breaks the reference from
    // each view back to the activity.
    rlTopQuanView.setOnClickListener(null);
    rlTopQuanView = null;
    rlTopCartView.setOnClickListener(null);
    rlTopCartView = null;
    rlBottomQuanView.setOnClickListener(null);
    rlBottomQuanView = null;
    rlBottomCartView.setOnClickListener(null);
    rlBottomCartView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
  }
}
