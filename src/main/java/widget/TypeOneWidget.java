/*
 * Shows a single full-width blurred banner image built from a HomeTemplateBean1, and navigates to
 * the bean's nested result target when it is tapped. The constructors only store the context.
 * setData clears all child views and inflates the layout only when both the bean and its result
 * are non-null, so otherwise the widget stays empty. Tap handling switches on the mode of
 * bean.getResult(). Login is gated through loginCallback for the trade login and
 * handleBottomAction for the app login, and the target details come from
 * bean.getResult().getResult().
 */
package widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import api.model.HomeTemplateBean1;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xg.jx9k9.R;

import callback.SimpleLoginCallback;
import common.CommonUtils;
import common.ConfigPrefs;
import common.TradeHelper;
import manage.AppNetworkManager;
import network.ImageLoader;
import ui.util.UserSession;

public class TypeOneWidget extends FrameLayout implements View.OnClickListener {
    private ImageView imageView;
    private RelativeLayout contentLayout;
    private Context context;
    /**
     * Source width and height of the banner from the result. They are not reset by setData, so
     * they carry over between calls.
     */
    private int picWidth, picHeight;
    /**
     * Stays null unless the last setData received a bean with a non-null result. While it is null,
     * taps do nothing.
     */
    private HomeTemplateBean1 bean;
    /**
     * Passed to TradeHelper.login for modes 1 and 3 when the trade session is not logged in. On
     * success it saves the session's openId, then logs into the app account. The navigation runs
     * in the nested loginSuccess. onFailure is empty, so a failed login drops the tap.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int code, String msg, String result) {
            if (context != null) {
                Session session = TradeHelper.getSession();
                ConfigPrefs.setString(context, "tao_bao_openid", session.openId);
                CommonUtils.loginWithTaobao(context, session.openId, 1, session.nick, session.avatarUrl, new SimpleLoginCallback() {
                    @Override
                    public void loginSuccess() {
                        // setData stores bean only when getResult() is non-null, so that call is
                        // non-null whenever bean was set there. Mode 3 goes through
                        // handleBottomAction. Any other mode broadcasts the nav-change action,
                        // opens the target, and then calls UserSession.openLogin.
                        if (bean != null) {
                            if (!CommonUtils.isEmpty(bean.getResult().getMode() + "")) {
                                if (bean.getResult().getMode() == 3) {
                                    handleBottomAction();
                                } else {
                                    context.sendBroadcast(new Intent("action.chage.home.nav"));
                                    if (bean.getResult().getResult() != null) {
                                        if (!CommonUtils.isEmpty(bean.getResult().getResult().getMode() + "")) {
                                            String seller = null;
                                            if (!CommonUtils.isEmpty(bean.getResult().getResult().getSellerId())) {
                                                seller = bean.getResult().getResult().getSellerId();
                                            }
                                            CommonUtils.openByMode(context, bean.getResult().getResult().getMode(), bean.getResult().getResult().getContent(),
                                                    bean.getResult().getResult().getTitle(), seller);
                                            UserSession.openLogin(context);
                                        }
                                    }

                                }
                            }

                        }
                        // In this callback, onLoginFinished is called before the user info is
                        // refreshed. Both run whether or not a target was opened.
                        CommonUtils.onLoginFinished();
                        if (context != null) {
                            CommonUtils.refreshUserInfo(context);
                        }
                    }
                });
                // Sent as soon as loginWithTaobao returns, without waiting for its callback.
                Intent intent = new Intent("update.baichun_login");
                context.sendBroadcast(intent);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    // Opens the target when logged in; otherwise opens the login page and stores the target for later.
    public void handleBottomAction() {
        // This is the app-level login check, which is separate from the TradeHelper check used in
        // onClick.
        if (CommonUtils.isLogin()) {
            if (bean != null) {
                if (bean.getResult().getResult() != null) {
                    if (!CommonUtils.isEmpty(bean.getResult().getResult().getMode() + "")) {
                        String seller = null;
                        if (!CommonUtils.isEmpty(bean.getResult().getResult().getSellerId())) {
                            seller = bean.getResult().getResult().getSellerId();
                        }
                        CommonUtils.openByMode(context, bean.getResult().getResult().getMode(), bean.getResult().getResult().getContent(),
                                bean.getResult().getResult().getTitle(), seller);

                    }
                }
            }
        } else {
            if (context != null) {
                // When there is no app login, the login page opens and the target is saved under
                // the keys mode, content, title and sellerId. sellerId is null when the result has
                // none.
                CommonUtils.openLoginPage(context);
                if (bean != null) {
                    if (bean.getResult().getResult() != null) {
                        if (!CommonUtils.isEmpty(bean.getResult().getResult().getMode() + "")) {
                            ConfigPrefs.setInt(context, "mode", bean.getResult().getResult().getMode());
                            ConfigPrefs.setString(context, "content", bean.getResult().getResult().getContent());
                            ConfigPrefs.setString(context, "title", bean.getResult().getResult().getTitle());
                            String seller = null;
                            if (!CommonUtils.isEmpty(bean.getResult().getResult().getSellerId())) {
                                seller = bean.getResult().getResult().getSellerId();
                            }
                            ConfigPrefs.setString(context, "sellerId", seller);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // img_type is the banner image, and it is the only view given this listener.
        if (v.getId() == R.id.img_type) {
            if (bean != null) {

                // The mode comes from bean.getResult(), while the target comes from one level
                // deeper. A mode outside 0 to 3 does nothing, and an empty mode string falls
                // through to a direct open.
                if (!CommonUtils.isEmpty(bean.getResult().getMode() + "")) {
                    String seller = null;
                    switch (bean.getResult().getMode()) {
                        // Mode 0 opens the target with no login check.
                        case 0:
                            if (bean.getResult().getResult() != null) {
                                if (!CommonUtils.isEmpty(bean.getResult().getResult().getMode() + "")) {
                                    seller = null;
                                    if (!CommonUtils.isEmpty(bean.getResult().getResult().getSellerId())) {
                                        seller = bean.getResult().getResult().getSellerId();
                                    }
                                    CommonUtils.openByMode(context, bean.getResult().getResult().getMode(), bean.getResult().getResult().getContent(),
                                            bean.getResult().getResult().getTitle(), seller);
                                }
                            }
                            break;
                        // Mode 1 needs the trade login. When it is already present, the target is
                        // opened and UserSession.openLogin is then called as well.
                        case 1:
                            if (!TradeHelper.isLoggedIn()) {
                                TradeHelper.login(loginCallback);
                            } else {
                                if (bean.getResult().getResult() != null) {
                                    if (!CommonUtils.isEmpty(bean.getResult().getResult().getMode() + "")) {
                                        seller = null;
                                        if (!CommonUtils.isEmpty(bean.getResult().getResult().getSellerId())) {
                                            seller = bean.getResult().getResult().getSellerId();
                                        }
                                        CommonUtils.openByMode(context, bean.getResult().getResult().getMode(), bean.getResult().getResult().getContent(),
                                                bean.getResult().getResult().getTitle(), seller);
                                        UserSession.openLogin(context);
                                    }
                                }

                            }
                            break;
                        // Mode 2 checks only the app login, through handleBottomAction.
                        case 2:
                            handleBottomAction();
                            break;
                        // Mode 3 runs the trade login first if needed, then the app-login check in
                        // handleBottomAction.
                        case 3:
                            if (!TradeHelper.isLoggedIn()) {
                                TradeHelper.login(loginCallback);
                            } else {
                                handleBottomAction();
                            }
                            break;

                    }
                } else {
                    // With an empty mode string, the target is opened with no login check.
                    if (bean.getResult().getResult() != null) {
                        if (!CommonUtils.isEmpty(bean.getResult().getResult().getMode() + "")) {
                            String seller = null;
                            if (!CommonUtils.isEmpty(bean.getResult().getResult().getSellerId())) {
                                seller = bean.getResult().getResult().getSellerId();
                            }
                            CommonUtils.openByMode(context, bean.getResult().getResult().getMode(), bean.getResult().getResult().getContent(),
                                    bean.getResult().getResult().getTitle(), seller);
                        }
                    }
                }
            }
        }
    }

    /**
     * The constructors do not inflate anything, so the widget has no children until setData
     * receives a usable bean.
     */
    public TypeOneWidget(Context context) {
        super(context);
        this.context = context;
    }

    public TypeOneWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TypeOneWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Called from setData right after removeAllViews. Each successful setData therefore inflates
     * fresh views and binds the click listener to the new image.
     */
    private void initView() {
        inflate(getContext(), R.layout.new_type_one, this);
        imageView = (ImageView) findViewById(R.id.img_type);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        imageView.setOnClickListener(this);
    }


    /**
     * The old views are cleared and bean is reset first, so a null bean or a null result leaves an
     * empty widget with no click target.
     */
    public void setData(HomeTemplateBean1 bean1) {
        removeAllViews();
        bean = null;
        if (bean1 != null) {
            if (bean1.getResult() != null) {
                initView();
                bean = bean1;
                // The sizing and the image load below run only when the result has a non-empty
                // image URL.
                if (!CommonUtils.isEmpty(bean1.getResult().getImg())) {
                    if (!CommonUtils.isEmpty(bean1.getResult().getW() + "")) {
                        picWidth = bean1.getResult().getW();
                    }
                    if (!CommonUtils.isEmpty(bean1.getResult().getH() + "")) {
                        picHeight = bean1.getResult().getH();
                    }
                    if (imageView != null) {
                        // The cast requires the image's parent in new_type_one to be a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        params.width = AppNetworkManager.screenWidth;
                        // Both sizes must be nonzero before the height is scaled to the screen
                        // width. For example, with a 1080 screen and a 750x400 image, the height
                        // is 1080*400/750 = 576. Otherwise the layout's own height is kept.
                        if (picHeight != 0 && picWidth != 0) {
                            params.height = params.width * picHeight / picWidth;
                        }
                        CommonUtils.log('i', "params.width--" + params.width + "---params.height --" + params.height + "---NineManage.screenWidth--" + AppNetworkManager.screenWidth + "--pic_height--" + picHeight + "--pic_width" + picWidth);
                        imageView.setLayoutParams(params);

                    }
                    if (!CommonUtils.isEmpty(bean1.getResult().getImg())) {
                        // goods_default is passed for both drawable arguments of the blurred load.
                        ImageLoader.loadBlurredImage(context, bean1.getResult().getImg(), R.drawable.goods_default, R.drawable.goods_default, imageView);
                        CommonUtils.log('i', "TypeOneWidget--" + bean1.getResult().getImg());
                    } else {
                        contentLayout.setVisibility(GONE);
                    }
                }
            }
        }
    }
}
