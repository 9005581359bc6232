/*
 * Parses a goods-detail JSON string on a new background thread. It reports the result through the
 * default EventBus as a GoodsDetailEvent: an OK tag with the parsed bean, or an error tag. Null or
 * empty input posts the error event straight away, on the caller's thread.
 */
package ui.detail.ponto;

import android.content.Context;
import android.text.TextUtils;

import api.model.GoodsDetailBean;

import manage.AppNetworkManager;

import org.greenrobot.eventbus.EventBus;

import ui.GoodsDetailEvent;

import util.log.Logger;

public class H5ToMobileRequest {

    private Context context;

    public H5ToMobileRequest(Context context) {
        this.context = context;
    }

    public void setGoodsDetailH5Info2(String json) {
        String dataString = json;
        if(!TextUtils.isEmpty(dataString)){
            try {
                new Thread(() -> {
                    // Parse failures are caught inside the thread, so the error event is posted
                    // from the background thread.
                    try {
                        GoodsDetailBean bean = AppNetworkManager.getInstance().getGsonReader().fromJson(dataString, GoodsDetailBean.class);
                        EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_GET_H5_DATA_OK", bean));
                    } catch (Exception e) {
                        Logger.error(e);
                        EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_GET_H5_DATA_ERROR"));
                    }
                }).start();
            }catch (Exception e){
                // The outer catch covers only failures to create or start the thread, not parse
                // errors.
                Logger.error(e);
                EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_GET_H5_DATA_ERROR"));
            }
        }else{
            EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_GET_H5_DATA_ERROR"));
        }

    }

}
