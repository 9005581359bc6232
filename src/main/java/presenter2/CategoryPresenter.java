/*
 * Loads a category screen for a view. start requests the top-level menu with id "0", and
 * loadContent requests one category's content and turns it into a CategoryContentBean of header
 * data plus a flat, typed goods list. The presenter registers itself with the view when it is
 * built. Every network callback checks the view field first, and destroy clears that field, so
 * responses that arrive after the screen closes are dropped.
 */
package presenter2;

import api2.ShopApi;
import callback.JsonCallback;
import common.CommonUtils;
import common.JsonUtils;
import java.util.List;
import javaBean.CategoryContentBean;
import javaBean.CategoryGoodsBean;
import javaBean.CategoryHeaderBean;
import javaBean.CategoryMenuBean;
import org.json.JSONArray;
import org.json.JSONObject;
import e.contract.CategoryContract;

public class CategoryPresenter implements CategoryContract.CategoryPresenter{

	private CategoryContract.CategoryView view;

	public CategoryPresenter(CategoryContract.CategoryView view) {
		this.view = view;
		this.view.setPresenter(this);
	}

	//加载一级菜单
	public void loadMenu() {

		ShopApi.getCategoryAll("0", new JsonCallback() {
			@Override
			public void onJsonResult(JSONObject response) {
				if (view != null) {//用于检测页面是否死了
					// The "result" object is written back to JSON text so JsonUtils can map it
					// onto CategoryMenuBean; nothing is shown when that text is empty or parsing
					// gives null.
					String jsonView = response.optJSONObject("result").toString();
					if (!CommonUtils.isEmpty(jsonView)) {
						CategoryMenuBean menuBean = JsonUtils.parseObject(jsonView, CategoryMenuBean.class);
						if (menuBean != null) {
							view.showMenu(menuBean);
						}
					}
				}
			}

			@Override
			public void onCodeResult(String message, int code) {
				if (view != null) {//用于检测页面是否死了
					view.showMessage(message);
				}
			}

		});

	}

	/**
	 * Fills the bean's existing header and goods list in place from result.data, reading top,
	 * cat_list and activity_list; a missing section is skipped.
	 */
	private CategoryContentBean parseContent(JSONObject object) {
		CategoryContentBean contentBean = new CategoryContentBean();
		try {
			JSONObject data = object.optJSONObject("result").optJSONObject("data");
			JSONObject activityList = data.optJSONObject("activity_list");
			JSONObject catList = data.optJSONObject("cat_list");
			JSONObject top = data.optJSONObject("top");

			CategoryHeaderBean headerBean = contentBean.getHeaderBean();
			if (top != null) {
				headerBean.cat_img = top.optString("cat_img");
				headerBean.comment = top.optString("comment");
				headerBean.detail_image = top.optString("detail_image");
				headerBean.fid = top.optString("fid");
				headerBean.head_img = top.optString("head_img");
				headerBean.id = top.optString("id");
				headerBean.name = top.optString("name");
				headerBean.type = top.optInt("type");
				headerBean.type_detail = top.optString("type_detail");
				JSONObject result = top.optJSONObject("result");
				// A ResultBean is attached whenever top exists, so headerBean.result is non-null
				// then, even when top.result is absent and only default field values are held.
				CategoryHeaderBean.ResultBean bean = new CategoryHeaderBean.ResultBean();
				if (result != null) {
					bean.id = result.optString("id");
					bean.linkType = result.optInt("linkType");
					bean.linkUrl = result.optString("linkUrl");
					bean.seller_id = result.optString("seller_id");
					bean.cover_img = result.optString("cover_img");
					bean.name = result.optString("name");
					bean.tag = result.optString("tag");
					bean.odd_cover_img = result.optString("odd_cover_img");
					bean.title = result.optString("title");
					bean.location = result.optString("location");
					bean.pid = result.optString("pid");
				}
				headerBean.result = bean;
			}
			// The list is filled in display order, with goods_type as the row kind: category
			// entries (2) first, then an activity title row (3), then activity entries (1). For
			// example, 2 category items and a titled activity list with 3 items give 6 rows: 2, 2,
			// 3, 1, 1, 1.
			List<CategoryGoodsBean> list = contentBean.getGoodsList();

			if (catList != null) {
				// The category section's title is stored on the header bean, not on a list row.
				headerBean.lable = catList.optString("title");
				JSONArray catItems = catList.optJSONArray("data");
				if (catItems != null && catItems.length() > 0) {
					for (int i = 0; i < catItems.length(); i++) {
						JSONObject itemObj = catItems.optJSONObject(i);
						// Entries that are not JSON objects are skipped, so the list can be
						// shorter than the array.
						if (itemObj == null) {
							continue;
						}
						CategoryGoodsBean goodsBean = new CategoryGoodsBean();
						goodsBean.goods_type = 2;
						goodsBean.id = itemObj.optString("id");
						goodsBean.type = itemObj.optString("type");
						goodsBean.type_detail = itemObj.optString("type_detail");
						goodsBean.img = itemObj.optString("img");
						goodsBean.gza_str = itemObj.optString("gza_str");
						goodsBean.name = itemObj.optString("name");
						goodsBean.title = itemObj.optString("title");
						goodsBean.linkType = itemObj.optInt("linkType");
						goodsBean.linkUrl = itemObj.optString("linkUrl");
						list.add(goodsBean);
					}
				}
			}
			if (activityList != null) {
				String title = activityList.optString("title");
				JSONArray activityItems = activityList.optJSONArray("data");
				// The title row is added only when there is both a title and at least one activity
				// entry, so an empty section produces no lone heading.
				if (!CommonUtils.isEmpty(title) && activityItems != null && activityItems.length() > 0) {
					CategoryGoodsBean goodsBean = new CategoryGoodsBean();
					goodsBean.lable = title;
					goodsBean.goods_type = 3;
					list.add(goodsBean);
				}
				if (activityItems == null || activityItems.length() <= 0) {
					return contentBean;
				}
				for (int i = 0; i < activityItems.length(); i++) {
					JSONObject activityItem = activityItems.optJSONObject(i);
					if (activityItem == null) {
						continue;
					}
					CategoryGoodsBean goodsBean = new CategoryGoodsBean();
					goodsBean.goods_type = 1;
					goodsBean.id = activityItem.optString("id");
					goodsBean.img = activityItem.optString("img");
					goodsBean.title = activityItem.optString("title");
					goodsBean.type = activityItem.optString("type");
					goodsBean.url = activityItem.optString("url");
					list.add(goodsBean);
				}
			}
			return contentBean;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If parsing throws, the trace is printed and the partly filled bean is still
			// returned, so callers get a non-null result holding whatever was read before the
			// failure.
			return contentBean;
		}

	}


	public void loadContent(String catId) {

		ShopApi.getCategoryAll(catId, new JsonCallback() {
			@Override
			public void onJsonResult(JSONObject response) {
				if (view != null && response != null) {//用于检测页面是否死了
					CategoryContentBean contentBean = parseContent(response);
					if (contentBean != null) {
						view.showContent(contentBean);
					}
				}
			}

			@Override
			public void onCodeResult(String message, int code) {
				if (view != null) {//用于检测页面是否死了
					view.showContentError(message);
				}
			}

		});

	}

	@Override
	public void destroy() {
		if (view != null) {
			view = null;
		}
	}

	/**
	 * start only loads the menu; category content is loaded when loadContent is called with a
	 * category id.
	 */
	@Override public void start() {
		loadMenu();
	}
}
