/*
 * A RecyclerView that wraps the adapter it is given in an inner adapter adding optional header and
 * footer slots. It also fires a load-more callback when a forward scroll reaches the last item,
 * and reports the vertical direction of touch drags to a listener. setAdapter builds the wrapper;
 * the scroll listener reads its item count, and the header and footer switches act on it, so
 * setAdapter has to run before them. The load-more guard stays set until the caller clears it with
 * setLoadingMore(false).
 */
package widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.xg.jx9k9.R;

public class SmartRecyclerView extends RecyclerView {
    /**
     * ITEM_OTHER is 0, the same as RecyclerView's default item type, so a header slot given this
     * type is created by the wrapped adapter.
     */
    private static final int ITEM_OTHER = 0;
    // The slots' own types lie far below any type a wrapped adapter uses, so none is taken for another.
    private static final int ITEM_HEADER = Integer.MIN_VALUE;
    private static final int ITEM_FOOTER = Integer.MIN_VALUE + 1;
    private static final int ITEM_FOOTER_LOADING = Integer.MIN_VALUE + 2;

    public SmartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public SmartRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    /**
     * Registered once per view from each constructor; every scroll event passes the guards below
     * before any load-more check.
     */
    private void initScrollListener() {
        super.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a forward content scroll (dy > 0) with a listener set, auto-load on and no
                // load in progress goes on to the position check.
                if (loadMoreListener == null || !SmartRecyclerView.this.autoLoadMoreEnabled || loadingMore || dy <= 0) {
                    return;
                }
                int position = getLastVisiblePosition();
                // The count includes header and footer slots: with 20 wrapped items and only the
                // footer enabled it is 21, so the load fires once position 20 is visible.
                if (position + 1 == headerFooterAdapter.getItemCount()) {
                    // The flag is set before the callback so scrolls during the load cannot fire
                    // it again; a later load fires only after setLoadingMore(false).
                    setLoadingMore(true);
                    // Records the last visible position at the moment the load fired.
                    loadMorePosition = position;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    private OnLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    private boolean loadingMore;
    private int loadMorePosition;

    public void setOnTouchMoveDirectListener(OnTouchDirectListener onTouchDirectListener) {
        this.touchDirectListener = onTouchDirectListener;
    }

    private OnTouchDirectListener touchDirectListener = null;

    /**
     * Every touch event is first fed to the direction tracker, then dispatched as usual, so
     * tracking never consumes the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        int action = e.getAction();
        handleTouchDirection(e);
        return super.dispatchTouchEvent(e);
    }

    /**
     * Baseline a drag is measured from; it moves only when a drag continues the current direction
     * or crosses the threshold.
     */
    private float lastTouchY = 0;
    // 1: finger moving down, 2: finger moving up, 3: touch ended
    private int touchDirection = 0;
    /**
     * Pixel distance a drag must exceed from the baseline before the direction changes.
     */
    private float directionThreshold = 30;

    /**
     * Only changes of touchDirection are reported. With the 30 px threshold: down at y 100, a move
     * to 120 (delta 20) does nothing, a move to 135 (delta 35) sets direction 1, calls the
     * listener and moves the baseline to 135. ACTION_DOWN resets only the baseline, so the
     * direction carries over into the next gesture.
     */
    public void handleTouchDirection(MotionEvent ev) {
        // With no listener the tracker returns at once, so no direction state is kept while none
        // is set.
        if (touchDirectListener == null || ev == null) return;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                float deltaY = currentY - lastTouchY;
                if (deltaY > 0) {
                    if (touchDirection == 1) {
                        lastTouchY = currentY;
                    } else if (deltaY > directionThreshold) {
                        touchDirection = 1;
                        touchDirectListener.onDirectionChanged(touchDirection);
                        lastTouchY = currentY;
                    }
                } else {
                    // A zero delta lands here too, so a still finger advances the baseline only
                    // while the direction is 2.
                    if (touchDirection == 2) {
                        lastTouchY = currentY;
                    } else if (-deltaY > directionThreshold) {
                        touchDirection = 2;
                        touchDirectListener.onDirectionChanged(touchDirection);
                        lastTouchY = currentY;
                    }
                }
                break;
            // Any other action, such as up or cancel, reports 3 unless the last state was 1 or 3,
            // so lifting after an upward drag is reported and lifting after a downward one is not.
            default:
                if (touchDirection != 3 && touchDirection != 1) {
                    touchDirection = 3;
                    touchDirectListener.onDirectionChanged(touchDirection);
                }
        }
        return;
    }


    /**
     * Each non-null adapter gets a fresh wrapper with header and footer off, so setHeaderEnable
     * and setFooterEnable must be called again after this.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter != null) {
            headerFooterAdapter = new HeaderFooterAdapter(adapter);
        }
        super.setAdapter(headerFooterAdapter);
    }

    /**
     * Returns the index of the first visible item in the current viewing
     * window.
     *
     * @return The index of the first visible item
     */
    private int getFirstVisiblePosition() {
        int position = 0;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch; staggered
        // grids give the smallest first position across spans, and any other manager gives 0.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = ((StaggeredGridLayoutManager) getLayoutManager());
            int[] lastPositions = new int[manager.getSpanCount()];
            position = findMinValue(manager.findFirstVisibleItemPositions(lastPositions));
        }

        return position;
    }

    /**
     * Returns Integer.MAX_VALUE for an empty array; with one entry per span it is the lowest span
     * position.
     */
    private int findMinValue(int[] arr) {
        int min = Integer.MAX_VALUE;
        for (int val : arr) {
            min = Math.min(min, val);
        }
        return min;
    }

    /**
     * Returns the index of the last visible item in the current viewing
     * window.
     *
     * @return The index of the last visible item
     */
    private int getLastVisiblePosition() {
        // Staggered grids give the largest last position across spans, e.g. spans at 7, 9 and 8
        // give 9; other managers fall back to the last adapter position.
        int position;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = ((StaggeredGridLayoutManager) getLayoutManager());
            int[] lastPositions = new int[manager.getSpanCount()];
            position = findMaxValue(manager.findLastVisibleItemPositions(lastPositions));
        } else {
            position = getLayoutManager().getItemCount() - 1;
        }
        return position;
    }

    private int findMaxValue(int[] arr) {
        int max = Integer.MIN_VALUE;
        for (int val : arr) {
            max = Math.max(max, val);
        }
        return max;
    }

    /**
     * Both switches change the wrapper's item count without notifying it, so the change shows
     * after the next data notification; the wrapper exists only after setAdapter.
     */
    public void setFooterEnable(boolean footerEnable) {
        headerFooterAdapter.setFooterEnabled(footerEnable);
    }

    public void setHeaderEnable(boolean headerEnable) {
        headerFooterAdapter.setHeaderEnabled(headerEnable);
    }

    /**
     * Off by default, so no load-more callback fires until this is switched on.
     */
    private boolean autoLoadMoreEnabled = false;

    public void setAutoLoadMoreEnable(boolean autoLoadMoreEnabled) {
        this.autoLoadMoreEnabled = autoLoadMoreEnabled;
    }

    private HeaderFooterAdapter headerFooterAdapter;

    /**
     * Wrapped positions shift by one when the header is enabled, and the footer, when enabled, is
     * the last position.
     */
    public class HeaderFooterAdapter extends Adapter<ViewHolder> {
        private Adapter wrappedAdapter;

        public HeaderFooterAdapter(Adapter wrappedAdapter) {
            this.wrappedAdapter = wrappedAdapter;
            headerEnabled = false;
            // Any change the caller notifies on its own adapter redraws the wrapped list.
            wrappedAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Ranges are not shifted past the header slot; each event becomes a full
                    // refresh of the wrapper.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean headerEnabled;
        private boolean footerEnabled;
        /**
         * A positive footerStatus turns the footer slot into ITEM_FOOTER_LOADING, and a positive
         * headerLayoutId is the layout inflated for the header.
         */
        private int footerStatus;
        private int headerLayoutId;

        @Override
        public int getItemViewType(int position) {
            // With header and footer on and 3 wrapped items the count is 5: position 0 is the
            // header slot, 1 to 3 map to wrapped 0 to 2, and 4 is the footer. With an empty
            // wrapped list and both on, position 0 is the header slot and 1 the footer.
            int count = getItemCount();
            int lastPosition = count - 1;
            // Position 0 is the header only when a layout id is set; otherwise it still counts
            // toward the total but gets the default item type.
            if (position == 0 && headerEnabled && headerLayoutId > 0) {
                return ITEM_HEADER;
            } else if (lastPosition == position && footerEnabled && footerStatus > 0) {
                return ITEM_FOOTER_LOADING;
            } else if (lastPosition == position && footerEnabled) {
                return ITEM_FOOTER;
            } else if (headerEnabled && position == 0) {
                // A header slot without a layout id gets a row of the default type, left unbound.
                return ITEM_OTHER;
            } else {
                // A wrapped item keeps the wrapped adapter's own type, so it gets its own holder.
                return wrappedAdapter.getItemViewType(headerEnabled ? position - 1 : position);
            }
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the header and plain footer inflate their own layouts; every other type,
            // ITEM_OTHER and ITEM_FOOTER_LOADING included, is created by the wrapped adapter.
            if (viewType == ITEM_HEADER) {
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(headerLayoutId, parent, false));
            } else if (viewType == ITEM_FOOTER) {
                return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_foot_loading, parent, false));
            } else {
                return wrappedAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            // Header and footer views need no binding; only wrapped items are passed on, shifted
            // past the header slot when it is enabled.
            if (viewType == ITEM_FOOTER || viewType == ITEM_FOOTER_LOADING || viewType == ITEM_HEADER
                    || (headerEnabled && position == 0)) {
                return;
            }
            wrappedAdapter.onBindViewHolder(holder, headerEnabled ? position - 1 : position);
        }

        @Override
        public int getItemCount() {
            // The wrapped count plus one for each enabled slot, e.g. 3 + 1 + 1 = 5.
            int count = wrappedAdapter.getItemCount();
            if (footerEnabled) {
                count++;
            }
            if (headerEnabled) {
                count++;
            }
            return count;
        }

        public void setHeaderEnabled(boolean headerEnabled) {
            this.headerEnabled = headerEnabled;
        }

        public void setFooterEnabled(boolean footerEnabled) {
            this.footerEnabled = footerEnabled;
        }

        public class HeaderViewHolder extends ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class FooterViewHolder extends ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Called once each time the load guard is set; no further call comes until
     * setLoadingMore(false).
     */
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    /**
     * Receives the codes 1, 2 or 3 held in touchDirection.
     */
    public interface OnTouchDirectListener {
        public void onDirectionChanged(int direction);
    }

}
