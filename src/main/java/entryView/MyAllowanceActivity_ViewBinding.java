/*
 * Binds MyAllowanceActivity's annotated fields to views in the source layout, and each lookup
 * throws if the id is missing or the view has another type. text_right and tv_invite also get
 * click listeners that forward to the activity's onClick. unbind only drops the target, so a
 * second call throws, while the fields and listeners stay as they were set.
 */
package entryView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.xg.jx9k9.R;

public class MyAllowanceActivity_ViewBinding implements Unbinder {
  private MyAllowanceActivity target;

  private View inviteView;

  private View textRightView;

  public MyAllowanceActivity_ViewBinding(final MyAllowanceActivity target, View source) {
    this.target = target;

    target.radion_group = Utils.findRequiredViewAsType(source, R.id.radion_group, "field 'radion_group'", RadioGroup.class);
    target.rb_unuse = Utils.findRequiredViewAsType(source, R.id.rb_unuse, "field 'rb_unuse'", RadioButton.class);
    target.rb_used = Utils.findRequiredViewAsType(source, R.id.rb_used, "field 'rb_used'", RadioButton.class);
    target.rb_out_of_date = Utils.findRequiredViewAsType(source, R.id.rb_out_of_date, "field 'rb_out_of_date'", RadioButton.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    // Views with a click handler are first found as a plain View. That one instance then fills the
    // cast field, is kept in textRightView or inviteView, and receives the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onClick'");
    target.text_right = Utils.castView(view, R.id.text_right, "field 'text_right'", TextView.class);
    textRightView = view;
    // The debouncing listener ignores a click that follows another too closely. Otherwise it calls
    // doClick, which passes the view to onClick, where its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onClick'");
    target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
