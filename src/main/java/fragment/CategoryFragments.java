/*
 * Drives a two-pane category screen: a left list of first-level tabs and a right three-column grid
 * of goods, filled by a presenter that calls back into the CategoryView methods. initViews
 * inflates the stubs, sets up both lists, installs the adapters and asks for the menu. showMenu
 * then resets the per-tab cache and requests the first tab's content. A tab click updates
 * selectedTab, scrolls the tab list and loads content, either from the cache or by a new request.
 * Pending requests are queued by tab index so each reply or error is matched to the tab that
 * asked, and only the selected tab's reply is shown.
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

import presenter2.CategoryPresenter;
import e.contract.CategoryContract;

import manage.AppNetworkManager;

import network.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javaBean.CategoryContentBean;
import javaBean.CategoryGoodsBean;
import javaBean.CategoryHeaderBean;
import javaBean.CategoryMenuBean;

import widget.XgGridLayoutManager;
import widget.XgLinearLayoutManager;

/**
 * @link CategoryPresenter
 * @link CategoryContract.CategoryView
 */
public class CategoryFragments extends BaseFragment implements View.OnClickListener, CategoryContract.CategoryView {

    /**
     * 没有网络提示
     */
    protected ViewStub networkErrorStub;

    /**
     * 菜单加载中的提示
     */
    protected ViewStub loadingStub;

    /**
     * 重新加载的按钮
     */
    protected TextView retryText;
    /**
     * 加载圆圈
     */
    protected ProgressBar progressBar;

    /**
     * 加载内容，等会拿到Tabtitle 在进行加载
     */
    private ViewStub contentLoadingStub;

    /**
     * Content cache indexed by tab position and sized to the menu by initContentList. A null slot
     * means that tab has not been loaded yet, which makes loadContent issue a request.
     */
    private ArrayList<CategoryContentBean> contentList;

    /**
     * The tabs whose content is requested and not yet answered, in the order asked, so that each
     * reply is kept for the tab that asked for it.
     */
    private List<Integer> requestedTabs = new ArrayList<>();

    /**
     * Index of the highlighted tab. bindTab reads it for styling, getCurrentContent for the cache
     * slot, and showContent and showContentError to decide whether a reply is displayed.
     */
    public int selectedTab;

    @BindView(R.id.list_category_tab)
    RecyclerView mListTab;

    @BindView(R.id.list_category_content)
    RecyclerView mListContent;

    @BindView(R.id.edit_category_search)
    EditText mEditText;//搜索框

    @BindView(R.id.empty_retry_view)
    RelativeLayout empty_retry_view;


    private CategoryPresenter presenter;
    private CategoryTabAdapter menuAdapter; //一级分类适配器
    private CategoryGoodsAdapter goodsAdapter; //内容适配器
    /**
     * Kept so getScrollOffset can ask for the first visible tab position.
     */
    private XgLinearLayoutManager tabLayoutManager;

    @Override
    public void readArguments() {
        // loadMenu and loadContent skip their requests while presenter is null, so this must run
        // before either is called.
        presenter = new CategoryPresenter(this);
    }

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((CategoryContract.CategoryPresenter) presenter);
    }

    public void attachPresenter(CategoryContract.CategoryPresenter presenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_categorys;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * 根据当前选项卡的数量设置内容列表 默认为空 即加载时显示加载视图
     *
     * @param itemSize 选项卡的数量
     */
    private void initContentList(int itemSize) {
        // Fills every slot with null so that contentList.size() equals the tab count. A capacity
        // alone leaves size 0, and then the remove in replaceContent and the bounds check in
        // getCurrentContent would fail for every tab. Example: three tabs give [null, null, null].
        contentList = new ArrayList<CategoryContentBean>(itemSize);
        for (int i = 0; i < itemSize; ++i) {
            contentList.add(i, null);
        }
    }

    @Override
    public void showMenu(CategoryMenuBean bean) {
        // Hides the menu loading view and the network error in every case. A null or empty menu
        // leaves both lists untouched.
        hideLoadingStub(false, loadingStub, progressBar);
        setNetworkErrorVisible(false);
        if (bean != null) {
            List<CategoryMenuBean.DataBean> menuList = bean.getData();
            if (menuList != null && menuList.size() > 0) {
                if (menuAdapter != null) menuAdapter.setMenuList(menuList);
                // Replaces any earlier cache, so a reloaded menu discards content loaded for the
                // previous tabs before the first tab is requested.
                initContentList(menuList.size());
                loadContent(menuList.get(0).getId()); // 加载第一项的内容
            }
        }
    }

    @Override
    public void showMessage(String message) {
        hideLoadingStub(false, loadingStub, progressBar);
        setNetworkErrorVisible(true);
    }

    @Override
    public void showContent(CategoryContentBean bean) {
        // Takes the oldest pending tab, which relies on replies arriving in request order; with
        // nothing pending, the reply is treated as the selected tab's. Example: tab 0 is requested
        // and the user moves to tab 2 before it answers, so the queue is [0, 2]. The first reply
        // pops 0, which differs from selectedTab 2, so it is only cached.
        int tab = requestedTabs.isEmpty() ? selectedTab : requestedTabs.remove(0);
        if (tab != selectedTab) { // a tab left while its reply was pending only keeps it for later
            replaceContent(tab, bean);
            return;
        }
        // Only the selected tab reaches here: the retry view is hidden, the reply is cached for
        // later revisits and then bound to the grid.
        empty_retry_view.setVisibility(View.GONE);
        hideLoadingStub(false, contentLoadingStub, progressBar);
        replaceContent(tab, bean);
        showContentView(bean);
    }

    @Override
    public void showContentError(String message) {
        // Pops the failed request the same way showContent does. An error for a tab the user
        // already left is dropped. An error for the selected tab, or one arriving with an empty
        // queue, hides the grid and shows the retry view.
        if (!requestedTabs.isEmpty() && requestedTabs.remove(0) != selectedTab) return;
        hideLoadingStub(false, contentLoadingStub, progressBar);
        mListContent.setVisibility(View.GONE);
        empty_retry_view.setVisibility(View.VISIBLE);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 通用方法
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 隐藏stub
     *
     * @param force          是否强制隐藏
     * @param stub           需要隐藏的stub
     * @param progressLoader 进度条（未使用）
     */
    public void hideLoadingStub(boolean force, ViewStub stub, ProgressBar progressLoader) {
        // With force set, the stub is not null-checked, so callers must pass a stub already
        // assigned in initViews. Once a ViewStub has been inflated, setVisibility acts on its
        // inflated layout.
        if (force) // 强制隐藏，不判空
            stub.setVisibility(View.GONE);
        else if (stub != null)
            stub.setVisibility(View.GONE);
    }

    /**
     * 设置没有网络提示是否可见
     *
     * @param visible 是否可见
     */
    public void setNetworkErrorVisible(boolean visible) {
        // The null check lets showMenu and showMessage call this even if initViews has not yet
        // assigned the stub.
        if (networkErrorStub != null) {
            networkErrorStub.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initViews(View rootView) {
        networkErrorStub = (ViewStub) rootView.findViewById(R.id.layout_category_network_error);
        loadingStub = (ViewStub) rootView.findViewById(R.id.layout_category_loading);
        contentLoadingStub = (ViewStub) rootView.findViewById(R.id.layout_category_content_loading);
        // Each stub is inflated once here and is only shown or hidden afterwards. Inflating a
        // ViewStub a second time throws IllegalStateException, because the first inflate removes
        // it from its parent.
        networkErrorStub.inflate();
        loadingStub.inflate();
        contentLoadingStub.inflate();
        setNetworkErrorVisible(false);
        retryText = (TextView) rootView.findViewById(R.id.tv_re_laoad);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        retryText.setOnClickListener(this);


        int width = AppNetworkManager.screenWidth / 3;

        //左边的一级分类
        tabLayoutManager = new XgLinearLayoutManager(activity);
        mListTab.setLayoutManager(tabLayoutManager);

        LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) mListTab.getLayoutParams();
        // The tab column takes a quarter of the screen width, for example 270 px on a 1080 px
        // screen.
        tabLayoutParams.width = (int) (AppNetworkManager.screenWidth * 0.25);
        mListTab.setLayoutParams(tabLayoutParams);

        //右边的二级分类，三列
        final XgGridLayoutManager gridLayoutManager = new XgGridLayoutManager(activity, 3);
        // Headers and label rows span all three columns and goods span one. With a header,
        // position 0 maps to data index -1 and spans 3, while position 1 maps to index 0 and spans
        // 3 only if that item has a label. Without a header, position 0 is index 0.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // goodsAdapter is read whenever the grid lays out, so lazyLoad below must have set
                // it before any row is measured.
                int dataPosition = goodsAdapter.hasHeader() ? position - 1 : position;
                boolean isHeader = dataPosition < 0; // 第一条且有header
                boolean isLabel = dataPosition >= 0 && goodsAdapter.isLabelAt(dataPosition); // 取出当前对应的数据源判断是否为标题
                return isHeader || isLabel ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        mListContent.setLayoutManager(gridLayoutManager);
        // Adapters are attached before loadMenu so that showMenu finds menuAdapter non-null and
        // can hand it the menu.
        lazyLoad();
        loadMenu();
    }


    @Override
    public void onRevisit() {

    }

    /* 创建并设置两个列表的适配器 */
    private void lazyLoad() {
        menuAdapter = new CategoryTabAdapter();
        mListTab.setAdapter(menuAdapter);
        goodsAdapter = new CategoryGoodsAdapter(activity);
        mListContent.setAdapter(goodsAdapter);
    }

    /**
     * 加载一级分类菜单
     */
    private void loadMenu() {
        // Forces the loading stub hidden before the menu request is made.
        hideLoadingStub(true, loadingStub, progressBar);
        if (presenter != null) {
            presenter.loadMenu();
        }
    }

    /**
     * 加载对应tab的内容 有缓存数据则直接显示 否则请求
     *
     * @param tabId 按tab的ID加载
     */
    private void loadContent(String tabId) {
        // Reads the cache slot of selectedTab rather than anything derived from tabId, so callers
        // must update selectedTab first, as onClick does.
        CategoryContentBean currentContent = getCurrentContent();
        if (currentContent == null) {
            if (presenter != null) {
                hideLoadingStub(true, contentLoadingStub, progressBar);
                // Records which tab this request belongs to, so showContent and showContentError
                // can pair the reply with it.
                requestedTabs.add(selectedTab);
                presenter.loadContent(tabId);
            }
        } else { // 已缓存则显示
            // A cached tab is shown at once without touching requestedTabs, so no reply is
            // expected for it.
            showContentView(currentContent);
        }
    }

    /**
     * 用新数据替换原有数据
     *
     * @param tab     数据所属的tab
     * @param content 新数据
     */
    private void replaceContent(int tab, CategoryContentBean content) {
        if (contentList == null || content == null) return;
        // Removing and re-adding at the same index keeps the list length equal to the tab count.
        // tab must be below that count, or remove throws.
        contentList.remove(tab);
        contentList.add(tab, content);
    }

    private CategoryContentBean getCurrentContent() {
        // Returns null before the menu has arrived or when selectedTab lies past the cache.
        // loadContent treats both as not loaded and sends a request.
        if (contentList == null || selectedTab >= contentList.size()) return null;
        return contentList.get(selectedTab);
    }


    /**
     * 销毁view 同时销毁presenter
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter also stops loadMenu and loadContent from issuing further
        // requests.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        // Emptying the cache makes every later getCurrentContent lookup return null.
        if (contentList != null) {
            contentList.clear();
            goodsAdapter = null;
        }
    }

    //内容显示
    public void showContentView(CategoryContentBean content) {
        if (content != null) {
            mListContent.setVisibility(View.VISIBLE);
            CategoryHeaderBean headerBean = content.getHeaderBean();
            // Create and bind header if product header data is not null
            if (headerBean != null) {
                // A fresh header view is inflated on every call and handed to the adapter. Setting
                // the header data afterwards notifies the adapter, so the header row is rebound.
                View header = View.inflate(activity, R.layout.header_category_content, null);
                goodsAdapter.setHeader(header); // 为适配器设置header
                goodsAdapter.setHeader(headerBean);
            } else {
                goodsAdapter.removeHeader();
            }
            // setData keeps the list locally, so isLabelAt, the view types and the holders all
            // index the same goods the base adapter displays.
            goodsAdapter.setData(content.getGoodsList());
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 二级分类Adapter
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 二级分类的内容适配器
     */
    public class CategoryGoodsAdapter extends HeaderAdapter<CategoryGoodsBean> {

        /**
         * Used by HeaderViewHolder to load the header image.
         */
        private Context context;
        private List<CategoryGoodsBean> goodsList;
        private CategoryHeaderBean headerBean = null;

        public CategoryGoodsAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void setData(List<CategoryGoodsBean> dataList) {
            // Stored before super.setData, so the list is already in place if the base adapter
            // refreshes and asks for view types.
            goodsList = dataList;
            super.setData(dataList);
        }

        public boolean isLabelAt(int position) {
            // Takes a data index with the header already subtracted, as getSpanSize passes it. A
            // null or empty list counts as no label.
            return goodsList != null && goodsList.size() > 0 && !CommonUtils.isEmpty(goodsList.get(position).lable);
        }

        @Override
        protected int getDataItemViewType(int position) {
            // An item with a non-empty lable is a section title (type 2). Everything else,
            // including a null item, is a goods cell (type 3). createItemViewHolder must map these
            // same two numbers.
            CategoryGoodsBean bean = goodsList.get(position);
            if (bean != null && !CommonUtils.isEmpty(bean.lable)) {
                return 2;//标签
            } else {
                return 3; //内容
            }
        }

        public void setHeader(CategoryHeaderBean headerBean) {
            this.headerBean = headerBean;
            notifyDataSetChanged();
        }

        @Override
        protected BaseViewHolder2 createHeaderViewHolder(ViewGroup parent) {
            // header is the view passed to setHeader(View) in showContentView.
            return new HeaderViewHolder(header);
        }

        @Override
        protected BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder2 holder = null;
            // getDataItemViewType only produces types 2 and 3; any other value leaves holder null.
            switch (viewType) {
                case 2:
                    holder = new LabelViewHolder(
                            inflater.inflate(R.layout.header_category_content_lable, parent, false));
                    break;
                case 3:
                    holder = new GoodsViewHolder(
                            inflater.inflate(R.layout.category_content_item, parent, false));
                    break;
            }
            return holder;
        }

        // 二级分类Holder
        public class GoodsViewHolder extends BaseViewHolder2 implements View.OnClickListener {

            public ImageView logoView;
            public TextView nameView;

            public GoodsViewHolder(View view) {
                super(view);
                logoView = (ImageView) view.findViewById(R.id.imageview_category_logo);
                nameView = (TextView) view.findViewById(R.id.textview_category_name);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
                // 宽高都按屏幕宽度计算
                params.width = (int) (AppNetworkManager.screenWidth * 0.125);
                // The logo is a square one eighth of the screen width, and the name is capped at a
                // quarter: on a 1080 px screen that is 135 px and 270 px.
                params.height = (int) (AppNetworkManager.screenWidth * 0.125);
                logoView.setLayoutParams(params);
                CommonUtils.log('i', "ContentHolder--NineManage.screenWidth--" + AppNetworkManager.screenWidth + "--params1.width--" + params.width + "--params1.height--" + params.height);
                nameView.setMaxWidth(AppNetworkManager.screenWidth / 4);
            }

            @Override
            public void bind(int position) {
                // position is used directly as an index into goodsList.
                CategoryGoodsBean goods = goodsList.get(position);
                String name = goods.name;
                String logo = goods.img;
                CommonUtils.log('i', "二级分类的名字---" + goods.name);
                nameView.setText(CommonUtils.isEmpty(name) ? "" : name);
                if (!CommonUtils.isEmpty(logo)){
                    ImageLoader.loadImageResized(activity, logo, R.drawable.img_shop_gray, R.drawable.img_shop_gray, logoView);
                } else {
                    logoView.setImageResource(R.drawable.img_shop_gray);
                }
            }

            @Override
            protected void onItemClick(View view, int position) {
                // The click position counts the header row, so one is subtracted when a header is
                // present. With a header, position 3 opens goodsList item 2.
                CategoryGoodsBean goods = goodsList.get(hasHeader() ? position - 1 : position);
                ItemJumper.openCategoryDetail(getActivity(), goods.id, goods.title, 2, goods.gza_str);
            }

            @Override
            public void onClick(View view) {
            }
        }

        public class LabelViewHolder extends BaseViewHolder2 {

            public TextView labelText;

            public LabelViewHolder(View view) {
                super(view);
                labelText = (TextView) view.findViewById(R.id.textview_content_lable);
            }

            @Override
            public void bind(int position) {
                // Holders of this type are only created for items whose lable is non-empty. If the
                // label is empty, the previous text stays.
                String label = goodsList.get(position).lable;
                if (!CommonUtils.isEmpty(label)) labelText.setText(label);
            }
        }

        // header Holder
        public class HeaderViewHolder extends BaseViewHolder2 implements View.OnClickListener {

            public ImageView logoView;
            public TextView labelView;

            public HeaderViewHolder(View view) {
                super(view);
                logoView = (ImageView) view.findViewById(R.id.imageview_head_logo);
                labelView = (TextView) view.findViewById(R.id.textview_content_lable);
                logoView.setOnClickListener(this);
                // The header image is the screen width divided by 1.4 wide and that width divided
                // by 2.75 high, centered: on a 1080 px screen this is 771 by 280 px.
                int width = (int) (AppNetworkManager.screenWidth / 1.4f);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(width,(int) (width/2.75f));
                params.gravity = Gravity.CENTER;
                logoView.setLayoutParams(params);
            }

            @Override
            public void bind(int position) {
                // Reads the adapter's headerBean, so setHeader(CategoryHeaderBean) must have run
                // before this row binds; showContentView sets it whenever it adds a header.
                String logo = headerBean.head_img;
                String label = headerBean.lable;

                if (!CommonUtils.isEmpty(logo)) {
                    ImageLoader.loadImage(context, logo, logoView);//已经根据屏幕宽度调整过大小
                    logoView.setVisibility(View.VISIBLE);
                } else {
                    logoView.setVisibility(View.GONE);
                }
                if (!CommonUtils.isEmpty(label)) labelView.setText(label);
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.imageview_head_logo: // 点击header图片
                        int type = headerBean.type; // 1打开详情 2打开link 其他没反应
                        // Types other than 1 and 2 do nothing. Type 2 also needs a non-empty
                        // type_detail before the web view opens.
                        switch (type) {
                            case 1:
                                ItemJumper.openCategoryHeader(activity, headerBean.getResult());
                                break;
                            case 2:
                                String link = headerBean.type_detail;
                                String title = headerBean.lable;
                                if (!CommonUtils.isEmpty(link)) {
                                    ItemJumper.openGroupWebView(activity, link, title, null);
                                }
                                break;
                        }
                        break;
                }
            }
        }

    }


    /**
     * 一级分类的Adapter
     */
    private class CategoryTabAdapter extends RecyclerView.Adapter {
        private List<CategoryMenuBean.DataBean> menuItems;
        /**
         * Both colors are parsed with Color.parseColor on every bind.
         */
        private String selectedTextColor = "#fd1d1d";
        private String normalTextColor = "#4c4c4c";

        public CategoryTabAdapter() {

        }

        public void setMenuList(List<CategoryMenuBean.DataBean> menuList) {
            this.menuItems = menuList;
            notifyDataSetChanged();
        }

        /**
         * Rebinds every row on a later layout pass. By then onClick has set selectedTab, so
         * bindTab restyles both the old and the new tab.
         */
        public void refresh(int position) {
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTabViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTab((TabViewHolder) holder, position);
        }


        public TabViewHolder createTabViewHolder(ViewGroup parent, int vewType) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.category_tab_item, parent, false);
            return new TabViewHolder(view);
        }

        public void bindTab(TabViewHolder holder, int position) {

            // A null menu entry leaves a recycled row showing whatever it was last bound to.
            CategoryMenuBean.DataBean item = menuItems.get(position);
            if (item == null) return;
            holder.titleView.setText(item.getName());
            // The selected row gets a visible divider, a white background and the selected color.
            // Other rows hide the divider but keep its space (INVISIBLE).
            if (selectedTab == position) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.rootLayout.setBackgroundResource(android.R.color.white);
                holder.titleView.setTextColor(Color.parseColor(selectedTextColor));
            } else {
                holder.divider.setVisibility(View.INVISIBLE);
                holder.rootLayout.setBackgroundResource(R.color.main_bg_color);
                holder.titleView.setTextColor(Color.parseColor(normalTextColor));
            }
        }

        @Override
        public int getItemCount() {
            return menuItems != null ? menuItems.size() : 0;
        }

        public class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public View divider;
            public TextView titleView;
            public LinearLayout rootLayout;

            public TabViewHolder(View view) {
                super(view);
                divider = view.findViewById(R.id.view_line);
                titleView = (TextView) view.findViewById(R.id.textview_category_tab);
                rootLayout = (LinearLayout) view.findViewById(R.id.layout_category_tab_item_root);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getAdapterPosition returns NO_POSITION (-1) while the adapter is updating, so
                // negative positions are ignored, as is a click on the current tab.
                int position = getAdapterPosition();
                if (position == selectedTab || position < 0) return;
                // 点击某项如果与当前不同 则刷新适配器
                refresh(position);
                // 计算偏移并滚动选项卡列表
                int offset = getScrollOffset(position);
                // The offset is computed before selectedTab changes, because getScrollOffset
                // compares the clicked position with the old selectedTab.
                selectedTab = position;
                mListTab.smoothScrollBy(0, offset);
                CategoryMenuBean.DataBean item = menuItems.get(position);
                if (item != null) {
                    String tabId = item.getId();
                    loadContent(tabId);
                }
            }
        }
    }


    /**
     * 计算滚动偏移量
     *
     * @param position 当前选项卡
     * @return 偏移的距离 像素值
     */
    public int getScrollOffset(int position) {
        // Scrolls only when moving down the list; clicking a tab above the selected one returns 0.
        // The distance is the number of rows between the first visible tab and the clicked one,
        // times the visible height of the first child. Example: first visible tab 2, clicked tab 5
        // and a visible child height of 120 px give 3 × 120 = 360 px.
        int offset = 0;
        if (position > selectedTab) {
            int current = tabLayoutManager.findFirstVisibleItemPosition();

            // Math.abs keeps the count non-negative even when position lies above the index from
            // tabLayoutManager.findFirstVisibleItemPosition().
            int count = Math.abs(position - current); // 当前选项需要滚动的项数

            Rect rect = new Rect();
            // getLocalVisibleRect measures only the on-screen part of child 0, so a partly
            // scrolled-off first row yields a smaller step. At least one child must be laid out.
            mListTab.getChildAt(0).getLocalVisibleRect(rect);
            for (int i = 0; i < count; ++i) {
                offset += rect.height();
            }
        }
        return offset;
    }


    @Override
    protected void onLastPage() {

    }

    /**
     * Both search ids open the same search screen with 9. Retry reloads the menu, and once
     * showMenu runs this also resets the content cache.
     */
    @OnClick({R.id.edit_category_search, R.id.tv_re_laoad, R.id.edit_category_searchs, R.id.imageview_backs})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_category_search://搜索框
                ItemJumper.openSearch(activity,9);
                break;
            case R.id.tv_re_laoad:
                // 重新加载数据
                loadMenu();
                break;
            case R.id.edit_category_searchs:
                ItemJumper.openSearch(activity,9);
                break;
            case R.id.imageview_backs:
                // getActivity() is only non-null while the fragment is attached.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLazyLoad() {

    }
}
