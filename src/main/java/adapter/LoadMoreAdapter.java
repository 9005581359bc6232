/*
 * Base RecyclerView adapter for lists that load more when scrolled. It lays out an optional header
 * (view type 16) at position 0, then the data items, then an optional footer (view type 17) as the
 * last row. The footer holder shows either a loading spinner or a "next" text, depending on
 * noMoreData and footerState. setFooterState changes what the footer shows and refreshes only that
 * row. Taps on the footer go either to footerClickListener or to the onRetry hook, depending on
 * the text currently shown.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.jx9k9.R;

import java.util.List;

public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter implements entryView.AppStoreConfig {
    /**
     * Static, so it is shared by every instance. When footerState equals this value, the
     * no-more-data text is drawn in mainColor.
     */
    public static int activeState = 2;

    protected List<T> data;
    protected Context context;

    protected boolean loadMoreEnabled;
    protected boolean hasFooter;
    private boolean noMoreData;
    protected  View headerView;

    private View.OnClickListener footerClickListener;
    private String footerText;

    /**
     * A value of 1 hides every footer child. A value equal to activeState tints the no-more-data
     * text.
     */
    private int footerState;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast means every holder created here must be a BaseViewHolder2.
        bindViewHolder((BaseViewHolder2) viewHolder, position);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // The flag is only stored here; it does not change the item count or the footer.
        loadMoreEnabled = enabled;
    }

    // 视图类型 16 为头部, 17 为底部
    public BaseViewHolder2 createHolder(ViewGroup parent, int viewType) {
        if (viewType == 16) {
            return createHeaderViewHolder(parent);
        } else if (viewType == 17) {
            return createFooterViewHolder(parent);
        }

        return createItemViewHolder(parent, viewType);
    }

    protected BaseViewHolder2 createHeaderViewHolder(ViewGroup parent) {
        return null;
    }
    protected abstract BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType);

    protected BaseViewHolder2 createFooterViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_pull_to_refresh_footer, parent, false);

        return new FooterViewHolder(v);
    }

    public void bindViewHolder(BaseViewHolder2 viewHolder, int position) {
        if (getItemViewType(position) == 16) {
            viewHolder.bind(position);
        } else {
            // In a staggered grid, the footer is made to span all columns so it sits below every
            // column. It is still bound with the header-shifted index.
            if (hasFooter && position == getItemCount() - 1) {
                if (viewHolder.itemView.getLayoutParams() instanceof  StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).setFullSpan(true);
                }
            }
            viewHolder.bind(hasHeaderView() ? position - 1 : position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: a header, 5 data items and a footer give 7 rows, with the footer at position 6.
        return getDataCount() + (hasFooter ? 1 : 0)+(hasHeaderView()?1:0);
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderView() && position == 0) return 16;
        // The header test runs first, so with no data and both rows present, position 0 is the
        // header and position 1 is the footer.
        if (hasFooter && position == getItemCount() - 1) return 17;

        // Data view types must not be 16 or 17, since createHolder treats those as the header and
        // the footer.
        return getDataItemViewType(hasHeaderView() ? position - 1 : position);
    }

    protected int getDataItemViewType(int position) {
        return 0;
    }

    public void setHasFooter(boolean hasFooter) {
        // Returning early on an unchanged value keeps the RecyclerView from getting an insert or a
        // remove that did not happen.
        if (this.hasFooter == hasFooter) return;
        this.hasFooter = hasFooter;

        if (hasFooter) {
            // The flag is already updated, so the count includes the new footer and its index is
            // the last one. Example: 5 items and no header gives count 6 and an insert at 5.
            notifyItemInserted(getItemCount() - 1);
        } else {
            // The count now excludes the footer, so the old footer index equals getItemCount().
            // Example: 5 items gives a removal at 5.
            notifyItemRemoved(getItemCount());
        }

    }

    public void setFooterState(boolean hasNoMoreData, String text) {
        noMoreData = hasNoMoreData;
        footerText = text;

        // Only the footer row is redrawn. Without a footer, the state is stored and is picked up
        // the next time the footer binds.
        if (hasFooter) notifyItemChanged(getItemCount() - 1);
    }

    public void setFooterClickListener(View.OnClickListener listener) {
        footerClickListener = listener;
    }

    protected void onRetry() {

    }

    public boolean hasHeaderView() {
        return headerView!=null;
    }
    private class FooterViewHolder extends BaseViewHolder2 implements View.OnClickListener {

        private final ProgressBar progressBar;
        private final TextView footerLabel;
        private final TextView nextChannelText;
        private final RelativeLayout loadingLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);

            nextChannelText = (TextView) itemView.findViewById(R.id.next_channel);
            nextChannelText.setOnClickListener(this);

            loadingLayout = (RelativeLayout) itemView.findViewById(R.id.layout_footer_loading);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            footerLabel = (TextView) itemView.findViewById(R.id.footer);
        }

        @Override
        public void bind(int position) {

            // This state wins over noMoreData and leaves the footer blank but still taking space.
            if(footerState==1){

                nextChannelText.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                footerLabel.setVisibility(View.INVISIBLE);
                return;
            }
            if (noMoreData) {

                loadingLayout.setVisibility(View.INVISIBLE);
                nextChannelText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                footerLabel.setVisibility(View.INVISIBLE);

                if(footerState==activeState){
                    nextChannelText.setTextColor(context.getResources().getColor(R.color.mainColor));
                }
                // An empty footerText keeps whatever text the label already shows.
                if (!common.CommonUtils.isEmpty(footerText)){
                    nextChannelText.setText(footerText);
                }
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                footerLabel.setVisibility(View.VISIBLE);
                nextChannelText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(View itemView, int position) {
            // Tapping the footer row itself always retries, whatever the footer shows.
            onRetry();
        }

        @Override
        public void onClick(View v) {
            // The listener runs only when it is set and the shown text matches the not-data
            // string. The footer is then reset to its loading look before the listener is called.
            // Any other case calls onRetry.
            String text_no_result_end= context.getText(R.string.ber_list_footer_text_not_data).toString();
            if (footerClickListener != null ) {
                if (nextChannelText != null) {
                    String content = nextChannelText.getText().toString();
                    if (!text_no_result_end.equals(content)) {
                        onRetry();
                    } else {
                        setFooterState(false, "");
                        footerClickListener.onClick(v);
                    }
                }else {
                    onRetry();
                }
            } else {
                onRetry();
            }
        }
    }
}
