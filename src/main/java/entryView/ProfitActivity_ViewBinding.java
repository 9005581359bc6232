/*
 * ButterKnife-style binding that fills ProfitActivity's annotated view fields from the inflated
 * layout and routes five clickable views to its onClick. Each lookup goes through
 * Utils.findRequiredView or findRequiredViewAsType, which throws with the quoted field description
 * when an id is missing or has the wrong type, so the layout must contain every bound id. unbind
 * only drops the target reference.
 */
package entryView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class ProfitActivity_ViewBinding implements Unbinder {
  private ProfitActivity target;

  /**
   * The clickable views are held in their own fields in addition to the target's fields.
   */
  private View viewWithdrawMoney;

  private View viewWithdraw;

  private View viewEdit;

  private View viewTips;

  private View viewTextRight;

  public ProfitActivity_ViewBinding(final ProfitActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: found once, cast into the target field,
    // stored, then given a listener.
    View view;
    target.edittext_input_message = Utils.findRequiredViewAsType(source, R.id.edittext_input_message, "field 'edittext_input_message'", EditText.class);
    target.tv_notice_tips0 = Utils.findRequiredViewAsType(source, R.id.tv_notice_tips0, "field 'tv_notice_tips0'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.tv_cur_money = Utils.findRequiredViewAsType(source, R.id.tv_cur_money, "field 'tv_cur_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_money, "field 'tv_withdraw_money' and method 'onClick'");
    target.tv_withdraw_money = Utils.castView(view, R.id.tv_withdraw_money, "field 'tv_withdraw_money'", TextView.class);
    viewWithdrawMoney = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap delivers one onClick, for example one withdraw request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_no_enough_money = Utils.findRequiredViewAsType(source, R.id.tv_no_enough_money, "field 'tv_no_enough_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'onClick'");
    target.tv_withdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tv_tips' and method 'onClick'");
    target.tv_tips = Utils.castView(view, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onClick'");
    target.text_right = Utils.castView(view, R.id.text_right, "field 'text_right'", TextView.class);
    viewTextRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain field with no listener; onResume toggles its visibility.
    target.img_a_li = Utils.findRequiredViewAsType(source, R.id.img_a_li, "field 'img_a_li'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
