/*
 * Binds ShoppingCartFragment's title and login text views and forwards debounced clicks on the
 * login text to the fragment's onClick. unbind clears both fields and removes the listener, and it
 * can run only once.
 */
package fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * Kept so unbind can remove the click listener from the login view.
   */
  private View tbLoginView;

  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The login view is both a field and a click source, so it is found once and then cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.textview_carts_tb_login, "field 'tvTBLogin' and method 'onClick'");
    target.tvTBLogin = Utils.castView(view, R.id.textview_carts_tb_login, "field 'tvTBLogin'", TextView.class);
    tbLoginView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTBLogin = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // class.
    tbLoginView.setOnClickListener(null);
    tbLoginView = null;
  }
}
