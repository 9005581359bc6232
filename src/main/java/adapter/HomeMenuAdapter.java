/*
 * Binds menu entries, each with a name and an image from HomeMenuBean, into item_pup rows and
 * reports clicks to a MenuClickListener. onCreateViewHolder builds a HomeMenuHolder, and
 * onBindViewHolder casts back to it before bindHolder fills the title, starts the image load and
 * attaches the click handler.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import api.model.HomeMenuBean;

import com.xg.jx9k9.R;

import java.util.List;

import network.ImageLoader;

public class HomeMenuAdapter extends RecyclerView.Adapter {


    private LayoutInflater inflater;
    public Context context;
    List<HomeMenuBean> items;
    public MenuClickListener listener;


    public HomeMenuAdapter(Context context, List<HomeMenuBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(MenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder always returns a HomeMenuHolder.
        bindHolder((HomeMenuHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HomeMenuHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pup, parent, false);
        return new HomeMenuHolder(view, viewType);
    }
    //在这里对RecyclerView中的控件实现数据绑定和一些点击事件
    public void bindHolder(HomeMenuHolder holder, final int position) {
        //回调给监听器的序号从1开始
        final int pos = position + 1;
        String title = items.get(position).getName();
        holder.titleView.setText(title);
         // Each bind starts a load for the current item into the holder's ImageView, which may be
         // a recycled view from another row.
         ImageLoader.loadImage(context,items.get(position).getImg(),holder.imageView);
        //RV的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the one-based number, so the first row (position 0) reports 1; the
                // listener is not null-checked and must be set before any click.
                listener.onItemClick(pos); //调用自定义好的接口
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size(); //返回列表的长度，用来循环显示
    }

    class HomeMenuHolder extends RecyclerView.ViewHolder { //自定义的ViewHolder
        View rootView;
        ImageView imageView;
        TextView titleView;

        public HomeMenuHolder(View rootView, int viewType) {
            super(rootView);
            this.rootView = rootView;
            this.titleView = (TextView) rootView.findViewById(R.id.tv_title);
            this.imageView = (ImageView) rootView.findViewById(R.id.img_content);
        }

    }

    public interface MenuClickListener {
        void onItemClick(int position);
    }
}
