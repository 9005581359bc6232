// Stand-in for FlycoTabLayout's CommonTabLayout: a row of equal-width tabs (icon over title) built
// from the app's TabEntity list, for a bottom navigation bar. Tapping a tab selects it and
// reports to the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = Color.rgb(0xF2, 0x3B, 0x3B);
    private static final int UNSELECTED_COLOR = Color.rgb(0x56, 0x56, 0x56);

    private final List<TabEntity> tabEntities = new ArrayList<>();
    private final List<ImageView> iconViews = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<TabEntity> tabs) {
        if (tabs == null || tabs.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        tabEntities.clear();
        tabEntities.addAll(tabs);
        removeAllViews();
        iconViews.clear();
        titleViews.clear();
        for (int i = 0; i < tabs.size(); i++) {
            addTab(i, tabs.get(i));
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    private void addTab(final int position, TabEntity entity) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        RelativeLayout tab = new RelativeLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        int size = (int) (24 * density);
        column.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(entity.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        column.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(column, lp);
        tab.setOnClickListener(v -> {
            if (position == currentTab) {
                if (listener != null) {
                    listener.onTabReselect(position);
                }
            } else {
                setCurrentTab(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            }
        });
        iconViews.add(icon);
        titleViews.add(title);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabEntities.size(); i++) {
            boolean selected = i == currentTab;
            TabEntity entity = tabEntities.get(i);
            titleViews.get(i).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            ImageView icon = iconViews.get(i);
            android.graphics.Bitmap bitmap = selected ? entity.getSelectedBitmap() : entity.getUnselectedBitmap();
            String url = selected ? entity.getSelectedIcon() : entity.getUnselectedIcon();
            if (bitmap != null) {
                icon.setImageBitmap(bitmap);
                icon.setVisibility(VISIBLE);
            } else if (url != null && url.trim().length() > 0) {
                icon.setVisibility(VISIBLE);
                Glide.with(getContext()).load(url).into(icon);
            } else {
                icon.setVisibility(GONE);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
