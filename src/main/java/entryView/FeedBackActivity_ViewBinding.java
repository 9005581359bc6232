package entryView;

import android.view.View;

import butterknife.Unbinder;

import com.xg.jx9k9.R;

/**
 * Routes rl_kefu clicks to FeedBackActivity.onClick and keeps that view in kefuView.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View kefuView;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.b_2.a(source, R.id.rl_kefu, "method 'onClick'");
    kefuView = view;
    view.setOnClickListener(new butterknife.internal.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }
}
