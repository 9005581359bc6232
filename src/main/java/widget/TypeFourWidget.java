/*
 * Renders a home-page block with a header image, a title, a description, a three-column grid of
 * items and a bottom button, all filled from one HomeTemplateBean4 passed to setData. setData
 * stores the bottom bean in a field. onClick, handleBottomAction and loginCallback all read that
 * field to decide where to navigate. The button's behavior branches on the bottom bean's mode:
 * some values navigate at once, some first require a trade login through loginCallback, and
 * handleBottomAction either opens the target or opens the app's login page and saves the target to
 * prefs. Tapping a grid item hands that item to ItemJumper.
 */
package widget;

import adapter.NewPersonZeroAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.model.HomeTemplateBean4;
import api.model.HomeTemplateBottomBean;
import api.model.HomeTemplateTopBean;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xg.jx9k9.R;

import callback.SimpleLoginCallback;
import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.TradeHelper;
import manage.AppNetworkManager;
import network.ImageLoader;

import java.util.List;

import javaBean.DataEntity;

public class TypeFourWidget extends FrameLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView topImage;
    RecyclerView recyclerView;
    private NewPersonZeroAdapter adapter;
    private TextView topTitle;
    private TextView descText;
    private TextView zeroButton;
    /**
     * Source width and height of the header image from the top bean. They are used only to compute
     * the scaled image height in setData, and they keep their values between setData calls.
     */
    private int picWidth, picHeight;
    private GridLayoutManager layoutManager;
    private Context context;
    /**
     * Set only by setData when the incoming bottom bean is non-null. Until then every tap handler
     * sees null and does nothing.
     */
    private HomeTemplateBottomBean bottomBean;
    /**
     * Last non-empty bc_pid from a tapped grid item. It is never cleared, so a later tap on an
     * item with an empty bc_pid passes the earlier item's value to ItemJumper.
     */
    private String bcPid = null;

    /**
     * Passed to TradeHelper.login when the button's mode is 1 or 3 and the trade session is not
     * logged in. On success it saves the session's openId to prefs, then logs into the app account
     * with that openId, nick and avatar. Navigation happens only in the nested loginSuccess.
     * onFailure is empty, so a failed login drops the tap.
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
                        // After the app login succeeds, mode 3 goes through handleBottomAction,
                        // which checks the app login again. Any other mode broadcasts the
                        // nav-change action and then opens the result target directly.
                        if (bottomBean != null && !CommonUtils.isEmpty(bottomBean.getMode() + "")) {
                            if (bottomBean.getMode() == 3) {
                                handleBottomAction();
                            } else {
                                context.sendBroadcast(new Intent("action.chage.home.nav"));
                                if (bottomBean != null) {
                                    if (bottomBean.getResult() != null) {
                                        if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                                            // The seller stays null rather than an empty string
                                            // when the result has no seller id, so openByMode gets
                                            // null in that case.
                                            String seller = null;
                                            if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                                                seller = bottomBean.getResult().getSellerId();
                                            }
                                            CommonUtils.openByMode(context, bottomBean.getResult().getMode(), bottomBean.getResult().getContent(),
                                                    bottomBean.getResult().getTitle(), seller);
                                        }
                                    }
                                }

                            }
                        }
                        // User info is refreshed and onLoginFinished is called whether or not a
                        // target was opened.
                        if (context != null) {
                            CommonUtils.refreshUserInfo(context);
                        }
                        CommonUtils.onLoginFinished();
                    }
                });
                // Sent as soon as loginWithTaobao returns, without waiting for its
                // SimpleLoginCallback.
                Intent intent = new Intent("update.baichun_login");
                context.sendBroadcast(intent);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    // Opens the bottom target when logged in; otherwise opens the login page and stores the target for later.
    public void handleBottomAction() {
        // This uses CommonUtils.isLogin, the app-level login check, which is separate from the
        // TradeHelper.isLoggedIn check that onClick uses for modes 1 and 3.
        if (CommonUtils.isLogin()) {
            if (bottomBean != null) {
                if (bottomBean.getResult() != null) {
                    if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                        String seller = null;
                        if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                            seller = bottomBean.getResult().getSellerId();
                        }
                        CommonUtils.openByMode(context, bottomBean.getResult().getMode(), bottomBean.getResult().getContent(),
                                bottomBean.getResult().getTitle(), seller);

                    }
                }
            }
        } else {
            if (context != null) {
                // The login page is opened first. The target is then saved under the keys mode,
                // content, title and sellerId. sellerId is written as null when the result has no
                // seller id.
                CommonUtils.openLoginPage(context);
                if (bottomBean != null) {
                    if (bottomBean.getResult() != null) {
                        if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                            ConfigPrefs.setInt(context, "mode", bottomBean.getResult().getMode());
                            ConfigPrefs.setString(context, "content", bottomBean.getResult().getContent());
                            ConfigPrefs.setString(context, "title", bottomBean.getResult().getTitle());
                            String seller = null;
                            if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                                seller = bottomBean.getResult().getSellerId();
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
        // Only the bottom button is handled here. Grid taps arrive through onItemClick.
        if (v.getId() == R.id.tv_zero) {
            if (bottomBean != null) {
                // The mode is turned into a string before the emptiness check. When the check
                // passes, the switch picks the flow. A mode outside 0 to 3 matches no case and
                // does nothing. For example, with mode 2 and no app login, the tap opens the login
                // page and stores the result target.
                if (!CommonUtils.isEmpty(bottomBean.getMode() + "")) {
                    String seller = null;
                    switch (bottomBean.getMode()) {
                        // Mode 0 opens the result target with no login check.
                        case 0:
                            if (bottomBean.getResult() != null) {
                                if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                                    seller = null;
                                    if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                                        seller = bottomBean.getResult().getSellerId();
                                    }
                                    CommonUtils.openByMode(context, bottomBean.getResult().getMode(), bottomBean.getResult().getContent(),
                                            bottomBean.getResult().getTitle(), seller);
                                }
                            }
                            break;
                        // Mode 1 needs only the trade login. When it is missing, navigation is
                        // deferred to loginCallback, which broadcasts and then opens the target
                        // because the mode is not 3.
                        case 1:
                            if (!TradeHelper.isLoggedIn()) {
                                TradeHelper.login(loginCallback);
                            } else {
                                if (bottomBean.getResult() != null) {
                                    if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                                        seller = null;
                                        if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                                            seller = bottomBean.getResult().getSellerId();
                                        }
                                        CommonUtils.openByMode(context, bottomBean.getResult().getMode(), bottomBean.getResult().getContent(),
                                                bottomBean.getResult().getTitle(), seller);
                                    }
                                }

                            }
                            break;
                        // Mode 2 needs only the app login, which handleBottomAction checks.
                        case 2:
                            handleBottomAction();
                            break;
                        // Mode 3 needs both logins. The trade login comes first, through
                        // loginCallback if needed, and the app login is then checked inside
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
                    // This fallback runs when the mode string is empty and opens the result target
                    // with no login check.
                    if (bottomBean.getResult() != null) {
                        if (!CommonUtils.isEmpty(bottomBean.getResult().getMode() + "")) {
                            String seller = null;
                            if (!CommonUtils.isEmpty(bottomBean.getResult().getSellerId())) {
                                seller = bottomBean.getResult().getSellerId();
                            }
                            CommonUtils.openByMode(context, bottomBean.getResult().getMode(), bottomBean.getResult().getContent(),
                                    bottomBean.getResult().getTitle(), seller);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each constructor stores the context and builds the views immediately, so setData can be
     * called as soon as the widget exists.
     */
    public TypeFourWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TypeFourWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TypeFourWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated straight into this FrameLayout, so the views found below are its
        // children.
        inflate(getContext(), R.layout.new_type_four, this);
        topImage = (ImageView) findViewById(R.id.img_top);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        topTitle = (TextView) findViewById(R.id.tv_top);
        descText = (TextView) findViewById(R.id.tv_des);
        zeroButton = (TextView) findViewById(R.id.tv_zero);
        zeroButton.setOnClickListener(this);
        // The adapter starts with null data and is filled later by setData through setNewData.
        adapter = new NewPersonZeroAdapter(R.layout.item_new_person, null);
        adapter.setOnItemClickListener(this);
        // The grid has three columns.
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * data must be non-null, because getTop is called on it without a check. This method only ever
     * hides views. It never sets one back to VISIBLE, so a view hidden by one call stays hidden
     * after a later call that carries text or an image.
     */
    public void setData(HomeTemplateBean4<DataEntity> data) {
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
                // The cast requires the image's parent in new_type_four to be a RelativeLayout.
                RelativeLayout.LayoutParams fourparams = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
                // The width is set to the full screen width, and the height is scaled to keep the
                // image's aspect ratio. For example, with a 1080 screen and a 750x300 image, the
                // height is 1080*300/750 = 432. Multiplying before dividing keeps the integer
                // result exact here. When picWidth is 0, the height keeps the layout's value.
                fourparams.width = AppNetworkManager.screenWidth;
                if (picWidth != 0) {
                    fourparams.height = fourparams.width * picHeight / picWidth;
                }
                CommonUtils.log('i', "fourparams.width--" + fourparams.width + "---params.height --" + fourparams.height + "---NineManage.screenWidth--" + AppNetworkManager.screenWidth + "--pic_height--" + picHeight + "--pic_width" + picWidth);
                topImage.setLayoutParams(fourparams);
                // An empty image URL hides the image, but the size computed above is still applied
                // to it.
                if (!CommonUtils.isEmpty(topBean.getImg())) {
                    ImageLoader.loadCornerImage(context, topBean.getImg(), topImage);
                } else {
                    topImage.setVisibility(GONE);
                }
            }
        }
        // This local shadows the field. The field is replaced only when the new bottom bean is
        // non-null, so data without a bottom keeps the previous button target.
        HomeTemplateBottomBean bottomBean = data.getBottom();
        if (bottomBean != null) {
           this.bottomBean = bottomBean;
            if (!CommonUtils.isEmpty(bottomBean.getTitle())) {
                zeroButton.setText(bottomBean.getTitle());
            } else {
                zeroButton.setVisibility(GONE);
            }
        }
        // A null list leaves the grid showing its previous items.
        List<DataEntity> list = data.getResult();
        if (list != null) {
            if (adapter != null) {
                adapter.setNewData(list);
            }
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The list is read from the adapter passed in, so position indexes the same data that was
        // bound to the tapped cell.
        List<DataEntity> list = adapter.getData();
        DataEntity handlebean = list.get(position);
        if (handlebean != null) {
            if (!CommonUtils.isEmpty(handlebean.getBc_pid())) {
                bcPid = handlebean.getBc_pid();
            }
            if (context != null) {
                ItemJumper.openEntryItem(context, handlebean, null, bcPid);
            }
        }
    }
}
