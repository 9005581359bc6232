/*
 * Baichuan trade callback that only logs, under the tag "MainActivity": success at info level, and
 * failure at error level with its code and message.
 */
package common;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

final class LoggingTradeCallback implements AlibcTradeCallback {

	@Override
	public void onTradeSuccess(AlibcTradeResult tradeResult) {
		//交易成功回调
		AlibcLogger.i("MainActivity", "request success");
	}

	@Override
	public void onFailure(int code, String msg) {
		//交易失败回调
		AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
	}

}
