/*
 * Backs the search page's goods list in a RecyclerView. The constructor keeps the context, a
 * layout inflater, the mode, source, stat and title, and reads the size_5 dimension once. Each row
 * is inflated from one layout. Its view holder finds the row's child views once and forwards taps
 * on the row to the adapter's onItemClick with the row's position.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.jx9k9.R;

import java.util.List;

import javaBean.StatInfo;

/**
 * 搜索页面商品Item的Adapter
 *
 */
public class GoodsSearchAdapter extends RecyclerView.Adapter {

    private Context context;
    private final LayoutInflater inflater;
    private StatInfo stat;
    private List<String> tags;
    /**
     * Pixel offset of R.dimen.size_5. It is resolved once in the constructor, so it does not
     * follow later resource changes.
     */
    private final int padding;
    private int mode;
    private String title;
    private String source;

    public GoodsSearchAdapter(Context context, int mode, String source, StatInfo stat, String title) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.stat = stat;
        this.title = title;
        padding = this.context.getResources().getDimensionPixelOffset(R.dimen.size_5);
        this.mode = mode;
        this.source = source;
    }

    /**
     * Empties the list and then drops the reference, so a second call, or a call while tags is
     * null, does nothing.
     */
    public void clearTags() {
        if (tags != null) {
            tags.clear();
            tags = null;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout. It is inflated with attachToRoot false because
        // RecyclerView attaches the row itself.
        return new GoodsViewHolder(inflater.inflate(R.layout.list_item_search_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void onItemClick(int position) {

    }

    /**
     * Caches the child views of one inflated row, so later binds reuse them instead of calling
     * findViewById again.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View firstLine;
        public View divider;
        public View leftLine;
        public ImageView picture;
        public ImageView sourceIcon;
        public TextView titleView;
        public TextView price;
        public TextView originalPrice;
        public TextView orderCount;
        public TextView tag;
        public TextView tagSecond;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.goods_item_vertical_line);
            firstLine = itemView.findViewById(R.id.first_line);
            leftLine = itemView.findViewById(R.id.goods_item_vertical_line_left);
            orderCount = (TextView) itemView.findViewById(R.id.text_order_count);
            tag = (TextView) itemView.findViewById(R.id.tag);
            sourceIcon = (ImageView) itemView.findViewById(R.id.iv_goods_source);
            picture = (ImageView) itemView.findViewById(R.id.imageview_search_goods_pic);
            tagSecond = (TextView) itemView.findViewById(R.id.tag);
            price = (TextView) itemView.findViewById(R.id.text_price);
            originalPrice = (TextView) itemView.findViewById(R.id.text_original_price);
            titleView = (TextView) itemView.findViewById(R.id.textview_goods_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the holder's current position to the outer adapter's onItemClick, which is
            // shared by every row.
            onItemClick(getPosition());
        }
    }
};
