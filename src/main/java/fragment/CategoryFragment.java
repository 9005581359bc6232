/*
 * Builds a two-pane category screen: a narrow list of top-level tabs filled from a menu request,
 * and a three-column grid showing the selected tab's goods. initViews inflates the loading and
 * error stubs, sizes both lists, attaches the adapters and asks the presenter for the menu.
 * showMenu sets up one empty cache slot per tab and loads tab 0. A tab click changes currentTab
 * and loads from the cache or the presenter. Replies arrive through showContent and
 * showContentError, which are matched to tabs in request order through requestedTabs, so a late
 * reply for a tab the user has left is only cached.
 */
package fragment;

import adapter.BaseViewHolder2;
import adapter.HeaderAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ItemJumper;

import e.contract.CategoryContract;
import util.log.Logger;
import manage.AppNetworkManager;
import network.ImageLoader;
import presenter2.CategoryPresenter;

import java.util.ArrayList;
import java.util.List;

import javaBean.CategoryContentBean;
import javaBean.CategoryGoodsBean;
import javaBean.CategoryHeaderBean;
import javaBean.CategoryMenuBean;

import widget.XgGridLayoutManager;
import widget.XgLinearLayoutManager;

/**
 * <p>
 * 分类
 * </p>
 *
 */
public class CategoryFragment extends BaseFragment implements View.OnClickListener, CategoryContract.CategoryView {

    /**
     * These fields are filled by CategoryFragment_ViewBinding, which assigns them directly, so
     * they cannot be private.
     */
    @BindView(R.id.list_category_tab)
    RecyclerView mListTab;
    @BindView(R.id.list_category_content)
    RecyclerView mListContent;
    @BindView(R.id.edit_category_search)
    EditText mEditText;
    @BindView(R.id.empty_retry_view)
    RelativeLayout empty_retry_view;
    @BindView(R.id.rl_searchs)
    RelativeLayout rl_searchs;
    /**
     * Index of the selected tab. bindTab reads it to highlight a row, showContent and
     * showContentError read it to decide whether a reply is shown, and currentContent reads it to
     * look up the cache. showMenu resets it to 0.
     */
    public int currentTab;

    /**
     * The tabs whose content is requested and not yet answered, in the order asked, so that each
     * reply is kept for the tab that asked for it.
     */
    private List<Integer> requestedTabs = new ArrayList<>();

    /**
     * Created in readArguments. While it is null, requestMenu and loadContent send no request.
     */
    private CategoryPresenter presenter;
    protected TextView retryText;
    protected ViewStub networkErrorStub,loadingStub;
    protected ProgressBar progressBar;
    private TabAdapter tabAdapter;
    private ContentAdapter contentAdapter;
    private XgLinearLayoutManager tabLayoutManager;
    /**
     * Holds one slot per tab, in tab order. A slot is null until that tab's reply is cached. The
     * list is built by initContents and is null before the first menu arrives.
     */
    private ArrayList<CategoryContentBean> contents;
    /**
     * Made visible while a content request is pending and hidden when its reply is shown.
     */
    private ViewStub  contentLoadingStub;

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any other type. bindPresenter has an empty body,
        // so the presenter field keeps the instance made in readArguments.
        this.bindPresenter((CategoryContract.CategoryPresenter) presenter);
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void onLastPage() {
    }

    public static CategoryFragment lazyLoad() {
        CategoryFragment fragment = new CategoryFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void readArguments() {
        // Passes this fragment as the view, so the presenter's replies come back to showMenu,
        // showMessage, showContent and showContentError.
        presenter = new CategoryPresenter(this);
    }

    @Override
    public void onRevisit() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }
    /**
     * 初始化分类内容
     */
    private void initContents(int size) {
        // Filling every slot with null lets cacheContent replace by index and lets currentContent
        // report an unloaded tab. For example, size 3 gives [null, null, null].
        contents = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            contents.add(i, null);
        }
    }

    @Override
    public void showMenu(CategoryMenuBean menu) {
        // Any menu reply hides the menu loading view and the network error page before the data is
        // checked.
        hideStub(false, loadingStub,progressBar);
        setNetworkErrorVisible(false);
        if (menu != null) {
            List<CategoryMenuBean.DataBean> data = menu.getData();
            // A null or empty menu leaves the tabs, currentTab and the cache as they were.
            if (data != null && data.size() > 0) {
                currentTab = 0;
                if (tabAdapter != null) {
                    tabAdapter.setTabs(data);
                }
                // 缓存
                initContents(data.size());
                // The cache has just been emptied, so this always sends a request for the first
                // tab when a presenter exists.
                String categoryId = data.get(0).getId();
                loadContent(categoryId);

            }
        }
    }
    @Override
    public void showMessage(String msg) {
        hideStub(false, loadingStub,progressBar);
        // The message text is not displayed. The error page is shown instead, and its retry text
        // calls requestMenu again.
        setNetworkErrorVisible(true);
    }

    @Override
    public void showContent(CategoryContentBean category) {
        // Replies are matched first-in, first-out. For example, clicking tab 1 and then tab 2
        // before any reply queues [1, 2]. The first reply goes to tab 1 while currentTab is 2, so
        // it is only cached. The second reply is then shown. With an empty queue, the reply is
        // treated as belonging to currentTab.
        int tab = requestedTabs.isEmpty() ? currentTab : requestedTabs.remove(0);
        if (tab != currentTab) { // a tab left while its reply was pending only keeps it for later
            cacheContent(tab, category);
            return;
        }
        empty_retry_view.setVisibility(View.GONE);
        hideStub(false,contentLoadingStub,progressBar);
        cacheContent(tab, category);
        renderContent(category);
    }
    @Override
    public void showContentError(String message) {
        // The dequeued Integer is unboxed for the comparison. A failure for a tab that is no
        // longer selected is dropped, and its slot stays null, so selecting that tab again sends a
        // new request.
        if (!requestedTabs.isEmpty() && requestedTabs.remove(0) != currentTab) return;
        // message is not displayed; the content list is hidden and the empty/retry view is shown
        // instead.
        hideStub(false,contentLoadingStub,progressBar);
        mListContent.setVisibility(View.GONE);
        empty_retry_view.setVisibility(View.VISIBLE);
    }
    /**
     * When foreceHide is true, a null viewStub throws NullPointerException. The false branch
     * checks for null first.
     */
    public void hideStub(boolean foreceHide, ViewStub viewStub, ProgressBar progress){
        if (foreceHide){
            viewStub.setVisibility(View.GONE);
        }else {
            if (viewStub!=null)viewStub.setVisibility(View.GONE);
        }
    }

    public void setNetworkErrorVisible(boolean visible) {
        if (networkErrorStub != null) {
            networkErrorStub.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initViews(View rootView) {
        // All three stubs are inflated at once. Later setVisibility calls on a ViewStub that has
        // been inflated are applied to the inflated layout, so the stub fields keep working as
        // show and hide switches.
        networkErrorStub = (ViewStub) rootView.findViewById(R.id.layout_category_network_error);//网络错误让用户点击页面
        loadingStub = (ViewStub) rootView.findViewById(R.id.layout_category_loading);//网络加载中进度框
        contentLoadingStub= (ViewStub) rootView.findViewById(R.id.layout_category_content_loading);
        networkErrorStub.inflate();
        loadingStub.inflate();
        contentLoadingStub.inflate();
        setNetworkErrorVisible(false);
        // These lookups run only after the three inflations.
        retryText = (TextView) rootView.findViewById(R.id.tv_re_laoad);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        retryText.setOnClickListener(this);
        int itemWidth = manage.AppNetworkManager.screenWidth / 3;

        tabLayoutManager = new XgLinearLayoutManager(activity);
        mListTab.setLayoutManager(tabLayoutManager);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mListTab.getLayoutParams();
        int screenWidth = manage.AppNetworkManager.screenWidth;
        // Tab list width is a quarter of screenWidth, truncated. For example, 1080 gives 270, and
        // 1081 gives 270.25, which becomes 270.
        params.width = (int) (screenWidth * 0.25);
        // This logs the unrounded product, for example 270.25, and not the width that was set.
        CommonUtils.log('i', "宽度---" + screenWidth * 0.25);
        mListTab.setLayoutParams(params);
        // getWidth reports the width from the last layout pass, not the params just set. Before
        // the first layout it is 0.
        CommonUtils.log('i', "宽度---mListTab" + mListTab.getWidth());

        // Goods rows take one of three spans, so three goods fit on each grid row.
        final XgGridLayoutManager gridLayoutManager = new XgGridLayoutManager(activity, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header when one exists; other positions are checked as goods
                // indices, shifted by one only when a header exists. Header and label rows get the span from
                // gridLayoutManager.getSpanCount(). contentAdapter is read at layout time, so it must be set
                // before the list lays out.
                boolean hasHeader = position == 0 && contentAdapter.hasHeader();
                // For example, with a header present, position 4 is checked as goods index 3, and
                // that row spans all three columns if its lable is non-empty.
                boolean hasLabel = !hasHeader && contentAdapter.hasLabel(contentAdapter.hasHeader() ? position - 1 : position);
                return hasHeader || hasLabel ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        mListContent.setLayoutManager(gridLayoutManager);
        // Runs after the grid manager is set, so contentAdapter exists before the span lookup is
        // used. requestMenu runs last, once both adapters are attached.
        setupAdapters();
        requestMenu();
    }

    private void setupAdapters() {
        tabAdapter = new TabAdapter();
        mListTab.setAdapter(tabAdapter);
        contentAdapter = new ContentAdapter(activity);
        mListContent.setAdapter(contentAdapter);
    }

    private void requestMenu() {
        // The error page is left as it is here. showMenu or showMessage sets it when the reply
        // comes back.
        loadingStub.setVisibility(View.VISIBLE);
        if (presenter != null) {
            presenter.loadMenu();
        }
    }

    /**
     * Works on currentTab, so callers must set currentTab before calling. On a cache hit,
     * categoryId is ignored and the stored content is rendered without a request.
     */
    private void loadContent(String categoryId) {
        CategoryContentBean content = currentContent();
        if (content == null) {
            if (presenter != null) {
                contentLoadingStub.setVisibility(View.VISIBLE);
                // The tab is queued before the request is sent, so its reply can be matched to it
                // even if the user switches tabs meanwhile.
                requestedTabs.add(currentTab);
                presenter.loadContent(categoryId);
            }
        } else {
            renderContent(content);
        }
    }

    private void cacheContent(int tab, CategoryContentBean content) {
        // Before the first menu, or for a null reply, nothing is stored, and the slot stays empty.
        if (contents != null && content != null) {
            // Removing then inserting at tab replaces that slot and keeps the size equal to
            // the tab count. tab must be below contents.size(), or remove throws
            // IndexOutOfBoundsException.
            contents.remove(tab);
            contents.add(tab, content);
        }
    }

    private CategoryContentBean currentContent() {
        // Returns null before the first menu, for a tab index past the cache, or for a slot that
        // has not been filled yet.
        if (contents != null && currentTab < contents.size()) {
            return contents.get(currentTab);
        }
        return null;
    }

    public void bindPresenter(CategoryContract.CategoryPresenter presenter) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is set to null after destroy, so any later requestMenu or loadContent sends no
        // request.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (contents != null) {
            contents.clear();
            contentAdapter = null;
        }
    }

    /**
     * 一级分类适配器
     */
    private class TabAdapter extends RecyclerView.Adapter {

        /**
         * The same list object that showMenu received. bindTab and onClick index into it by
         * adapter position.
         */
        private List<CategoryMenuBean.DataBean> tabs;
        private String selectedColor = "#fd1d1d";
        private String normalColor = "#4c4c4c";

        public TabAdapter() {
        }

        public void setTabs(List<CategoryMenuBean.DataBean> tabs) {
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        /**
         * The position argument is not used. Every row is rebound, so both the old and the new
         * selection repaint.
         */
        public void notifyTabChanged(int position) {
            notifyDataSetChanged();
        }

        public TabHolder createTabHolder(ViewGroup parent, int viewType) {
            return new TabHolder(LayoutInflater.from(activity).inflate(R.layout.category_tab_item, parent, false));
        }

        public void bindTab(TabHolder holder, int position) {
            CategoryMenuBean.DataBean tab = tabs.get(position);
            if (tab == null) {
                return;
            }

            holder.titleText.setText(tab.getName());
            // The selected row shows its underline on a white background with red text. The other
            // rows hide the line while keeping its space, and use the main background with grey
            // text.
            if (currentTab == position) {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.rootLayout.setBackgroundResource(android.R.color.white);
                holder.titleText.setTextColor(Color.parseColor(selectedColor));
            } else {
                holder.lineView.setVisibility(View.INVISIBLE);
                holder.rootLayout.setBackgroundResource(R.color.main_bg_color);
                holder.titleText.setTextColor(Color.parseColor(normalColor));
            }
        }

        @Override
        public int getItemCount() {
            return tabs != null ? tabs.size() : 0;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTab((TabHolder) holder, position);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTabHolder(parent, viewType);
        }

        public class TabHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public View lineView;
            public TextView titleText;
            public LinearLayout rootLayout;

            public TabHolder(View itemView) {
                super(itemView);
                lineView = itemView.findViewById(R.id.view_line);
                titleText = (TextView) itemView.findViewById(R.id.textview_category_tab);
                rootLayout = (LinearLayout) itemView.findViewById(R.id.layout_category_tab_item_root);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition is negative when the holder is no longer part of the list,
                // and such clicks are ignored, as are clicks on the tab already selected.
                int position = getAdapterPosition();
                if (position == currentTab || position < 0) {
                    return;
                }
                // Rebinding happens on the next layout pass, after currentTab is updated below, so
                // rows see the new selection.
                notifyTabChanged(position);
                // The offset is computed before currentTab changes, because getTabScrollOffset
                // compares the target against the old selection.
                int offset = getTabScrollOffset(position);
                currentTab = position;
                mListTab.smoothScrollBy(0, offset);

                // A null tab entry still moves the selection, but loads nothing, so the grid keeps
                // the previous tab's goods.
                CategoryMenuBean.DataBean tab = tabs.get(position);
                if (tab != null) {
                    String categoryId = tab.getId();
                    loadContent(categoryId);
                }
            }
        }
    }

    /**
     * Only moving down gives a non-zero offset. Each step of the distance from
     * tabLayoutManager.findFirstVisibleItemPosition() to the target adds the visible height of the first child. For example,
     * height 120 and 3 steps give 360.
     */
    public int getTabScrollOffset(int targetPosition) {//根据所选导航计算导航栏的滚动距离
        int offset = 0;
        if (targetPosition > currentTab) {
            // The count is measured from the first visible row, not from the old selection. For
            // example, with row 2 first visible and target 5, count is 3.
            int count = Math.abs(targetPosition - tabLayoutManager.findFirstVisibleItemPosition());
            Rect rect = new Rect();
            mListTab.getChildAt(0).getLocalVisibleRect(rect);
            for (int i = 0; i < count; i++) {
                offset += rect.height();
            }
        }
        return offset;
    }

    /**
     * 加载内容
     */
    public void renderContent(CategoryContentBean categoryContent) {
        // A null argument does nothing, so the grid keeps whatever it showed before.
        if (categoryContent != null) {
            mListContent.setVisibility(View.VISIBLE);
            CategoryHeaderBean header = categoryContent.getHeaderBean();//title
            if (header != null) {
                // A new header view is inflated on every render that has a header. The View
                // overload of setHeader belongs to HeaderAdapter. The bean overload stores the
                // data that HeaderHolder.bind reads and triggers a full refresh.
                View headerContainer = View.inflate(activity, R.layout.header_category_content, null);
                contentAdapter.setHeader(headerContainer);
                contentAdapter.setHeader(header);
            } else {
                contentAdapter.removeHeader();
            }
            // The adapter keeps this same list in goodsList for the span, view-type and holder
            // lookups.
            contentAdapter.setData(categoryContent.getGoodsList());
        }
    }

    /**
     * 分类内容列表适配器
     */
    public class ContentAdapter extends HeaderAdapter<CategoryGoodsBean> {

        /**
         * The same list passed to super.setData. It is shared by hasLabel, getDataItemViewType and
         * all item holders.
         */
        private List<CategoryGoodsBean> goodsList;
        private CategoryHeaderBean headerBean = null;
        private Context context2;

        public ContentAdapter(Context context) {
            super(context);
            this.context2 = context;
        }

        /**
         * A null or empty list gives false. Otherwise position is a goods index and must be below
         * goodsList.size(), or get throws IndexOutOfBoundsException.
         */
        public boolean hasLabel(int position) {
            return goodsList != null && goodsList.size() > 0 ? !CommonUtils.isEmpty(goodsList.get(position).lable) : false;
        }

        @Override
        public void setData(List<CategoryGoodsBean> list) {
            this.goodsList = list;
            super.setData(list);
        }

        @Override
        protected int getDataItemViewType(int position) {
            // Returns 2 for an entry with a non-empty lable, which becomes a LabelHolder. Returns
            // 3 otherwise, including for null entries, which becomes a GoodsHolder.
            CategoryGoodsBean content = goodsList.get(position);
            return content != null && !CommonUtils.isEmpty(content.lable) ? 2 : 3;
        }

        public void setHeader(CategoryHeaderBean headerBean) {
            this.headerBean = headerBean;
            notifyDataSetChanged();
        }

        @Override
        protected BaseViewHolder2 createHeaderViewHolder(ViewGroup parent) {
            // header is the view held by HeaderAdapter, the one renderContent passes to setHeader.
            return new HeaderHolder(header);
        }
        @Override
        protected BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder2 holder = null;
            // Any view type other than 2 or 3 returns a null holder.
            switch (viewType) {
                case 2:
                    View labelView = inflater.inflate(R.layout.header_category_content_lable, parent, false);
                    holder = new LabelHolder(labelView);
                    break;
                case 3:
                    View contentView = inflater.inflate(R.layout.category_content_item, parent, false);
                    holder = new GoodsHolder(contentView);
                    break;
            }
            return holder;
        }

        public class LabelHolder extends BaseViewHolder2 {

            public TextView labelText;


            public LabelHolder(View itemView) {
                super(itemView);
                labelText = (TextView) itemView.findViewById(R.id.textview_content_lable);
            }

            @Override
            public void bind(int position) {
                String label = goodsList.get(position).lable;
                // Label rows are only created for non-empty labels, so this check only guards
                // later data changes.
                if (!CommonUtils.isEmpty(label)) {
                    labelText.setText(label);
                }
            }
        }


        public class HeaderHolder extends BaseViewHolder2 implements View.OnClickListener {

            public ImageView logoImage;
            public TextView nameText;

            public HeaderHolder(View view) {
                super(view);
                logoImage = (ImageView) view.findViewById(R.id.imageview_head_logo);
                nameText = (TextView) view.findViewById(R.id.textview_content_lable);
                logoImage.setOnClickListener(this);
                // Logo width is screenWidth / 1.4 and its height is width / 2.75, both truncated.
                // For example, 1080 gives 771 × 280.
                int logoWidth = (int) (AppNetworkManager.screenWidth / 1.4F);
                // The logo gets fixed pixel params, so the header image keeps the same proportions
                // on every screen width.
                LinearLayout.LayoutParams paramsLogo = new LinearLayout.LayoutParams(logoWidth, (int) (logoWidth / 2.75F));
                paramsLogo.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER;
                logoImage.setLayoutParams(paramsLogo);
            }

            @Override
            public void bind(int position) {
                // headerBean must be set before this runs; renderContent sets it whenever a header
                // bean exists.
                String logoUrl = headerBean.head_img;
                String name = headerBean.lable;
                if (!CommonUtils.isEmpty(logoUrl)) {
                    ImageLoader.loadImage(context2,logoUrl, logoImage);
                    logoImage.setVisibility(View.VISIBLE);
                } else {
                    logoImage.setVisibility(View.GONE);
                }

                if (!CommonUtils.isEmpty(name)) {
                    nameText.setText(name);
                }

            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.imageview_head_logo:
                        // Type 1 opens the header's result. Type 2 opens a web page from
                        // type_detail titled with lable, but only when the URL is non-empty. Any
                        // other type does nothing.
                        int type = headerBean.type;
                        if (type == 1) {
                            ItemJumper.openCategoryHeader(CategoryFragment.this.activity,headerBean.getResult());
                        } else if (type == 2) {
                            String url = headerBean.type_detail;
                            String title = headerBean.lable;
                            if (!CommonUtils.isEmpty(url)) {
                                ItemJumper.openGroupWebView(CategoryFragment.this.activity, url, title, null);
                            }
                        }
                        break;

                }
            }
        }

        public class GoodsHolder extends BaseViewHolder2 implements View.OnClickListener {

            public ImageView logoImage;
            public TextView nameText;

            public GoodsHolder(View itemView) {
                super(itemView);
                logoImage = (ImageView) itemView.findViewById(R.id.imageview_category_logo);
                nameText = (TextView) itemView.findViewById(R.id.textview_category_name);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
                // Square logo at an eighth of screenWidth. For example, 1080 gives 135. The name is
                // capped at a quarter, which is 270.
                params1.width= (int) (AppNetworkManager.screenWidth*0.125);
                params1.height= (int) (AppNetworkManager.screenWidth*0.125);
                logoImage .setLayoutParams(params1);
                // Logs the screen width and the resulting logo size, to check the scaling at run
                // time.
                CommonUtils.log('i',"ContentHolder"+"--NineManage.screenWidth--"+ AppNetworkManager.screenWidth+"--params1.width--"+params1.width+"--params1.height--"+params1.height);
                nameText.setMaxWidth(AppNetworkManager.screenWidth / 4);
            }

            @Override
            public void bind(int position) {
                CategoryGoodsBean goods = goodsList.get(position);
                String name = goods.name;
                String logoUrl = goods.img;
                CommonUtils.log('i', "二级分类的名字---" + goods.name);
                // An empty name is shown as blank text rather than left over from a recycled row.
                nameText.setText(CommonUtils.isEmpty(name) ? "" : name);
                // With an empty URL, a recycled holder shows the placeholder image.
                if (!CommonUtils.isEmpty(logoUrl)) {
                    ImageLoader.loadImageResized(CategoryFragment.this.activity,logoUrl, R.drawable.img_shop_gray, R.drawable.img_shop_gray, logoImage);
                } else {
                    logoImage.setImageResource(R.drawable.img_shop_gray);
                }
            }

            @Override
            protected void onItemClick(View v, int position) {
                try {
                    // The position here counts the header row, so one is subtracted to get the
                    // goods index when a header exists.
                    if (hasHeader()) position -= 1;
                    CategoryGoodsBean goods = goodsList.get(position);
                      ItemJumper.openCategoryDetail(getActivity(),goods.id,goods.title,2,goods.gza_str);
                }catch (Exception e){
                    Logger.error(e);
                }
            }

            @Override
            public void onClick(View v) {

            }
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // The search box is wired to this method by the view binding, which filters quick repeated
        // clicks. The retry text is wired in initViews without that filter.
        int id = v.getId();
        switch (id) {
            case R.id.edit_category_search:
                ItemJumper.openSearch(activity,9);
                break;
            case R.id.tv_re_laoad:
                requestMenu();
                break;
        }

    }

}
