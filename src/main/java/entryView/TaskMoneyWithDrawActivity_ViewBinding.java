/*
 * Connects TaskMoneyWithDrawActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up each required view in source and casts it into the activity's
 * field. For clickable ids it installs a DebouncingOnClickListener that forwards to
 * target.onClick, and it keeps those views in private fields. unbind reverses all of this once: it
 * clears the activity's view fields and detaches every listener, and a second call throws.
 */
package entryView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class TaskMoneyWithDrawActivity_ViewBinding implements Unbinder {

  private TaskMoneyWithDrawActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners; tv_certain_withdraw and
   * tv_invite have no field on the activity and are reached only through these.
   */
  private View viewTextRight;

  private View viewTvEdit;

  private View viewTvTips;

  private View viewTvCertainWithdraw;

  private View viewTvInvite;

  public TaskMoneyWithDrawActivity_ViewBinding(final TaskMoneyWithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    // text_right is both a field and a click source, so it is fetched once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onClick'");
    target.text_right = Utils.castView(view, R.id.text_right, "field 'text_right'", TextView.class);
    viewTextRight = view;
    // Repeated quick taps are filtered by the debouncing wrapper before they reach the shared
    // onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_money_count = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tv_money_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tv_tips' and method 'onClick'");
    target.tv_tips = Utils.castView(view, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    viewTvTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_a_li = Utils.findRequiredViewAsType(source, R.id.img_a_li, "field 'img_a_li'", ImageView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    // The withdraw button is looked up only for its listener, yet it is still required: a missing
    // view fails here just as a missing field would.
    view = Utils.findRequiredView(source, R.id.tv_certain_withdraw, "method 'onClick'");
    viewTvCertainWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    viewTvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first and this.target is then nulled, so a repeated call
    // hits the IllegalStateException instead of clearing fields twice.
    TaskMoneyWithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.text_title = null;
    target.text_right = null;
    target.tv_money_count = null;
    target.tv_edit = null;
    target.tv_tips = null;
    target.img_a_li = null;
    target.tv_account = null;

    viewTextRight.setOnClickListener(null);
    viewTextRight = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvTips.setOnClickListener(null);
    viewTvTips = null;
    viewTvCertainWithdraw.setOnClickListener(null);
    viewTvCertainWithdraw = null;
    viewTvInvite.setOnClickListener(null);
    viewTvInvite = null;
  }
}
