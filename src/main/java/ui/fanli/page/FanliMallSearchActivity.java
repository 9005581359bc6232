/*
 * Lets the user search mall items by keyword and keeps a history of tapped items. Each text change
 * stores the keyword and, when it is non-empty, sends a search whose response is applied only if
 * the keyword is still the same; clearing the text shows the history list instead. Tapping a
 * result or a history entry records it through saveHistory, which keeps the list in historyItems
 * and persists it as a JSON array in SharedPreferences, then opens the item through AppNavigator.
 * A footer row for clearing history is present only while history exists, tracked by footerShown.
 */
package ui.fanli.page;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import api.HomeApi;
import api.callback.SimpleResultCallback;
import api.model.FanliMallBean;
import api.model.Response;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

import util.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import manage.AppNetworkManager;

import ui.fanli.adapter.FanliSearchAdapter;
import ui.fanli.adapter.FanliSearchHistoryAdapter;
import ui.util.AppNavigator;

public class FanliMallSearchActivity extends BaseActivity
        implements TextWatcher {

    @BindView(R.id.iv_search_clear)
    View iv_search_clear;
    @BindView(R.id.et_search_txt)
    EditText et_search_txt;
    @BindView(R.id.rv_history_list)
    RecyclerView rv_history_list;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * SharedPreferences file and key holding the history as a Gson JSON array; an empty string
     * means the history was cleared.
     */
    private static String SEARCH_HISTORY_PREFS = "FANLI-MALL-SEARCH-HISTORY";
    private static String SEARCH_HISTORY_KEY = "SEARCH-LIST";

    private FanliSearchAdapter searchAdapter;
    private FanliSearchHistoryAdapter historyAdapter;

    /**
     * In-memory history, newest first, at most 20 entries and unique by item id; null before
     * anything is loaded and after clearing.
     */
    private ArrayList<FanliMallBean.Item> historyItems;

    /**
     * Latest text from the search box, updated on every change and compared with the keyword of
     * each response.
     */
    private String keyword;
    // 1 when the last item click came from the search results, 0 when it came from the history list.
    private int clickSource = 1;
    /**
     * Guards showHistoryFooter so that repeated calls add only one footer.
     */
    private boolean footerShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanli_mall_search;
    }

    @Override
    protected void initViews() {

        et_search_txt.addTextChangedListener(this);

        searchAdapter = new FanliSearchAdapter(R.layout.item_fanli_mall_list_right);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> onSearchItemClick(adapter, view, position));
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(searchLayoutManager);
        rv_list.setAdapter(searchAdapter);
        // The empty layout appears when a search returns no items.
        searchAdapter.setEmptyView(R.layout.layout_fanli_mall_search_empty, rv_list);

        focusSearchInput();

        historyAdapter = new FanliSearchHistoryAdapter(R.layout.item_fanli_mall_search_history);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> onHistoryChildClick(adapter, view, position));
        // The footer is added up front, and loadHistory removes it when nothing is stored.
        showHistoryFooter();
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(this);
        rv_history_list.setLayoutManager(historyLayoutManager);
        rv_history_list.setAdapter(historyAdapter);
        loadHistory();

    }

    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        FanliMallBean.Item item = (FanliMallBean.Item) adapter.getItem(position);
        if (item == null) {
            return;
        }
        clickSource = 1;
        saveHistory(item);
        AppNavigator.handleMallItemClick(this, item);
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        FanliMallBean.Item item = (FanliMallBean.Item) adapter.getItem(position);
        if (item == null) {
            return;
        }
        clickSource = 0;
        // Saving again moves the entry to the front, and clickSource 0 keeps the history list
        // visible afterwards.
        saveHistory(item);
        AppNavigator.handleMallItemClick(this, item);
    }

    private void onHistoryChildClick(BaseQuickAdapter adapter, View view, int position) {
        FanliMallBean.Item item = (FanliMallBean.Item) adapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            // Only the delete control inside a history row is handled.
            case R.id.rl_delete:
                removeHistoryItem(item);
                break;
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_search_clear, R.id.rl_search_btn})
    public void onClick(View view) {
        Logger.log("view click:%d", view.getId());
        switch (view.getId()) {
            case R.id.rl_search_btn:
                performSearch();
                break;
            case R.id.iv_search_clear:
                et_search_txt.setText("");
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void performSearch() {
        // A blank keyword sends no request.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Logger.log("search:%s", keyword);
        // Captured so a late response can be matched to the text that produced it: typing "a" then
        // "ab" sends two requests, and if the reply for "a" arrives after keyword became "ab", it
        // is dropped.
        final String requestKeyword = keyword;
        HomeApi.getInstance().searchFanliMall(requestKeyword, new SimpleResultCallback<Response<List<FanliMallBean.Item>>>() {
            @Override
            public void onNext(Response<List<FanliMallBean.Item>> response) {
                if (!requestKeyword.equals(keyword)) {
                    return;
                }
                searchAdapter.setNewData(response.getResult());
            }
        });
    }

    private void showHistoryFooter() {
        if (footerShown) {
            return;
        }
        footerShown = true;
        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // adds it as a footer.
        View footerView = getLayoutInflater().inflate(R.layout.item_fanli_mall_search_history_footer, (ViewGroup) rv_history_list.getParent(), false);
        footerView.setOnClickListener(view -> onClearHistoryClick(view));
        historyAdapter.addFooterView(footerView);
    }

    private void onClearHistoryClick(View view) {
        clearHistory();
    }

    private void hideHistoryFooter() {
        footerShown = false;
        historyAdapter.removeAllFooterView();
    }

    private void setHistoryVisible(boolean visible) {
        // Without history the list is hidden whatever is asked, and the adapter is left untouched.
        if (historyItems == null || historyItems.size() == 0) {
            rv_history_list.setVisibility(View.GONE);
            return;
        }
        if (visible) {
            rv_history_list.setVisibility(View.VISIBLE);
        } else {
            rv_history_list.setVisibility(View.GONE);
        }
        // Rebinds the adapter to historyItems so changes made by save or remove show up.
        historyAdapter.setNewData(historyItems);
    }

    private void loadHistory() {
        String historyJson = getSharedPreferences(SEARCH_HISTORY_PREFS, Context.MODE_PRIVATE)
                .getString(SEARCH_HISTORY_KEY, null);
        if (TextUtils.isEmpty(historyJson)) {
            hideHistoryFooter();
            return;
        }
        // Anything not shaped like a JSON array is treated as no history rather than passed to
        // Gson.
        if (!historyJson.startsWith("[")) {
            hideHistoryFooter();
            return;
        }
        // TypeToken supplies the generic list type Gson needs to build FanliMallBean.Item objects.
        Type listType = new TypeToken<ArrayList<FanliMallBean.Item>>(){}.getType();
        ArrayList<FanliMallBean.Item> historyItems = AppNetworkManager.getInstance().getGsonReader().fromJson(historyJson, listType);
        if (historyItems == null || historyItems.size() <= 0) {
            hideHistoryFooter();
            return;
        }
        showHistoryFooter();
        this.historyItems = historyItems;
        setHistoryVisible(true);
    }

    private void saveHistory(FanliMallBean.Item item) {
        if (item == null) {
            return;
        }
        if (historyItems != null) {
            for (int i = 0; i < historyItems.size(); i++) {
                // Removing an earlier copy with the same id moves a repeated item to the front
                // instead of duplicating it.
                if (historyItems.get(i).getId().equals(item.getId())) {
                    historyItems.remove(i);
                    break;
                }
            }
            historyItems.add(0, item);
            // Each call adds one item, so dropping the last entry keeps the cap: 20 stored plus a
            // new one gives 21, trimmed back to 20.
            if (historyItems.size() > 20) {
                historyItems.remove(historyItems.size() - 1);
            }
        } else {
            // First entry after empty or cleared history.
            historyItems = new ArrayList<>();
            historyItems.add(item);
        }
        // History is now non-empty, so the clear footer must be present.
        showHistoryFooter();
        String historyJson = AppNetworkManager.getInstance().getGsonReader().toJson(historyItems);
        if (!TextUtils.isEmpty(historyJson)) {
            getSharedPreferences(SEARCH_HISTORY_PREFS, Context.MODE_PRIVATE)
                    .edit()
                    .putString(SEARCH_HISTORY_KEY, historyJson)
                    .apply();
        }
        // After a tap on a search result the results stay in view and the history list stays
        // hidden; after a tap on a history entry the history stays visible.
        setHistoryVisible(clickSource == 0);
    }

    private void clearHistory() {
        hideHistoryFooter();
        historyItems = null;
        historyAdapter.setNewData(null);
        // Writes an empty string rather than removing the key; loadHistory reads that as no
        // history.
        getSharedPreferences(SEARCH_HISTORY_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(SEARCH_HISTORY_KEY, "")
                .apply();
        // With historyItems now null, this call hides the history list.
        setHistoryVisible(true);
    }

    private void removeHistoryItem(FanliMallBean.Item item) {
        if (historyItems != null) {
            for (int i = 0; i < historyItems.size(); i++) {
                if (historyItems.get(i).getId().equals(item.getId())) {
                    historyItems.remove(i);
                    break;
                }
            }
            String historyJson = AppNetworkManager.getInstance().getGsonReader().toJson(historyItems);
            if (!TextUtils.isEmpty(historyJson)) {
                getSharedPreferences(SEARCH_HISTORY_PREFS, Context.MODE_PRIVATE)
                        .edit()
                        .putString(SEARCH_HISTORY_KEY, historyJson)
                        .apply();
            }
        }
        // Deleting the last entry also removes the clear footer.
        if (historyItems == null || historyItems.size() == 0) {
            hideHistoryFooter();
        }
        setHistoryVisible(true);
    }

    private void focusSearchInput() {
        et_search_txt.setFocusable(true);
        et_search_txt.requestFocus();
        // The keyboard request runs 300 ms later on the view's message queue rather than during
        // initViews.
        et_search_txt.postDelayed(() -> showSoftKeyboard(), 300);
    }

    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) et_search_txt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (et_search_txt != null) {
                imm.showSoftInput(et_search_txt, 0);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke sends a request; the keyword check in performSearch keeps only the reply
        // for the current text.
        keyword = s.toString();
        if (!TextUtils.isEmpty(keyword)) {
            performSearch();
            iv_search_clear.setVisibility(View.VISIBLE);
            rv_history_list.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
        } else {
            iv_search_clear.setVisibility(View.INVISIBLE);
            // Empty text discards the previous results and switches back to the history list.
            searchAdapter.setNewData(null);
            rv_history_list.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
