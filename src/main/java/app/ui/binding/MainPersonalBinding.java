/*
 * Gives typed, non-null references to the views of the module_fragment_main_personal_new layout so
 * callers can reach them without doing their own lookups. Both inflate overloads inflate that
 * layout without attaching it, add it to the parent only when asked, and hand the new root to
 * bind. bind looks up each required child by id in a fixed sequence and stops at the first one it
 * cannot find, throwing a NullPointerException that names that resource. Only when every lookup
 * succeeds does it build the binding through the private constructor. Nothing besides the view
 * references is stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hkyoyo.novel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.sign.YYMineSignItemView;
import com.evveza.adreader.view.YYImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final, and built only through the static factories because the constructor is private; each
 * instance is tied to the one view tree it was bound from.
 */
public final class MainPersonalBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the root to RelativeLayout, so a
   * layout whose root has another type fails there.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView adBottomClosePerson;

  @NonNull
  public final RelativeLayout adBottomGroupPerson;

  @NonNull
  public final ImageView adBottomIconPerson;

  @NonNull
  public final ImageView adBottomShadowPerson;

  /**
   * Declared as plain View, so only View methods are available through it without a cast;
   * viewCleanArrow is the same.
   */
  @NonNull
  public final View arrowReadHobby;

  @NonNull
  public final TextView btSign;

  @NonNull
  public final FrameLayout flSignContainer;

  @NonNull
  public final ImageView ivBoxClose;

  @NonNull
  public final ImageView ivLightSwitchBtn;

  @NonNull
  public final ImageView ivPersonalUserPic;

  @NonNull
  public final ImageView ivTextSwitchBtn;

  @NonNull
  public final ImageView ivTreasureBox;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llRechargeContainer;

  @NonNull
  public final LinearLayout llSignContainer;

  @NonNull
  public final RelativeLayout personUserInfo;

  @NonNull
  public final YYImageView personalFloatingClose;

  @NonNull
  public final YYImageView personalFloatingIcon;

  @NonNull
  public final FrameLayout personalFloatingIconGroup;

  @NonNull
  public final SmartRefreshLayout personalScrollviewRefreshLayout;

  @NonNull
  public final RelativeLayout rlAboutContainer;

  @NonNull
  public final RelativeLayout rlAccountContainer;

  @NonNull
  public final RelativeLayout rlAccountManagerContainer;

  @NonNull
  public final RelativeLayout rlCleanContainer;

  @NonNull
  public final RelativeLayout rlHelpContainer;

  @NonNull
  public final RelativeLayout rlLightContainer;

  @NonNull
  public final RelativeLayout rlReadHobbyContainer;

  @NonNull
  public final RelativeLayout rlTextContainer;

  @NonNull
  public final RelativeLayout rlTreasureBox;

  @NonNull
  public final RelativeLayout rlVipContainer;

  /**
   * Like all fields here, the seven sign item views follow the alphabetical order of their names
   * rather than numeric order, so signFive comes before signOne; the constructor and bind use the
   * same order.
   */
  @NonNull
  public final YYMineSignItemView signFive;

  @NonNull
  public final YYMineSignItemView signFour;

  @NonNull
  public final YYMineSignItemView signOne;

  @NonNull
  public final YYMineSignItemView signSeven;

  @NonNull
  public final YYMineSignItemView signSix;

  @NonNull
  public final YYMineSignItemView signThree;

  @NonNull
  public final YYMineSignItemView signTwo;

  /**
   * Some text fields are AppCompatTextView and others plain TextView. The declared type must match
   * what the layout holds, since a mismatch fails in bind with a ClassCastException rather than
   * with the missing-view message.
   */
  @NonNull
  public final AppCompatTextView tvCleanSize;

  @NonNull
  public final TextView tvGotoRecharge;

  @NonNull
  public final AppCompatTextView tvPersonalUserCoin;

  @NonNull
  public final AppCompatTextView tvPersonalUserId;

  @NonNull
  public final AppCompatTextView tvPersonalUserName;

  @NonNull
  public final TextView tvReadHobby;

  @NonNull
  public final AppCompatTextView tvTreasureBoxNotice;

  @NonNull
  public final TextView tvVipBtn;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipNotice;

  @NonNull
  public final View viewCleanArrow;

  @NonNull
  public final LottieAnimationView viewLottieBtn;

  /**
   * Arguments are positional and many share a type, for example the RelativeLayout containers.
   * Swapping two of them in the call inside bind would still compile but would attach fields to
   * the wrong views, so the parameter order, the field list and that call must stay aligned.
   */
  private MainPersonalBinding(@NonNull RelativeLayout root,
      @NonNull ImageView adBottomClosePerson, @NonNull RelativeLayout adBottomGroupPerson,
      @NonNull ImageView adBottomIconPerson, @NonNull ImageView adBottomShadowPerson,
      @NonNull View arrowReadHobby, @NonNull TextView btSign, @NonNull FrameLayout flSignContainer,
      @NonNull ImageView ivBoxClose, @NonNull ImageView ivLightSwitchBtn,
      @NonNull ImageView ivPersonalUserPic, @NonNull ImageView ivTextSwitchBtn,
      @NonNull ImageView ivTreasureBox, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llRechargeContainer, @NonNull LinearLayout llSignContainer,
      @NonNull RelativeLayout personUserInfo, @NonNull YYImageView personalFloatingClose,
      @NonNull YYImageView personalFloatingIcon, @NonNull FrameLayout personalFloatingIconGroup,
      @NonNull SmartRefreshLayout personalScrollviewRefreshLayout,
      @NonNull RelativeLayout rlAboutContainer, @NonNull RelativeLayout rlAccountContainer,
      @NonNull RelativeLayout rlAccountManagerContainer,
      @NonNull RelativeLayout rlCleanContainer, @NonNull RelativeLayout rlHelpContainer,
      @NonNull RelativeLayout rlLightContainer,
      @NonNull RelativeLayout rlReadHobbyContainer, @NonNull RelativeLayout rlTextContainer,
      @NonNull RelativeLayout rlTreasureBox, @NonNull RelativeLayout rlVipContainer,
      @NonNull YYMineSignItemView signFive, @NonNull YYMineSignItemView signFour,
      @NonNull YYMineSignItemView signOne, @NonNull YYMineSignItemView signSeven,
      @NonNull YYMineSignItemView signSix, @NonNull YYMineSignItemView signThree,
      @NonNull YYMineSignItemView signTwo, @NonNull AppCompatTextView tvCleanSize,
      @NonNull TextView tvGotoRecharge, @NonNull AppCompatTextView tvPersonalUserCoin,
      @NonNull AppCompatTextView tvPersonalUserId, @NonNull AppCompatTextView tvPersonalUserName,
      @NonNull TextView tvReadHobby, @NonNull AppCompatTextView tvTreasureBoxNotice,
      @NonNull TextView tvVipBtn, @NonNull TextView tvVipDesc, @NonNull TextView tvVipNotice,
      @NonNull View viewCleanArrow, @NonNull LottieAnimationView viewLottieBtn) {
    this.root = root;
    this.adBottomClosePerson = adBottomClosePerson;
    this.adBottomGroupPerson = adBottomGroupPerson;
    this.adBottomIconPerson = adBottomIconPerson;
    this.adBottomShadowPerson = adBottomShadowPerson;
    this.arrowReadHobby = arrowReadHobby;
    this.btSign = btSign;
    this.flSignContainer = flSignContainer;
    this.ivBoxClose = ivBoxClose;
    this.ivLightSwitchBtn = ivLightSwitchBtn;
    this.ivPersonalUserPic = ivPersonalUserPic;
    this.ivTextSwitchBtn = ivTextSwitchBtn;
    this.ivTreasureBox = ivTreasureBox;
    this.ivVipIcon = ivVipIcon;
    this.llRechargeContainer = llRechargeContainer;
    this.llSignContainer = llSignContainer;
    this.personUserInfo = personUserInfo;
    this.personalFloatingClose = personalFloatingClose;
    this.personalFloatingIcon = personalFloatingIcon;
    this.personalFloatingIconGroup = personalFloatingIconGroup;
    this.personalScrollviewRefreshLayout = personalScrollviewRefreshLayout;
    this.rlAboutContainer = rlAboutContainer;
    this.rlAccountContainer = rlAccountContainer;
    this.rlAccountManagerContainer = rlAccountManagerContainer;
    this.rlCleanContainer = rlCleanContainer;
    this.rlHelpContainer = rlHelpContainer;
    this.rlLightContainer = rlLightContainer;
    this.rlReadHobbyContainer = rlReadHobbyContainer;
    this.rlTextContainer = rlTextContainer;
    this.rlTreasureBox = rlTreasureBox;
    this.rlVipContainer = rlVipContainer;
    this.signFive = signFive;
    this.signFour = signFour;
    this.signOne = signOne;
    this.signSeven = signSeven;
    this.signSix = signSix;
    this.signThree = signThree;
    this.signTwo = signTwo;
    this.tvCleanSize = tvCleanSize;
    this.tvGotoRecharge = tvGotoRecharge;
    this.tvPersonalUserCoin = tvPersonalUserCoin;
    this.tvPersonalUserId = tvPersonalUserId;
    this.tvPersonalUserName = tvPersonalUserName;
    this.tvReadHobby = tvReadHobby;
    this.tvTreasureBoxNotice = tvTreasureBoxNotice;
    this.tvVipBtn = tvVipBtn;
    this.tvVipDesc = tvVipDesc;
    this.tvVipNotice = tvVipNotice;
    this.viewCleanArrow = viewCleanArrow;
    this.viewLottieBtn = viewLottieBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root passed to the constructor; nothing is inflated or looked up again.
    return root;
  }

  @NonNull
  public static MainPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is created without parent layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while always giving false lets the inflater build the root's layout
    // params from the parent without attaching it. With true, LayoutInflater would return the
    // parent instead, and bind needs the layout's own root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.module_fragment_main_personal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so a missing view surfaces here
    // as bind's exception.
    return bind(root);
  }

  @NonNull
  public static MainPersonalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Every lookup below writes id before searching and breaks out of this labeled block on null.
    // A successful run returns from inside the block, so control reaches the code after it only
    // with id set to the first missing view.
    missingId: {
      id = R.id.ad_bottom_close_person;
      // The generic lookup takes its type from the variable, so a view that exists but has another
      // class fails with a ClassCastException at this assignment instead of reaching the null
      // check.
      ImageView adBottomClosePerson = ViewBindings.findChildViewById(rootView, id);
      if (adBottomClosePerson == null) {
        break missingId;
      }

      id = R.id.ad_bottom_group_person;
      RelativeLayout adBottomGroupPerson = ViewBindings.findChildViewById(rootView, id);
      if (adBottomGroupPerson == null) {
        break missingId;
      }

      id = R.id.ad_bottom_icon_person;
      ImageView adBottomIconPerson = ViewBindings.findChildViewById(rootView, id);
      if (adBottomIconPerson == null) {
        break missingId;
      }

      id = R.id.ad_bottom_shadow_person;
      ImageView adBottomShadowPerson = ViewBindings.findChildViewById(rootView, id);
      if (adBottomShadowPerson == null) {
        break missingId;
      }

      id = R.id.arrow_read_hobby;
      View arrowReadHobby = ViewBindings.findChildViewById(rootView, id);
      if (arrowReadHobby == null) {
        break missingId;
      }

      id = R.id.bt_sign;
      TextView btSign = ViewBindings.findChildViewById(rootView, id);
      if (btSign == null) {
        break missingId;
      }

      id = R.id.fl_sign_container;
      FrameLayout flSignContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSignContainer == null) {
        break missingId;
      }

      id = R.id.iv_box_close;
      ImageView ivBoxClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxClose == null) {
        break missingId;
      }

      id = R.id.iv_light_switch_btn;
      ImageView ivLightSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSwitchBtn == null) {
        break missingId;
      }

      id = R.id.iv_personal_user_pic;
      ImageView ivPersonalUserPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalUserPic == null) {
        break missingId;
      }

      id = R.id.iv_text_switch_btn;
      ImageView ivTextSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivTextSwitchBtn == null) {
        break missingId;
      }

      id = R.id.iv_treasure_box;
      ImageView ivTreasureBox = ViewBindings.findChildViewById(rootView, id);
      if (ivTreasureBox == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_recharge_container;
      LinearLayout llRechargeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeContainer == null) {
        break missingId;
      }

      id = R.id.ll_sign_container;
      LinearLayout llSignContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSignContainer == null) {
        break missingId;
      }

      id = R.id.person_user_info;
      RelativeLayout personUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (personUserInfo == null) {
        break missingId;
      }

      id = R.id.personal_floating_close;
      YYImageView personalFloatingClose = ViewBindings.findChildViewById(rootView, id);
      if (personalFloatingClose == null) {
        break missingId;
      }

      id = R.id.personal_floating_icon;
      YYImageView personalFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalFloatingIcon == null) {
        break missingId;
      }

      id = R.id.personal_floating_icon_group;
      FrameLayout personalFloatingIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (personalFloatingIconGroup == null) {
        break missingId;
      }

      id = R.id.personal_scrollview_refreshLayout;
      SmartRefreshLayout personalScrollviewRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalScrollviewRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_about_container;
      RelativeLayout rlAboutContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutContainer == null) {
        break missingId;
      }

      id = R.id.rl_account_container;
      RelativeLayout rlAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountContainer == null) {
        break missingId;
      }

      id = R.id.rl_account_manager_container;
      RelativeLayout rlAccountManagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountManagerContainer == null) {
        break missingId;
      }

      id = R.id.rl_clean_container;
      RelativeLayout rlCleanContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCleanContainer == null) {
        break missingId;
      }

      id = R.id.rl_help_container;
      RelativeLayout rlHelpContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHelpContainer == null) {
        break missingId;
      }

      id = R.id.rl_light_container;
      RelativeLayout rlLightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlLightContainer == null) {
        break missingId;
      }

      id = R.id.rl_read_hobby_container;
      RelativeLayout rlReadHobbyContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlReadHobbyContainer == null) {
        break missingId;
      }

      id = R.id.rl_text_container;
      RelativeLayout rlTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTextContainer == null) {
        break missingId;
      }

      id = R.id.rl_treasure_box;
      RelativeLayout rlTreasureBox = ViewBindings.findChildViewById(rootView, id);
      if (rlTreasureBox == null) {
        break missingId;
      }

      id = R.id.rl_vip_container;
      RelativeLayout rlVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVipContainer == null) {
        break missingId;
      }

      // Lookups run in field-name order, so sign_five is checked before sign_one; when several
      // views are missing, only the first in this sequence is reported.
      id = R.id.sign_five;
      YYMineSignItemView signFive = ViewBindings.findChildViewById(rootView, id);
      if (signFive == null) {
        break missingId;
      }

      id = R.id.sign_four;
      YYMineSignItemView signFour = ViewBindings.findChildViewById(rootView, id);
      if (signFour == null) {
        break missingId;
      }

      id = R.id.sign_one;
      YYMineSignItemView signOne = ViewBindings.findChildViewById(rootView, id);
      if (signOne == null) {
        break missingId;
      }

      id = R.id.sign_seven;
      YYMineSignItemView signSeven = ViewBindings.findChildViewById(rootView, id);
      if (signSeven == null) {
        break missingId;
      }

      id = R.id.sign_six;
      YYMineSignItemView signSix = ViewBindings.findChildViewById(rootView, id);
      if (signSix == null) {
        break missingId;
      }

      id = R.id.sign_three;
      YYMineSignItemView signThree = ViewBindings.findChildViewById(rootView, id);
      if (signThree == null) {
        break missingId;
      }

      id = R.id.sign_two;
      YYMineSignItemView signTwo = ViewBindings.findChildViewById(rootView, id);
      if (signTwo == null) {
        break missingId;
      }

      id = R.id.tv_clean_size;
      AppCompatTextView tvCleanSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanSize == null) {
        break missingId;
      }

      id = R.id.tv_goto_recharge;
      TextView tvGotoRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoRecharge == null) {
        break missingId;
      }

      id = R.id.tv_personal_user_coin;
      AppCompatTextView tvPersonalUserCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalUserCoin == null) {
        break missingId;
      }

      id = R.id.tv_personal_user_id;
      AppCompatTextView tvPersonalUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalUserId == null) {
        break missingId;
      }

      id = R.id.tv_personal_user_name;
      AppCompatTextView tvPersonalUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalUserName == null) {
        break missingId;
      }

      id = R.id.tv_read_hobby;
      TextView tvReadHobby = ViewBindings.findChildViewById(rootView, id);
      if (tvReadHobby == null) {
        break missingId;
      }

      id = R.id.tv_treasure_box_notice;
      AppCompatTextView tvTreasureBoxNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTreasureBoxNotice == null) {
        break missingId;
      }

      id = R.id.tv_vip_btn;
      TextView tvVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBtn == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_notice;
      TextView tvVipNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNotice == null) {
        break missingId;
      }

      id = R.id.view_clean_arrow;
      View viewCleanArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewCleanArrow == null) {
        break missingId;
      }

      id = R.id.view_lottie_btn;
      LottieAnimationView viewLottieBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLottieBtn == null) {
        break missingId;
      }

      // Reached only after every child lookup succeeded; the cast then requires the layout root
      // itself to be a RelativeLayout.
      return new MainPersonalBinding((RelativeLayout) rootView, adBottomClosePerson,
          adBottomGroupPerson, adBottomIconPerson, adBottomShadowPerson, arrowReadHobby, btSign,
          flSignContainer, ivBoxClose, ivLightSwitchBtn, ivPersonalUserPic, ivTextSwitchBtn,
          ivTreasureBox, ivVipIcon, llRechargeContainer, llSignContainer, personUserInfo,
          personalFloatingClose, personalFloatingIcon, personalFloatingIconGroup,
          personalScrollviewRefreshLayout, rlAboutContainer, rlAccountContainer,
          rlAccountManagerContainer, rlCleanContainer, rlHelpContainer, rlLightContainer,
          rlReadHobbyContainer, rlTextContainer, rlTreasureBox, rlVipContainer, signFive, signFour,
          signOne, signSeven, signSix, signThree, signTwo, tvCleanSize, tvGotoRecharge,
          tvPersonalUserCoin, tvPersonalUserId, tvPersonalUserName, tvReadHobby, tvTreasureBoxNotice,
          tvVipBtn, tvVipDesc, tvVipNotice, viewCleanArrow, viewLottieBtn);
    }
    // getResourceName gives the full package:type/entry name for the id, so the message points at
    // the exact layout entry; it throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding object is returned when any view is missing, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
