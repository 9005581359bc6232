/*
 * Renders a home-page template block with a header (title, description and a screen-width image),
 * a vertical product list and a bottom button, and routes taps to other screens. setData fills the
 * header and stores the bottom bean. onClick later reads that bean's mode to pick a route: a
 * direct jump, a jump after trade login, a jump through jump() with its app-login check, or both
 * logins. When a trade login is needed, loginCallback continues the route after it succeeds. Taps
 * on product rows go through onItemClick to ItemJumper, with a seller pid kept in a field.
 */
package widget;

import adapter.CommonShopAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.model.HomeTemplateBean3;
import api.model.HomeTemplateBottomBean;
import api.model.HomeTemplateTopBean;

import callback.SimpleLoginCallback;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ItemJumper;
import common.ConfigPrefs;
import common.TradeHelper;

import javaBean.DataEntity;

import manage.AppNetworkManager;

import network.ImageLoader;

public class TypeThreeWidget extends FrameLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private Context context;
    private ImageView topImage;
    RecyclerView recyclerView;
    private CommonShopAdapter shopAdapter;
    private LinearLayoutManager layoutManager;

    private TextView topTitle;
    private TextView descText;
    private TextView bottomButton;
    /**
     * Header picture size taken from the template. It is used only as a ratio against the screen
     * width, and the fields keep their last values across setData calls.
     */
    private int picWidth;
    private int picHeight;
    /**
     * Set only by setData when the template has a bottom part. Until then a tap on the bottom
     * button does nothing, and a later template without a bottom part leaves the earlier bean in
     * place.
     */
    private HomeTemplateBottomBean bottomBean;
    /**
     * Holds the last non-empty bc_pid seen in onItemClick and is never reset. An item without its
     * own pid is therefore opened with the previous item's value, or with null before any has been
     * seen.
     */
    private String pid = null;

    /**
     * Every constructor ends in initView, so the child views and listeners exist before setData or
     * any click.
     */
    public TypeThreeWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public TypeThreeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public TypeThreeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    public void onClick(View v) {
        // Only the bottom button (tv_zero) is handled. The bottom bean's mode selects one of four
        // routes, and a mode outside 0 to 3 leaves the tap with no effect.
        switch (v.getId()) {
            case R.id.tv_zero:
                if (bottomBean != null) {

                    if (!CommonUtils.isEmpty(bottomBean.getMode() + "")) {
                        switch (bottomBean.getMode()) {
                            // Mode 0 does no login check and jumps straight to the result target.
                            case 0:
                                if (bottomBean.getResult() != null) {
                                    if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                                        // An empty seller id is passed on as null rather than as
                                        // an empty string.
                                        String sellerId = null;
                                        if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                                            sellerId = bottomBean.getResult().getSellerId();
                                        }
                                        CommonUtils.jumpByMode(context, bottomBean.getResult().getMode(), bottomBean.getResult().getContent(), bottomBean.getResult().getTitle(), sellerId);
                                    }
                                }

                                break;
                            // Mode 1 needs the trade session. When it is absent, only the login is
                            // started here, and loginCallback performs the jump after success, so
                            // the user does not have to tap again.
                            case 1:
                                if (!TradeHelper.isLoggedIn()) {
                                    TradeHelper.login(loginCallback);
                                } else {
                                    if (bottomBean.getResult() != null) {
                                        if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                                            String sellerId = null;
                                            if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                                                sellerId = bottomBean.getResult().getSellerId();
                                            }
                                            CommonUtils.jumpByMode(context, bottomBean.getResult().getMode(), bottomBean.getResult().getContent(), bottomBean.getResult().getTitle(), sellerId);

                                        }
                                    }

                                }


                                break;

                            // Mode 2 skips the trade login, but jump() still checks the app's own
                            // login.
                            case 2:
                                jump();
                                break;

                            // Mode 3 needs both logins: the trade login first, then jump() with
                            // its app-login check. After a successful trade login, loginCallback
                            // calls jump() for this mode.
                            case 3:
                                if (!TradeHelper.isLoggedIn()) {
                                    TradeHelper.login(loginCallback);
                                } else {
                                    jump();
                                }
                                break;

                        }
                    } else {
                        // Taken when the mode check fails; it behaves like mode 0 and jumps to the
                        // result target without any login check.
                        if (bottomBean.getResult() != null) {
                            if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                                String sellerId = null;
                                if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                                    sellerId = bottomBean.getResult().getSellerId();
                                }
                                CommonUtils.jumpByMode(context, bottomBean.getResult().getMode(), bottomBean.getResult().getContent(), bottomBean.getResult().getTitle(), sellerId);
                            }
                        }


                    }


                }
                break;
        }
    }

    /**
     * Jumps to the bottom result when the app user is logged in. Otherwise it opens the login page
     * and writes mode, content, title and sellerId to ConfigPrefs under those keys instead of
     * jumping. Nothing is written when bottomBean or its result is null, and nothing at all
     * happens without a context.
     */
    public void jump() {
        if (!CommonUtils.isUserLoggedIn()) {
            if (context != null) {
                CommonUtils.openLoginPage(context);
                // keep the pending jump so it can be resumed after login
                if (bottomBean != null) {
                    if (bottomBean.getResult() != null) {
                        if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                            ConfigPrefs.setInt(context, "mode", bottomBean.getResult().getMode());
                            ConfigPrefs.setString(context, "content", bottomBean.getResult().getContent());
                            ConfigPrefs.setString(context, "title", bottomBean.getResult().getTitle());

                            // The same null-for-empty rule for the seller id applies to the stored
                            // value.
                            String sellerId = null;
                            if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                                sellerId = bottomBean.getResult().getSellerId();
                            }
                            ConfigPrefs.setString(context, "sellerId", sellerId);
                        }
                    }
                }
            }


        } else {
            if (bottomBean != null) {
                if (bottomBean.getResult() != null) {
                    if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                        String sellerId = null;
                        if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                            sellerId = bottomBean.getResult().getSellerId();
                        }

                        CommonUtils.jumpByMode(context, bottomBean.getResult().getMode(), bottomBean.getResult().getContent(), bottomBean.getResult().getTitle(), sellerId);
                    }
                }
            }
        }
    }

    /**
     * Inflates new_type_three into this frame, then wires the bottom button and the product list
     * to this object's click handlers.
     */
    private void initView() {
        inflate(getContext(), R.layout.new_type_three, this);
        topImage = findViewById(R.id.img_top);
        recyclerView = findViewById(R.id.recyclerView);
        topTitle = findViewById(R.id.tv_top);
        descText = findViewById(R.id.tv_des);


        bottomButton = findViewById(R.id.tv_zero);
        bottomButton.setOnClickListener(this);
        // BaseQuickAdapter treats a null list as empty, so the product list starts with no rows.
        shopAdapter = new CommonShopAdapter(null, false, 0);


        shopAdapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(shopAdapter);

    }

    /**
     * Fills the header and the bottom button from the template; a null template changes nothing.
     * An empty title, description or image hides its view with GONE, and this method never sets
     * those views back to VISIBLE. The bottom button's visibility, by contrast, is set either way
     * on every call that has a bottom part.
     */
    public void setData(HomeTemplateBean3 data) {
        if (data != null) {

            HomeTemplateTopBean topBean = data.getTop();
            if (topBean != null) {
                if (!CommonUtils.isEmpty(topBean.getTitle())) {
                    topTitle.setText(topBean.getTitle());
                    if (!CommonUtils.isEmpty(topBean.getColor1())) {
                        CommonUtils.setTextColor(topTitle, topBean.getColor1());
                    }

                } else {
                    topTitle.setVisibility(GONE);
                }
                if (!CommonUtils.isEmpty(topBean.getDesc())) {
                    descText.setText(topBean.getDesc());
                    if (!CommonUtils.isEmpty(topBean.getColor2())) {
                        CommonUtils.setTextColor(descText, topBean.getColor2());
                    }
                } else {
                    descText.setVisibility(GONE);
                }

                if (topImage != null) {
                    if (!CommonUtils.isEmpty(topBean.getW() + "")) {
                        picWidth = topBean.getW();
                    }
                    if (!CommonUtils.isEmpty(topBean.getH() + "")) {
                        picHeight = topBean.getH();
                    }

                    // The cast requires topImage's layout params to be
                    // RelativeLayout.LayoutParams, that is, a RelativeLayout parent in the layout;
                    // any other parent throws ClassCastException.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
                    params.width = AppNetworkManager.screenWidth;
                    // Scales the picture to the given width and keeps its aspect ratio.
                    // Multiplying before dividing keeps integer precision: width 1080 with a
                    // 750x300 picture gives 1080 * 300 / 750 = 432. A picWidth of 0 keeps the
                    // current height.
                    if (picWidth != 0) {
                        params.height = params.width * picHeight / picWidth;
                    }
                    CommonUtils.log('i', "fourparams.width--" + params.width + "---params.height --" + params.height + "---NineManage.screenWidth--" + AppNetworkManager.screenWidth + "--pic_height--" + picHeight + "--pic_width" + picWidth);
                    topImage.setLayoutParams(params);
                    if (!CommonUtils.isEmpty(topBean.getImg())) {
                        ImageLoader.loadCornerImage(context, topBean.getImg(), topImage);
                    } else {
                        topImage.setVisibility(GONE);
                    }
                }
            }
            HomeTemplateBottomBean bottom = data.getBottom();
            if (bottom != null) {
                // Stored so that onClick, jump() and loginCallback can read the route later.
                bottomBean = bottom;
                if (!CommonUtils.isEmpty(bottom.getTitle())) {
                    bottomButton.setVisibility(VISIBLE);

                    bottomButton.setText(bottom.getTitle());
                } else {
                    bottomButton.setVisibility(GONE);
                }
            }


        }
    }


    /**
     * Opens the tapped product. The cast expects the adapter's data to hold DataEntity objects,
     * and position indexes that same list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataEntity dataEntity = (DataEntity) adapter.getData().get(position);
        if (dataEntity != null) {
            if (!CommonUtils.isEmpty(dataEntity.getBc_pid())) {

                pid = dataEntity.getBc_pid();
            }
            if (context != null) {

                ItemJumper.openEntryItem(context, dataEntity, null,pid);
            }
        }

    }

    /**
     * Runs after a trade login started from onClick. On success it saves the session openId and
     * logs in to the app server; on server success it refreshes the login state and user info. It
     * then broadcasts update.baichun_login and continues the pending route: jump() for mode 3,
     * otherwise a nav-change broadcast and a direct jumpByMode. The broadcast and the jump are
     * issued right after loginToServer is called, not from its loginSuccess callback.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String userNick) {
            if (context != null) {
                Session session = TradeHelper.getSession();
                //请求服务器的登录
                ConfigPrefs.setString(context, "tao_bao_openid", session.openId);
                CommonUtils.loginToServer(context, session.openId, 1, session.nick, session.avatarUrl, new SimpleLoginCallback() {
                    @Override
                    public void loginSuccess() {
                        CommonUtils.updateLoginState();
                        if (context != null) {
                            CommonUtils.refreshUserInfo(context);

                        }

                    }
                });
                context.sendBroadcast(new Intent("update.baichun_login"));
                if (bottomBean != null) {
                    if (!CommonUtils.isEmpty(bottomBean.getMode() + "")) {
                        if (bottomBean.getMode() == 3) {

                            jump();
                        } else {
                            // Modes 0 to 2 reach this branch too, but only mode 1 starts a trade
                            // login in onClick, so in practice this finishes the mode 1 route.
                            context.sendBroadcast(new Intent("action.chage.home.nav"));
                            if (bottomBean != null) {
                                if (bottomBean.getResult() != null) {
                                    if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                                        String sellerId = null;
                                        if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                                            sellerId = bottomBean.getResult().getSellerId();
                                        }
                                        CommonUtils.jumpByMode(context, bottomBean.getResult().getMode(), bottomBean.getResult().getContent(), bottomBean.getResult().getTitle(), sellerId);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Failure is ignored: there is no jump and no message.
        @Override
        public void onFailure(int code, String msg) {
        }
    };
}
