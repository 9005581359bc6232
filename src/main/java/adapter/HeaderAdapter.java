/*
 * Base RecyclerView adapter that can show one header row in front of a list of data items. When a
 * header view is set, position 0 gets view type 1 and every other position is shifted down by one
 * to find its data index. Subclasses must supply the item holders, and may supply the header
 * holder and per-item view types. Every holder must be a BaseViewHolder2, because binding casts to
 * that type and calls bind with either the header position or the data index.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderAdapter<T> extends RecyclerView.Adapter {
    protected List<T> data;
    protected Context context;
    protected LayoutInflater inflater;
    protected View header;

    public HeaderAdapter(Context context) {
        this.context = context;
        data = new ArrayList<T>();
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast means every holder created by this adapter must be a BaseViewHolder2.
        bindItem((BaseViewHolder2)viewHolder, position);
    }

    public BaseViewHolder2 createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The default header holder is null, so a subclass that sets a header must override
            // createHeaderViewHolder.
            return createHeaderViewHolder(parent);
        }

        return createItemViewHolder(parent, viewType);
    }

    protected BaseViewHolder2 createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    protected abstract BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType);

    public void bindItem(BaseViewHolder2 viewHolder, int position) {
        if (getItemViewType(position) == 1) {
            viewHolder.bind(position);
        } else {
            // With a header, adapter position 3 binds data index 2; without one, it binds index 3.
            viewHolder.bind(hasHeader() ? position -1 : position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) return 1;

        // getDataItemViewType must not return 1, because createHolder treats type 1 as the header.
        return getDataItemViewType(hasHeader() ? position - 1 : position);
    }

    protected int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (hasHeader() ? 1 : 0);
    }

    protected int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public boolean hasHeader() {
        return header != null;
    }

    public void removeHeader() {
        header = null;
        notifyDataSetChanged();
    }

    /**
     * Unlike removeHeader, this does not notify the RecyclerView, so the caller must trigger a
     * refresh, for example through setData.
     */
    public void setHeader(View header) {
        this.header = header;
    }
}
