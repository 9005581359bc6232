/*
 * Binds the activity's ViewPager from the layout and clears it on unbind. A missing or wrongly
 * typed viewpager view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package entryView;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GuideIntroduceActivity_ViewBinding implements Unbinder {
  private GuideIntroduceActivity target;

  public GuideIntroduceActivity_ViewBinding(GuideIntroduceActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuideIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
