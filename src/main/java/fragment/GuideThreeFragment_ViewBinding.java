/*
 * Binds GuideThreeFragment to its inflated layout. The constructor looks up two images and routes
 * clicks on the tv_tiyan view to the fragment's onClick, and unbind undoes each of those steps.
 * The constructor runs once on the root view before unbind, and unbind may run only once.
 */
package fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GuideThreeFragment_ViewBinding implements Unbinder {
  private GuideThreeFragment target;

  /**
   * Kept only so that unbind can detach the click listener it installed.
   */
  private View tvTiyanView;

  public GuideThreeFragment_ViewBinding(final GuideThreeFragment target, View source) {
    this.target = target;

    View view;
    target.img_body_num = Utils.findRequiredViewAsType(source, R.id.img_body_num, "field 'img_body_num'", ImageView.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tiyan, "method 'onClick'");
    tvTiyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuideThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_body_num = null;
    target.list1 = null;

    tvTiyanView.setOnClickListener(null);
    tvTiyanView = null;
  }
}
