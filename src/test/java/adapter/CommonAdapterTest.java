package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.xg.jx9k9.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import javaBean.DataEntity;
import javaBean.GoodsDetail;
import javaBean.SearchAdStruct;
import manage.AppNetworkManager;
import widget.HeaderViewAdapter;
import widget.XgRecyclerView;

/** The goods list adapter binds its rows in a RecyclerView and asks for the next page near the end. */
@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    @Test
    public void listsGoodsAndLoadsMoreNearTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        activity.setContentView(recyclerView);
        CommonAdapter adapter = new CommonAdapter(null, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        int[] asked = {0};
        adapter.setOnLoadMoreListener(() -> asked[0]++, recyclerView);
        adapter.setPreLoadNumber(4);
        adapter.setNewData(goods(0, 3));
        ShadowLooper.idleMainLooper();

        assertEquals(3 + 1, adapter.getItemCount()); // the goods and the load-more row
        RecyclerView.ViewHolder first = recyclerView.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        assertEquals(17, first.getItemViewType()); // a list row
        assertEquals("goods 0", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("a short list shows its end, so the next page is asked for", 1, asked[0]);

        adapter.addData(goods(3, 3));
        adapter.loadMoreComplete();
        ShadowLooper.idleMainLooper();
        assertEquals(6 + 1, adapter.getItemCount());
        recyclerView.scrollToPosition(5);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder added = recyclerView.findViewHolderForAdapterPosition(5);
        assertNotNull(added);
        assertEquals("goods 5", ((TextView) added.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, asked[0]);
    }

    @Test
    public void searchAdIsBoundInAListAndInAGrid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XgRecyclerView recyclerView = new XgRecyclerView(activity);
        activity.setContentView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        GoodsListAdapter adapter = new GoodsListAdapter(activity, recyclerView, 1);
        recyclerView.setAdapter(adapter);
        GoodsDetail ad = new GoodsDetail();
        ad.gtype = 7;
        ad.mSearchStruct = new SearchAdStruct();
        adapter.setData(new ArrayList<>(Collections.singletonList(ad)), 1, null);
        ShadowLooper.idleMainLooper();

        RecyclerView.ViewHolder row = recyclerView.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertEquals(6, row.getItemViewType()); // a search ad in a list
        assertEquals(AppNetworkManager.screenWidth, row.itemView.findViewById(R.id.iv_search_ad_pic).getLayoutParams().width);

        GoodsListAdapter grid = new GoodsListAdapter(activity, recyclerView, 2);
        grid.setDecoration(new HeaderViewAdapter(grid));
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(grid);
        grid.setData(new ArrayList<>(Collections.singletonList(ad)), 1, null);
        ShadowLooper.idleMainLooper();
        row = recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(7, row.getItemViewType()); // a search ad in a grid
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.first_line).getVisibility());
    }

    private static List<DataEntity> goods(int from, int count) {
        List<DataEntity> list = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            DataEntity item = new DataEntity();
            item.setType(1);
            item.setTitle("goods " + i);
            item.setSource_id(String.valueOf(1001 + i));
            item.setFinal_price("9.90");
            list.add(item);
        }
        return list;
    }
}
