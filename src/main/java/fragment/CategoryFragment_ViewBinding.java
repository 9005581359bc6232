/*
 * Connects the fragment's annotated fields to views found under source, and routes clicks on the
 * search box to the fragment's onClick. The constructor must run before any of those fields are
 * used, and unbind clears them and the listener again. Both clicks and field assignments go
 * straight to the fragment, which keeps the fields non-private.
 */
package fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    private View clickView;

    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;
        // Butter Knife's findRequired calls throw IllegalStateException when the id is missing or
        // has the wrong type. The description string becomes part of that error message.
        target.mListTab = Utils.findRequiredViewAsType(source, R.id.list_category_tab, "field 'mListTab'",
                RecyclerView.class);
        target.mListContent = Utils.findRequiredViewAsType(source, R.id.list_category_content, "field 'mListContent'",
                RecyclerView.class);
        View view = Utils.findRequiredView(source,
                R.id.edit_category_search, "field 'mEditText' and method 'onClick'");
        target.mEditText = Utils.castView(view, R.id.edit_category_search, "field 'mEditText'",
                EditText.class);
        clickView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession before passing
        // one to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.empty_retry_view = Utils.findRequiredViewAsType(source,
                R.id.empty_retry_view, "field 'empty_retry_view'", RelativeLayout.class);
        target.rl_searchs = Utils.findRequiredViewAsType(source,
                R.id.rl_searchs, "field 'rl_searchs'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        // A second unbind returns here, because target was set to null by the first call.
        if (target == null) {
            return;
        }
        this.target = null;
        target.mListTab = null;
        target.mListContent = null;
        target.mEditText = null;
        target.empty_retry_view = null;
        target.rl_searchs = null;
        // Removing the listener drops the anonymous class's reference to the fragment.
        clickView.setOnClickListener(null);
        clickView = null;
    }

}
