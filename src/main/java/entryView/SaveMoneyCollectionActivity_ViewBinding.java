/*
 * Connects SaveMoneyCollectionActivity's annotated fields to views in the inflated layout after
 * the base class binds its own. Each lookup is required and typed, so a missing view or a wrong
 * type fails at bind time with the quoted field description. rl_notice and rl_check get debouncing
 * listeners that both call target.onClick, where the view id picks the action.
 */
package entryView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import entryView.list.BaseListCartActivity_ViewBinding;

import webview.MyWebView;

public class SaveMoneyCollectionActivity_ViewBinding extends BaseListCartActivity_ViewBinding {
  private SaveMoneyCollectionActivity target;

  /**
   * Holds the notice view that received a click listener below.
   */
  private View viewNotice;

  private View viewCheck;

  public SaveMoneyCollectionActivity_ViewBinding(final SaveMoneyCollectionActivity target,
      View source) {
    // The base constructor runs first, so inherited fields are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", MyWebView.class);
    target.rl_head_quan_num = Utils.findRequiredViewAsType(source, R.id.rl_head_quan_num, "field 'rl_head_quan_num'", RelativeLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.rl_tao_loading = Utils.findRequiredViewAsType(source, R.id.rl_tao_loading, "field 'rl_tao_loading'", RelativeLayout.class);
    // rl_notice both fills a field and receives clicks, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rl_notice' and method 'onClick'");
    target.rl_notice = Utils.castView(view, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_tao_tips = Utils.findRequiredViewAsType(source, R.id.tv_tao_tips, "field 'tv_tao_tips'", TextView.class);
    // rl_check has no field here; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.rl_check, "method 'onClick'");
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }
}
