/*
 * Binds the collection screen's views to a CollectionActivity. The constructor looks up each view
 * by id in the source view and stores it on the activity's fields. Clicks from five of those views
 * all go to the activity's single onClick through debouncing listeners. The clicked views are also
 * kept in this binding so that unbind can detach their listeners. unbind can run only once; after
 * it, the activity's view fields and these references are all null.
 */
package entryView;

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

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Kept only so unbind can remove the click listener; this and the other four view fields are not
   * read anywhere else.
   */
  private View textRightView;

  private View imgDeleteView;

  private View selectAllView;

  private View cancelView;

  private View deleteView;

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the given class, so a layout change surfaces here at bind time.
    target.mPageTabs = Utils.findRequiredViewAsType(source, R.id.homepage_tabs, "field 'mPageTabs'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onClick'");
    target.text_right = Utils.castView(view, R.id.text_right, "field 'text_right'", TextView.class);
    textRightView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.homepage_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the layout id differ; castView only checks that the view with id
    // rl_bottom is a LinearLayout.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'll_bottom'", LinearLayout.class);
    target.img_all_select = Utils.findRequiredViewAsType(source, R.id.img_all_select, "field 'img_all_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_all, "field 'rl_select_all' and method 'onClick'");
    target.rl_select_all = Utils.castView(view, R.id.rl_select_all, "field 'rl_select_all'", RelativeLayout.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel and delete views get a listener but no field on the activity, so the activity
    // tells them apart only by the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_cancle, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind throws instead of running the null-outs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the guard above catches any later call.
    this.target = null;

    target.mPageTabs = null;
    target.text_right = null;
    target.mViewPager = null;
    target.img_delete = null;
    target.ll_bottom = null;
    target.img_all_select = null;
    target.rl_select_all = null;

    // Listeners are removed before the references are dropped, so a detached view no longer calls
    // back into the activity.
    textRightView.setOnClickListener(null);
    textRightView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
