/*
 * Connects a SearchActivity to its inflated layout by looking up each view by resource id in
 * source, casting it to the field's type and assigning it to the activity. For clickable views it
 * also installs a DebouncingOnClickListener that forwards to the activity's single onClick(View).
 * All lookups run once, in order, inside the constructor, so every id must exist in the layout
 * before the binding is created. unbind() only drops the reference to the activity and may be
 * called once; the listeners and the saved click views stay in place.
 */
package entryView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.xg.jx9k9.R;

import widget.CircleImageView;
import widget.FlowLayout;
import widget.MultipleStatusView;
import widget.MyListSortView;
import widget.PercentProgressBar;
import widget.XgRecyclerView;

/**
 * Holds the bound activity until unbind; target is the only state unbind touches, and null there
 * marks a binding already released.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * This and the following view fields keep the nine click-bound views after construction; nothing
   * in this class reads them back.
   */
  private View viewBtnDelete;

  private View viewTvSearch;

  private View viewCircleIvTop;

  private View viewIvSwitchView;

  private View viewImgFootMark;

  private View viewRlShowQuanGoods;

  private View viewRlBack;

  private View viewRlClose;

  private View viewIvBack;

  /**
   * source must be the root that contains every id below. Utils.findRequiredView throws
   * IllegalStateException, naming the field or method from the description string, when an id is
   * absent. castView throws when the view is not of the requested class, so one layout change can
   * fail the whole activity here.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_everoyong_in_search = Utils.findRequiredViewAsType(source, R.id.tv_everoyong_in_search, "field 'tv_everoyong_in_search'", TextView.class);
    // Layout ids and field names differ here and below (recyclerView to mRecyclerView,
    // content_view to ptrFrame, fl_everyong_search_content to mHotSearchLayout); renaming an id in
    // the layout means changing the R.id reference, not the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XgRecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'ptrFrame'", PtrFrameLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.notGoodsGuideRoot = Utils.findRequiredViewAsType(source, R.id.not_goods_guide_root, "field 'notGoodsGuideRoot'", RelativeLayout.class);
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", TextView.class);
    target.mSearchHistoryContent = Utils.findRequiredViewAsType(source, R.id.search_history_content, "field 'mSearchHistoryContent'", FlowLayout.class);
    target.mHotSearchLayout = Utils.findRequiredViewAsType(source, R.id.fl_everyong_search_content, "field 'mHotSearchLayout'", FlexboxLayout.class);
    target.mSearchHistoryRoot = Utils.findRequiredViewAsType(source, R.id.search_history_root_view, "field 'mSearchHistoryRoot'", RelativeLayout.class);
    // A view with both a field and a click method is found once untyped, cast for the field, kept
    // in viewBtnDelete and given a listener; the description names both uses, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDeleteHistory' and method 'onClick'");
    target.mBtnDeleteHistory = Utils.castView(view, R.id.btn_delete, "field 'mBtnDeleteHistory'", TextView.class);
    viewBtnDelete = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled in the same main-thread pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick, so the activity must branch on v.getId()
        // to tell the delete, search, top, switch, foot-mark, quan-goods, back, close and
        // back-icon views apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_iv_top, "field 'mIvtop' and method 'onClick'");
    target.mIvtop = Utils.castView(view, R.id.circle_iv_top, "field 'mIvtop'", CircleImageView.class);
    viewCircleIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgressTextBar = Utils.findRequiredViewAsType(source, R.id.progress_text_bar, "field 'mProgressTextBar'", PercentProgressBar.class);
    target.mLayoutHistory = Utils.findRequiredViewAsType(source, R.id.search_history_root, "field 'mLayoutHistory'", RelativeLayout.class);
    target.rl_bottom_tips = Utils.findRequiredViewAsType(source, R.id.rl_bottom_tips, "field 'rl_bottom_tips'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_view, "field 'mIvSwitchView' and method 'onClick'");
    target.mIvSwitchView = Utils.castView(view, R.id.iv_switch_view, "field 'mIvSwitchView'", ImageView.class);
    viewIvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.list_sort_view = Utils.findRequiredViewAsType(source, R.id.list_sort_view, "field 'list_sort_view'", MyListSortView.class);
    // view_7 and later layout_ad1 use findRequiredView without a type, so their fields only need
    // to be View and no cast can fail.
    target.view_7 = Utils.findRequiredView(source, R.id.view_7, "field 'view_7'");
    target.recyclerView_head = Utils.findRequiredViewAsType(source, R.id.recyclerView_head, "field 'recyclerView_head'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_foot_mark, "field 'img_foot_mark' and method 'onClick'");
    target.img_foot_mark = Utils.castView(view, R.id.img_foot_mark, "field 'img_foot_mark'", ImageView.class);
    viewImgFootMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView_for_serach = Utils.findRequiredViewAsType(source, R.id.recyclerView_for_serach, "field 'recyclerView_for_serach'", RecyclerView.class);
    target.rl_content_key = Utils.findRequiredViewAsType(source, R.id.rl_content_key, "field 'rl_content_key'", RelativeLayout.class);
    target.rl_other = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rl_other'", RelativeLayout.class);
    // The loading image is looked up under id avi but stored in av_loading as an ImageView; the
    // layout element must be an ImageView or subclass, or the cast throws.
    target.av_loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'av_loading'", ImageView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.rg_search_tabs = Utils.findRequiredViewAsType(source, R.id.rg_search_tabs, "field 'rg_search_tabs'", RadioGroup.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rb_all'", RadioButton.class);
    // The buttons in rb_taobao, rb_jd and rb_pindd come from ids rb_one, rb_two and rb_three.
    // Swapping those ids in the layout changes which field holds which button, and nothing here
    // reports an error.
    target.rb_taobao = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rb_taobao'", RadioButton.class);
    target.rb_jd = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rb_jd'", RadioButton.class);
    target.rb_pindd = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rb_pindd'", RadioButton.class);
    target.rb_vip = Utils.findRequiredViewAsType(source, R.id.rb_vip, "field 'rb_vip'", RadioButton.class);
    target.layout_ad1 = Utils.findRequiredView(source, R.id.layout_ad1, "field 'layout_ad1'");
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_show_quan_goods, "field 'rl_show_quan_goods' and method 'onClick'");
    target.rl_show_quan_goods = Utils.castView(view, R.id.rl_show_quan_goods, "field 'rl_show_quan_goods'", RelativeLayout.class);
    viewRlShowQuanGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ico_switch = Utils.findRequiredViewAsType(source, R.id.ico_switch, "field 'ico_switch'", ImageView.class);
    target.ll_baoguang_root = Utils.findRequiredViewAsType(source, R.id.ll_baoguang_root, "field 'll_baoguang_root'", LinearLayout.class);
    // The back, close and back-icon views have no activity field: only the click handler is wired,
    // and each view is kept just in viewRlBack, viewRlClose or viewIvBack.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
    viewRlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target is already null. No view field on the activity is
    // cleared and no listener is removed, so the activity's view references remain set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
