/*
 * Binds HomeCollectionFragment to its layout. Seven views are assigned to the fragment's fields,
 * and five views get click listeners that all call the fragment's single onClick, which tells them
 * apart by id. Each findRequired lookup throws at bind time if its id is missing, putting the
 * quoted description in the message. unbind nulls the target first, so a second call throws; it
 * then clears every field and detaches every listener it installed.
 */
package fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xg.jx9k9.R;

public class HomeCollectionFragment_ViewBinding implements Unbinder {
  private HomeCollectionFragment target;

  /**
   * Every click view is stored, including rl_cancle and rl_delete, which have no fragment field,
   * so that unbind can remove its listener.
   */
  private View textRightView;

  private View imgDeleteView;

  private View rlSelectAllView;

  private View rlCancelView;

  private View rlDeleteView;

  public HomeCollectionFragment_ViewBinding(final HomeCollectionFragment target, View source) {
    this.target = target;

    View view;
    target.mPageTabs = Utils.findRequiredViewAsType(source, R.id.homepage_tabs, "field 'mPageTabs'", SlidingTabLayout.class);
    // text_right, img_delete and rl_select_all serve as both a field and a click target. The view
    // is found once and then cast separately, so its declared type is checked.
    view = Utils.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onClick'");
    target.text_right = Utils.castView(view, R.id.text_right, "field 'text_right'", TextView.class);
    textRightView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the reset posted after
    // the previous click has run. A fast double tap therefore reaches onClick only once.
    textRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.homepage_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    imgDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is a LinearLayout even though the id is rl_bottom. The cast checks that declared
    // type, so the layout must use a LinearLayout there.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'll_bottom'", LinearLayout.class);
    target.img_all_select = Utils.findRequiredViewAsType(source, R.id.img_all_select, "field 'img_all_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_all, "field 'rl_select_all' and method 'onClick'");
    target.rl_select_all = Utils.castView(view, R.id.rl_select_all, "field 'rl_select_all'", RelativeLayout.class);
    rlSelectAllView = view;
    rlSelectAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancle, "method 'onClick'");
    rlCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "method 'onClick'");
    rlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageTabs = null;
    target.text_right = null;
    target.mViewPager = null;
    target.img_delete = null;
    target.ll_bottom = null;
    target.img_all_select = null;
    target.rl_select_all = null;

    // Listeners are removed from the stored views so that after unbind those views no longer reach
    // back into the fragment.
    textRightView.setOnClickListener(null);
    textRightView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    rlSelectAllView.setOnClickListener(null);
    rlSelectAllView = null;
    rlCancelView.setOnClickListener(null);
    rlCancelView = null;
    rlDeleteView.setOnClickListener(null);
    rlDeleteView = null;
  }
}
