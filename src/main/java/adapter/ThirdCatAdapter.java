/*
 * Shows category names from CatListBean items as tab-like rows with one row marked as selected.
 * onCreateViewHolder inflates item_pups into a CatHolder, and onBindViewHolder casts back to it
 * before bindHolder sets the name, fits the underline to the name's measured width and picks
 * colours by comparing the row with selectedPosition. A click on the name passes its adapter
 * position to the TabClickListener given to setListener.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.jx9k9.R;

import common.CommonUtils;

import java.util.List;

import javaBean.ThirdCatMenuBean;

public class ThirdCatAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    public Context context;
    List<ThirdCatMenuBean.ResultBean.CatListBean> items;
    public  TabClickListener listener;
    /**
     * Assigned only in the constructor, so the highlighted tab cannot change without building a
     * new adapter.
     */
    private int selectedPosition;//当前选中的Item



    public ThirdCatAdapter(Context context, List<ThirdCatMenuBean.ResultBean.CatListBean> items,int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition= selectedPosition;

       this.inflater = LayoutInflater.from(context);
    }

    public void setListener(TabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder always returns a CatHolder.
        bindHolder((CatHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CatHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pups, parent, false);
        return new CatHolder(view, viewType);
    }

    //在这里对RecyclerView中的控件实现数据绑定和一些点击事件
    public void bindHolder(final CatHolder holder, final int position) {

        // The single-element array gives the anonymous callback a slot it can write, since
        // captured locals must be final.
        final int[] titleW = new int[1];
        String title = items.get(position).getName();
        holder.titleView.setText(title);
        // The name's width exists only after layout, so the underline is resized in a global
        // layout callback instead of right after setText.
        holder.titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleW[0] = holder.titleView.getMeasuredWidth();
                CommonUtils.log('i',"标题的宽--"+ titleW[0]);
                // The cast needs the underline's parent to be a RelativeLayout; the height of 5
                // and margins of 10 top and bottom are pixel values.
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)holder.underline.getLayoutParams();
                    relativeParams.width =  titleW[0];
                     relativeParams.height = 5;
                    relativeParams.setMargins(  0, 10,  0, 10);
                holder.underline.setLayoutParams(relativeParams);

                // Unregistering here keeps the callback to a single run per bind rather than one
                // per layout pass.
                holder.titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Only the selected row shows its underline and the highlight colour; every other row
        // keeps the underline's space but hides it and uses grey.
        if (position==selectedPosition){
            holder.underline.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(Color.parseColor("#ff3366"));

        }else {
            holder.underline.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(Color.parseColor("#808080"));
        }

        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check, so setListener must be called before a tab is tapped; the
                // reported position is the one captured at bind time.
                listener.onTabClick( position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size(); //返回列表的长度，用来循环显示
    }

    class CatHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        View underline;

        public CatHolder(View rootView, int viewType) {
            super(rootView);
            this.rootView = rootView;
            this.titleView = (TextView) rootView.findViewById(R.id.tv_title);
            this.underline = rootView.findViewById(R.id.view_under);
        }

    }

    public interface TabClickListener {
        void onTabClick(int position);
    }
}
