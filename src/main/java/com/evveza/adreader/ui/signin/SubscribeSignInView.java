/*
 * Shows the sign-in and subscription panel in one of three states chosen by showState: hidden, a
 * horizontal list of gift items to buy, or a subscribed layout with day progress and a sign-in
 * button. Each sub-layout comes from a ViewStub inflated on first use and is afterwards only
 * switched between VISIBLE and GONE. Clicking a gift either shows its details dialog or buys it
 * through the presenter. On the recharge or reading screen, when the login checkbox is ticked, it
 * first runs a Facebook login whose callbacks finish the purchase. Outside listeners learn about
 * subscription, sign and login state through three optional callbacks.
 */
package com.evveza.adreader.ui.signin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import visibility.ButtonVisibility;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.sign.SignStateData;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.ui.recharge.RechargeActivity;
import com.evveza.adreader.ui.user.login.FacebookLoginController;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.dlg.SignInToastDialog;
import com.evveza.common.ui.mvp.YLBaseView;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SubscribeSignInView extends YLBaseView<SignInPresenter> {
    public SubscribeSignInView(@NonNull Context context) {
        super(context);
    }

    public SubscribeSignInView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty because both sub-layouts are inflated later, from showState.
     */
    @Override
    public void initView(View view) {

    }


    /**
     * Created only when the gift list is first inflated, and null until then.
     */
    private YLRecycleAdapter<RechargeItemBean.ItemBean> rechargeAdapter;

    /**
     * Redraws the gift list with its current data; does nothing before the list has been inflated.
     */
    public void refreshSubscribeList(int amount) {
        if (rechargeAdapter != null) {
            rechargeAdapter.notifyDataSetChange();
        }
    }

    public interface SubscribeStateCallback {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;

        void onSubscribeStateChanged(int toastType, Map<String, Object> data);
    }

    private SubscribeStateCallback subscribeStateCallback;

    public void setSubscribeStateCallback(SubscribeStateCallback callback) {
        this.subscribeStateCallback = callback;
    }

    public interface LoginStateCallback {
        void onLoginStateChanged();
    }

    /**
     * Package-private so the login listeners in this package can call it; it may be null, and they
     * check before calling.
     */
    LoginStateCallback loginStateCallback;
    /**
     * Optional; while it is null, a gift click never starts a login.
     */
    CheckBox loginCheckBox;

    public void setLoginCheckBox(CheckBox loginCheckBox) {
        this.loginCheckBox = loginCheckBox;
    }

    public void setOnLoginStateCallback(LoginStateCallback callback) {
        this.loginStateCallback = callback;
    }

    public void notifySubscribeState(int toastType, Map<String, Object> data) {
        if (subscribeStateCallback != null) {
            subscribeStateCallback.onSubscribeStateChanged(toastType, data);
        }
    }

    public void notifySignState(SignStateData signStateData) {
        if (signStateCallback != null) {
            signStateCallback.onSignStateChanged(signStateData);
        }
    }

    public interface SignStateCallback {
        void onSignStateChanged(SignStateData signStateData);
    }

    private SignStateCallback signStateCallback;

    public void setOnSignStateCallback(SignStateCallback sign) {
        signStateCallback = sign;
    }

    /**
     * Forwards to the presenter, which must already be attached.
     */
    public void resume() {
        presenter.onResume();
    }

    private View noneSubscribeView;
    private View alreadySubscribeView;

    /**
     * Hides the subscribed layout, then either shows the existing gift list again or inflates it
     * once from the stub found under the given root.
     */
    private void initNoneSubscribeView(View view) {
        if (alreadySubscribeView != null) {
            alreadySubscribeView.setVisibility(GONE);
        }
        if (noneSubscribeView != null) {
            noneSubscribeView.setVisibility(VISIBLE);
        } else {
            ViewStub viewStub = view.findViewById(R.id.stub_sign_none_subscribe);
            // A ViewStub can be inflated only once, so the inflated view is kept and reused on
            // later calls.
            noneSubscribeView = viewStub.inflate();
            RecyclerView recyclerView = noneSubscribeView.findViewById(R.id.rv_sign_none_subscribe);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Holder creation and clicks are routed back to this view, so clicks can see the
            // presenter and the login checkbox.
            rechargeAdapter = new YLRecycleAdapter<RechargeItemBean.ItemBean>()
                    .itemCreator((context, parent, viewType) -> createItemHolder(context, parent, viewType))
                    .clickListener((v, position, item) -> onItemClick(v, position, item))
                    ;
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Adds a 16dp gap after every item, including the last.
                    outRect.right = JsonUtil.dp(16.0F);
                }
            });
            recyclerView.setAdapter(rechargeAdapter);
        }
    }

    private TextView stateDescView;
    private TextView goSignButton;
    private ShapeFrameLayout buttonFrame;
    private TextView text1View;
    private TextView text2View;

    /**
     * Inflates the subscribed layout once and then refreshes it on every call from the presenter's
     * sign state.
     */
    private void initAlreadySubscribeView(View view) {
        if (noneSubscribeView != null) {
            noneSubscribeView.setVisibility(GONE);
        }

        if (alreadySubscribeView == null) {
            ViewStub viewStub = view.findViewById(R.id.stub_sign_already_subscribe);
            alreadySubscribeView = viewStub.inflate();
            stateDescView = alreadySubscribeView.findViewById(R.id.tv_state_desc);
            goSignButton = alreadySubscribeView.findViewById(R.id.tv_btn_go2sign);
            buttonFrame = alreadySubscribeView.findViewById(R.id.fl_button);
            text1View = alreadySubscribeView.findViewById(R.id.text_1);
            text2View = alreadySubscribeView.findViewById(R.id.text_2);
        }

        alreadySubscribeView.setVisibility(VISIBLE);

        // The layout params are reset on every call: full width, 78dp tall, with a 20dp right
        // margin.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, JsonUtil.dp(78.0F));
        lp.rightMargin = JsonUtil.dp(20.0F);
        alreadySubscribeView.setLayoutParams(lp);


        SignStateData signStateData = presenter.getSignState();
        // With no sign state yet, the layout is shown but its texts keep whatever they held
        // before.
        if (signStateData == null) {
            return;
        }
        // A state with today 3 and totalDay 30 shows "3day / 30day".
        stateDescView.setText(
                String.format(Locale.getDefault(), "%sday / %sday",
                        signStateData.getToday(), signStateData.getTotalDay()));


        boolean isSignedIn = presenter.isSignedInState();
        if (isSignedIn) { // 已签到
            text1View.setVisibility(View.GONE);
            text2View.setVisibility(View.GONE);
            goSignButton.setText("Signed in today");
            goSignButton.setTextColor(Color.WHITE);
            buttonFrame.getShapeDrawableBuilder()
                    .setSolidColor(Color.parseColor("#c394e5"))
                    .intoBackground();

            // Clearing the listener keeps a signed-in button from sending another sign-in request.
            buttonFrame.setOnClickListener(null);
        } else { // 未签到
            text1View.setVisibility(View.VISIBLE);
            text2View.setVisibility(View.VISIBLE);
            buttonFrame
                    .getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor("#FFE8B2"), Color.parseColor("#F0C75D"))
                    .setSolidGradientOrientation(270)
                    .intoBackground();
            goSignButton.setTextColor(Color.parseColor("#FF2020"));
            // Shows the give amount as plain text, so 10 becomes "10".
            goSignButton.setText("" + signStateData.getGive());
            buttonFrame
                    .setOnClickListener(new OnTimeClickListener() {
                        @Override
                        public void onTimeClick(View view) {
                            // Passes the state captured when this listener was set, not one read
                            // at click time.
                            presenter.reloadSignState(signStateData);
                        }
                    });
        }
    }

    private BaseViewHolder createItemHolder(Context context, ViewGroup parent, int viewType) {
        // Every item gets the same holder type whatever the viewType, built with the presenter's
        // current enter source.
        return new SubscribeGiftViewHolder(context, presenter.enterSource);
    }

    /**
     * Set by the reading screen; when it is non-null, PayBalanceListener checks its pay info
     * before buying.
     */
    ChapterContent2 txtChapter;

    public void setTxtChapter(ChapterContent2 txtChapter) {
        this.txtChapter = txtChapter;
    }

    private void onItemClick(View v, int position, RechargeItemBean.ItemBean item) {
        // A click on the tips icon only shows the dialog; a click on any other view in the item
        // starts the purchase path.
        if (v.getId() == R.id.img_icon_tips) {
            showRechargeDialog(item);
        } else {
            Log.d("LoginTag", "initUIStyleNoneSubscribe: " + getContext());
            // Recharge screen: log in first only if the user is not flagged, the checkbox is
            // ticked, and neither a login nor a sign-in is already running; otherwise buy now.
            if(getContext() instanceof RechargeActivity && !AppStateStore.isCurrentUserFlagged()){
                if(loginCheckBox != null && loginCheckBox.isChecked() && !CacheManager.getInstance().isLoggingIn() && !CacheManager.getInstance().isSigning()){
                    FacebookLoginController.getInstance().loginWithFacebook(((Activity) getContext()), new PurchaseLoginCallback(this, item));
                }else {
                    presenter.purchaseGift(item);
                }
            }else {
                // Same check for the reading screen, but with PayLoginCallback, whose follow-up
                // compares the balance with the chapter price.
                if(getContext() instanceof ReadActivity && !AppStateStore.isCurrentUserFlagged()){
                    if(loginCheckBox != null && loginCheckBox.isChecked() && !CacheManager.getInstance().isLoggingIn() && !CacheManager.getInstance().isSigning()){
                        FacebookLoginController.getInstance().loginWithFacebook(((Activity) getContext()), new PayLoginCallback(this, item));
                    }else {
                        presenter.purchaseGift(item);
                    }
                }else {
                    // Any other host, or a flagged user, buys at once.
                    presenter.purchaseGift(item);
                }

            }

        }
    }


    private void showRechargeDialog(RechargeItemBean.ItemBean itemBean) {
        // Casts the context to Activity, so this view must be hosted directly by an Activity.
        SignInToastDialog.showSignInToast((Activity) getContext(),  itemBean.productName, itemBean.amount, itemBean.days, itemBean.give);
    }


    /**
     * 0 hides the panel, 1 shows the gift list, and any other value shows the subscribed layout.
     * When ButtonVisibility.isHidden is true the panel is still filled but not made visible here.
     */
    public void showState(int state) {
        if (state == 0) {
            setVisibility(GONE);
        } else if (state == 1) {
            if(!ButtonVisibility.isHidden()) {
                setVisibility(VISIBLE);
            }
            initNoneSubscribeView(this);
            // The adapter receives the list before the check; a null or empty list then hides the
            // whole panel.
            rechargeAdapter.setDataList(presenter.getGiftList());

            if(presenter.getGiftList() == null || presenter.getGiftList().isEmpty()) {
                setVisibility(GONE);
            }
        } else {
            if(!ButtonVisibility.isHidden()) {
                setVisibility(VISIBLE);
            }

            initAlreadySubscribeView(this);
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflates into this view itself, which is why the stubs are looked up on this.
        return inflater.inflate(R.layout.view_subscribe_sign, this);
    }

    public void setSubscribeData(List<RechargeItemBean.ItemBean> gifts) {
        // Only stored in the presenter; the list shows the new gifts the next time showState(1)
        // runs.
        presenter.setGiftList(gifts);
    }

    public void setFrom(int enterSource) {
        // Has no effect while the presenter is not attached.
        if (presenter != null) {
            presenter.setEnterSource(enterSource);
        }
    }
}
