package presenter2;

import api2.ShopApi;
import callback.JsonCallback;
import common.CommonUtils;
import org.json.JSONException;
import org.json.JSONObject;
import e.contract.TextContract;

/**
 * Updates coupon status and reports the outcome to the text view.
 */
public class DetailPresenter implements TextContract.TextPresenter {

	private TextContract.TextView2 view;

	public DetailPresenter(TextContract.TextView2 view) {
		this.view = view;
		this.view.setPresenter(this);
	}

	@Override public void start() {

	}

	@Override public void destroy() {
		if (view != null) {
			view = null;
		}
	}

	public void updateStatus(int status, int page) {
		ShopApi.getMyCoupons(status, page, new JsonCallback() {

			@Override
			public void onJsonResult(JSONObject response) throws JSONException {
				if(view!=null&& response != null){
					// On success the whole response text goes to showResult. Other statuses show
					// the server message as an error, and only when it is non-empty.
					if (response.optString("status").equals("success")) {
						view.showResult(response.toString());
					} else {
						String message = response.optString("message");
						if (!CommonUtils.isEmpty(message)) {
							view.showError(message);
						}
					}
				}
			}

			@Override
			public void onCodeResult(String message, int code) {
				if(view!=null){
					view.showError(message);
				}
			}

		});
	}
}
