/*
 * Shows a list of activity titles as tab-like rows and marks one of them as selected.
 * onCreateViewHolder inflates item_pups into an ActivityHolder, and onBindViewHolder casts back to
 * that holder and hands off to bindHolder. bindHolder sets the title from getTitle2, sizes the
 * underline to the title's measured width and picks colours by comparing the row with
 * selectedPosition. Clicking a title reports its adapter position to the ActivityClickListener
 * given to setListener.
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

import javaBean.ActivityInfo;

public class ActivityAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    public Context context;
    List<ActivityInfo.DataEntity.Activity1Entity> items;
    public ActivityClickListener listener;
    /**
     * Only the constructor assigns this, so the highlighted row stays fixed for the life of this
     * adapter.
     */
    private int selectedPosition;//当前选中的Item



    public ActivityAdapter(Context context, List<ActivityInfo.DataEntity.Activity1Entity> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition= selectedPosition;

       this.inflater = LayoutInflater.from(context);
    }

    public void setListener(ActivityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are built, and it always
        // returns an ActivityHolder.
        bindHolder((ActivityHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ActivityHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pups, parent, false);
        return new ActivityHolder(view, viewType);
    }

    //在这里对RecyclerView中的控件实现数据绑定和一些点击事件
    public void bindHolder(final ActivityHolder holder, final int position) {

        // A one-element array lets the anonymous layout callback below store the width, since
        // locals captured by an inner class must be final.
        final int[] titleW = new int[1];
        String title = items.get(position).getTitle2();
        holder.titleView.setText(title);
        // The title's width is only known after layout, so the underline is sized in a global
        // layout callback rather than right after setText.
        holder.titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleW[0] = holder.titleView.getMeasuredWidth();
                CommonUtils.log('i',"标题的宽--"+ titleW[0]);
                // The cast requires the underline's parent in item_pups to be a RelativeLayout;
                // the height of 5 and margins of 10 above and below are pixel values.
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)holder.underline.getLayoutParams();
                    relativeParams.width =  titleW[0];
                     relativeParams.height = 5;
                    relativeParams.setMargins(  0, 10,  0, 10);
                holder.underline.setLayoutParams(relativeParams);

                // The callback removes itself so it runs once per bind instead of on every later
                // layout pass of the row.
                holder.titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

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
                // The listener is called without a null check, so setListener must run before any
                // title can be clicked; the position sent is the one captured when this row was
                // bound.
                listener.onActivityClick( position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size(); //返回列表的长度，用来循环显示
    }

    class ActivityHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        View underline;

        public ActivityHolder(View rootView, int viewType) {
            super(rootView);
            this.rootView = rootView;
            this.titleView = (TextView) rootView.findViewById(R.id.tv_title);
            this.underline = rootView.findViewById(R.id.view_under);
        }

    }

    public interface ActivityClickListener {
        void onActivityClick(int position);
    }
}
