/*
 * Binds PersonProfileActivity with Butter Knife. The constructor fills text_title and tv_phone and
 * sends clicks on the figure, liked-goods and phone layouts to the activity's onClick(View), which
 * switches on the view id. unbind() clears both fields, detaches the three listeners and throws if
 * called a second time.
 */
package entryView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class PersonProfileActivity_ViewBinding implements Unbinder {
  private PersonProfileActivity target;

  /**
   * The three layouts are click targets only; their Views are held solely so that unbind can
   * detach the listeners.
   */
  private View figureView;

  private View likeGoodsView;

  private View phoneView;

  public PersonProfileActivity_ViewBinding(PersonProfileActivity target, View source) {
    this.target = target;

    View view;
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // A missing id throws IllegalStateException here, so the layout must contain all three
    // clickable layouts.
    view = Utils.findRequiredView(source, R.id.layout_figure, "method 'onClick'");
    figureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_like_goods, "method 'onClick'");
    likeGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonProfileActivity target = this.target;
    // Nulling target before anything else is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.tv_phone = null;

    figureView.setOnClickListener(null);
    figureView = null;
    likeGoodsView.setOnClickListener(null);
    likeGoodsView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
