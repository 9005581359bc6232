package entryView;

import android.content.Intent;
import android.os.Bundle;

import entryView.list.SearchADListActivity;

import javaBean.SearchADListInfo;

/**
 * 直通车商品列表页面: the goods list of one through-train entry. ItemJumper.openSearchAd hands the
 * entry in "search_ad_info"; its id and title become the "id" and "title" extras that
 * BaseListActivity reads, so the list loads ShopApi.getAntistopList for that entry.
 */
public class AdSearchActivity extends SearchADListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Object object = intent == null ? null : intent.getSerializableExtra("search_ad_info");
        if (object instanceof SearchADListInfo.DataEntity) {
            SearchADListInfo.DataEntity data = (SearchADListInfo.DataEntity) object;
            intent.putExtra("id", data.getId());
            intent.putExtra("title", data.getTitle());
        }
        super.onCreate(savedInstanceState);
    }
}
