/*
 * Binds MyWithDrawActivity's status_view and text_right fields from the inflated view tree, after
 * the base list binding has run. Both views are looked up as required views, and clicks on
 * text_right go through a debouncing listener to the activity's onClick.
 */
package entryView;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import entryView.list.BaseListActivity_ViewBinding;

import widget.MultipleStatusView;

public class MyWithDrawActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MyWithDrawActivity target;

  /**
   * Keeps the view that the click listener below is attached to.
   */
  private View textRightView;

  public MyWithDrawActivity_ViewBinding(final MyWithDrawActivity target, View source) {
    super(target, source);

    this.target = target;

    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", MultipleStatusView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onClick'");
    target.text_right = Utils.castView(view, R.id.text_right, "field 'text_right'", TextView.class);
    textRightView = view;
    // DebouncingOnClickListener calls doClick, which forwards to the activity's onClick, so the
    // rules link is handled in one place.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
