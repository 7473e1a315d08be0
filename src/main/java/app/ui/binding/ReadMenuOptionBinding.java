/*
 * Binds the views of the reading-menu options layout to typed final fields, so callers reach each
 * control without their own id lookups. Either inflate overload inflates the layout resource and
 * hands its root to bind. bind looks up every required child by id in a fixed order and casts it
 * to its expected type. Only when every lookup succeeds does it pass the views and the root to the
 * private constructor. The first id that yields no view stops the lookups and raises a
 * NullPointerException naming that id. Once built, the binding only holds references and never
 * changes the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;
import com.evveza.adreader.ui.read.readPage.Skin;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind
 * or from the inflate overloads that call it.
 */
public final class ReadMenuOptionBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the root view to RelativeLayout, so a
     * layout whose top element has another type fails in bind with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Held as a plain View, like vBottomLine, so bind stores the lookup result without any cast.
     */
    @NonNull
    public final View brightnessLine;

    /**
     * Lookups search the whole subtree of the root, so this and the other child fields may sit at
     * any nesting depth in the layout.
     */
    @NonNull
    public final SeekBar brightnessProgress;

    @NonNull
    public final CheckBox cbSysBrightness;

    @NonNull
    public final AppCompatTextView flipCover;

    @NonNull
    public final AppCompatTextView flipScroll;

    /**
     * A separate view from flipScroll with its own id and type; bind requires both, and the
     * absence of either aborts the binding.
     */
    @NonNull
    public final FrameLayout flipScrollFl;

    @NonNull
    public final AppCompatTextView flipSimulation;

    @NonNull
    public final AppCompatTextView flipSlide;

    @NonNull
    public final AppCompatTextView fontSize;

    @NonNull
    public final LinearLayout fontSizeAdd;

    @NonNull
    public final LinearLayout fontSizeDec;

    @NonNull
    public final AppCompatTextView fontSizeTitle;

    @NonNull
    public final LinearLayout fontSizeTypeface;

    @NonNull
    public final AppCompatTextView fontSizeTypefaceTv;

    @NonNull
    public final ImageView ivAutoVipTip;

    @NonNull
    public final ImageView ivFlipScrollVip;

    @NonNull
    public final ImageView ivSizeAdd;

    @NonNull
    public final ImageView ivSizeDec;

    @NonNull
    public final ImageView ivSpaceLarge;

    @NonNull
    public final ImageView ivSpaceMedium;

    @NonNull
    public final ImageView ivSpaceSmall;

    @NonNull
    public final LinearLayout lineSpaceLarge;

    @NonNull
    public final LinearLayout lineSpaceNormal;

    @NonNull
    public final LinearLayout lineSpaceSmall;

    @NonNull
    public final AppCompatTextView lineSpaceTitle;

    @NonNull
    public final LinearLayout llMenuBright;

    @NonNull
    public final LinearLayout llMenuOption;

    /**
     * The eight skin fields share the Skin type; bind casts each of their lookups to Skin, so a
     * view with one of these ids but another type throws ClassCastException rather than the
     * missing-view NullPointerException.
     */
    @NonNull
    public final Skin skinAngle;

    @NonNull
    public final Skin skinBrown;

    @NonNull
    public final Skin skinGray;

    @NonNull
    public final Skin skinGreen;

    @NonNull
    public final Skin skinNight;

    @NonNull
    public final Skin skinParchment;

    @NonNull
    public final Skin skinPink;

    @NonNull
    public final Skin skinPlumBlossom;

    @NonNull
    public final AppCompatTextView systemBrightness;

    @NonNull
    public final AppCompatTextView tvAutoPage;

    @NonNull
    public final AppCompatTextView tvBrightness;

    @NonNull
    public final AppCompatTextView tvEyeshield;

    @NonNull
    public final AppCompatTextView tvFlipType;

    @NonNull
    public final AppCompatTextView tvMoreOption;

    @NonNull
    public final AppCompatTextView tvTheme;

    @NonNull
    public final View vBottomLine;

    private ReadMenuOptionBinding(@NonNull RelativeLayout root, @NonNull View brightnessLine,
            @NonNull SeekBar brightnessProgress, @NonNull CheckBox cbSysBrightness,
            @NonNull AppCompatTextView flipCover, @NonNull AppCompatTextView flipScroll,
            @NonNull FrameLayout flipScrollFl, @NonNull AppCompatTextView flipSimulation,
            @NonNull AppCompatTextView flipSlide, @NonNull AppCompatTextView fontSize,
            @NonNull LinearLayout fontSizeAdd, @NonNull LinearLayout fontSizeDec,
            @NonNull AppCompatTextView fontSizeTitle, @NonNull LinearLayout fontSizeTypeface,
            @NonNull AppCompatTextView fontSizeTypefaceTv, @NonNull ImageView ivAutoVipTip,
            @NonNull ImageView ivFlipScrollVip, @NonNull ImageView ivSizeAdd,
            @NonNull ImageView ivSizeDec, @NonNull ImageView ivSpaceLarge,
            @NonNull ImageView ivSpaceMedium, @NonNull ImageView ivSpaceSmall,
            @NonNull LinearLayout lineSpaceLarge, @NonNull LinearLayout lineSpaceNormal,
            @NonNull LinearLayout lineSpaceSmall, @NonNull AppCompatTextView lineSpaceTitle,
            @NonNull LinearLayout llMenuBright, @NonNull LinearLayout llMenuOption,
            @NonNull Skin skinAngle, @NonNull Skin skinBrown, @NonNull Skin skinGray,
            @NonNull Skin skinGreen, @NonNull Skin skinNight, @NonNull Skin skinParchment,
            @NonNull Skin skinPink, @NonNull Skin skinPlumBlossom,
            @NonNull AppCompatTextView systemBrightness, @NonNull AppCompatTextView tvAutoPage,
            @NonNull AppCompatTextView tvBrightness, @NonNull AppCompatTextView tvEyeshield,
            @NonNull AppCompatTextView tvFlipType, @NonNull AppCompatTextView tvMoreOption,
            @NonNull AppCompatTextView tvTheme, @NonNull View vBottomLine) {
        this.root = root;
        this.brightnessLine = brightnessLine;
        this.brightnessProgress = brightnessProgress;
        this.cbSysBrightness = cbSysBrightness;
        this.flipCover = flipCover;
        this.flipScroll = flipScroll;
        this.flipScrollFl = flipScrollFl;
        this.flipSimulation = flipSimulation;
        this.flipSlide = flipSlide;
        this.fontSize = fontSize;
        this.fontSizeAdd = fontSizeAdd;
        this.fontSizeDec = fontSizeDec;
        this.fontSizeTitle = fontSizeTitle;
        this.fontSizeTypeface = fontSizeTypeface;
        this.fontSizeTypefaceTv = fontSizeTypefaceTv;
        this.ivAutoVipTip = ivAutoVipTip;
        this.ivFlipScrollVip = ivFlipScrollVip;
        this.ivSizeAdd = ivSizeAdd;
        this.ivSizeDec = ivSizeDec;
        this.ivSpaceLarge = ivSpaceLarge;
        this.ivSpaceMedium = ivSpaceMedium;
        this.ivSpaceSmall = ivSpaceSmall;
        this.lineSpaceLarge = lineSpaceLarge;
        this.lineSpaceNormal = lineSpaceNormal;
        this.lineSpaceSmall = lineSpaceSmall;
        this.lineSpaceTitle = lineSpaceTitle;
        this.llMenuBright = llMenuBright;
        this.llMenuOption = llMenuOption;
        this.skinAngle = skinAngle;
        this.skinBrown = skinBrown;
        this.skinGray = skinGray;
        this.skinGreen = skinGreen;
        this.skinNight = skinNight;
        this.skinParchment = skinParchment;
        this.skinPink = skinPink;
        this.skinPlumBlossom = skinPlumBlossom;
        this.systemBrightness = systemBrightness;
        this.tvAutoPage = tvAutoPage;
        this.tvBrightness = tvBrightness;
        this.tvEyeshield = tvEyeshield;
        this.tvFlipType = tvFlipType;
        this.tvMoreOption = tvMoreOption;
        this.tvTheme = tvTheme;
        this.vBottomLine = vBottomLine;
    }

    /**
     * Returns the same object that was passed to bind, typed as RelativeLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Delegates with no parent and no attaching: the inflater then has no parent to build layout
     * parameters for the root, and the caller must place getRoot() somewhere itself.
     */
    @NonNull
    public static ReadMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, supplies layout parameters during inflation; attaching is a separate
     * step controlled by attachToParent.
     */
    @NonNull
    public static ReadMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself; with true it would
        // return parent, and bind and getRoot would then work on the parent instead.
        View root = inflater.inflate(R.layout.read_menu_option, parent, false);
        // Adds the inflated root as the parent's last child, using the layout parameters built
        // from parent during inflation, before the lookups run.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView may also come from elsewhere, for example an included layout, as long as it is a
     * RelativeLayout whose subtree holds every required id; each lookup stores its id in id before
     * searching.
     */
    @NonNull
    public static ReadMenuOptionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the exception can name the missing view.
        int id;
        // Labeled block used as one shared exit: a failed lookup breaks to the code after the
        // block while id still holds the failing id, and a full pass returns from inside the
        // block, never reaching the throw.
        missingId: {
            // First lookup; when the root contains none of the required views, this is the id that
            // ends up in the exception message.
            id = R.id.brightness_line;
            View brightnessLine = ViewBindings.findChildViewById(rootView, id);
            if (brightnessLine == null) {
                break missingId;
            }

            // Overwriting id before each lookup is what keeps the message accurate: if
            // brightness_line is found but brightness_progress is not, id now holds
            // brightness_progress, and that is the name reported.
            id = R.id.brightness_progress;
            // The cast runs before the null test; a null result passes through the cast unchanged,
            // while a view of the wrong type throws ClassCastException here.
            SeekBar brightnessProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (brightnessProgress == null) {
                break missingId;
            }

            id = R.id.cb_sys_brightness;
            CheckBox cbSysBrightness = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbSysBrightness == null) {
                break missingId;
            }

            id = R.id.flip_cover;
            AppCompatTextView flipCover = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (flipCover == null) {
                break missingId;
            }

            id = R.id.flip_scroll;
            AppCompatTextView flipScroll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (flipScroll == null) {
                break missingId;
            }

            // The lookup order only decides which id is reported first; the constructor receives
            // all views regardless of this order.
            id = R.id.flip_scroll_fl;
            FrameLayout flipScrollFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flipScrollFl == null) {
                break missingId;
            }

            id = R.id.flip_simulation;
            AppCompatTextView flipSimulation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (flipSimulation == null) {
                break missingId;
            }

            id = R.id.flip_slide;
            AppCompatTextView flipSlide = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (flipSlide == null) {
                break missingId;
            }

            id = R.id.font_size;
            AppCompatTextView fontSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fontSize == null) {
                break missingId;
            }

            id = R.id.font_size_add;
            LinearLayout fontSizeAdd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fontSizeAdd == null) {
                break missingId;
            }

            id = R.id.font_size_dec;
            LinearLayout fontSizeDec = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fontSizeDec == null) {
                break missingId;
            }

            id = R.id.font_size_title;
            AppCompatTextView fontSizeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fontSizeTitle == null) {
                break missingId;
            }

            id = R.id.font_size_typeface;
            LinearLayout fontSizeTypeface = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fontSizeTypeface == null) {
                break missingId;
            }

            id = R.id.font_size_typeface_tv;
            AppCompatTextView fontSizeTypefaceTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fontSizeTypefaceTv == null) {
                break missingId;
            }

            id = R.id.iv_auto_vip_tip;
            ImageView ivAutoVipTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAutoVipTip == null) {
                break missingId;
            }

            id = R.id.iv_flip_scroll_vip;
            ImageView ivFlipScrollVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFlipScrollVip == null) {
                break missingId;
            }

            id = R.id.iv_size_add;
            ImageView ivSizeAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSizeAdd == null) {
                break missingId;
            }

            id = R.id.iv_size_dec;
            ImageView ivSizeDec = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSizeDec == null) {
                break missingId;
            }

            id = R.id.iv_space_large;
            ImageView ivSpaceLarge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSpaceLarge == null) {
                break missingId;
            }

            id = R.id.iv_space_medium;
            ImageView ivSpaceMedium = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSpaceMedium == null) {
                break missingId;
            }

            id = R.id.iv_space_small;
            ImageView ivSpaceSmall = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSpaceSmall == null) {
                break missingId;
            }

            id = R.id.line_space_large;
            LinearLayout lineSpaceLarge = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lineSpaceLarge == null) {
                break missingId;
            }

            id = R.id.line_space_normal;
            LinearLayout lineSpaceNormal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lineSpaceNormal == null) {
                break missingId;
            }

            id = R.id.line_space_small;
            LinearLayout lineSpaceSmall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lineSpaceSmall == null) {
                break missingId;
            }

            id = R.id.line_space_title;
            AppCompatTextView lineSpaceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (lineSpaceTitle == null) {
                break missingId;
            }

            id = R.id.ll_menu_bright;
            LinearLayout llMenuBright = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMenuBright == null) {
                break missingId;
            }

            id = R.id.ll_menu_option;
            LinearLayout llMenuOption = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMenuOption == null) {
                break missingId;
            }

            // From here to skin_plum_blossom every lookup is cast to Skin; the checks are
            // independent, so a single absent skin view is enough to stop the binding.
            id = R.id.skin_angle;
            Skin skinAngle = (Skin) ViewBindings.findChildViewById(rootView, id);
            if (skinAngle == null) {
                break missingId;
            }

            id = R.id.skin_brown;
            Skin skinBrown = (Skin) ViewBindings.findChildViewById(rootView, id);
            if (skinBrown == null) {
                break missingId;
            }

            id = R.id.skin_gray;
            Skin skinGray = (Skin) ViewBindings.findChildViewById(rootView, id);
            if (skinGray == null) {
                break missingId;
            }

            id = R.id.skin_green;
            Skin skinGreen = (Skin) ViewBindings.findChildViewById(rootView, id);
            if (skinGreen == null) {
                break missingId;
            }

            id = R.id.skin_night;
            Skin skinNight = (Skin) ViewBindings.findChildViewById(rootView, id);
            if (skinNight == null) {
                break missingId;
            }

            id = R.id.skin_parchment;
            Skin skinParchment = (Skin) ViewBindings.findChildViewById(rootView, id);
            if (skinParchment == null) {
                break missingId;
            }

            id = R.id.skin_pink;
            Skin skinPink = (Skin) ViewBindings.findChildViewById(rootView, id);
            if (skinPink == null) {
                break missingId;
            }

            id = R.id.skin_plum_blossom;
            Skin skinPlumBlossom = (Skin) ViewBindings.findChildViewById(rootView, id);
            if (skinPlumBlossom == null) {
                break missingId;
            }

            // Text-view lookups resume after the skins; a failure here means every earlier id,
            // skins included, was already found.
            id = R.id.system_brightness;
            AppCompatTextView systemBrightness = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (systemBrightness == null) {
                break missingId;
            }

            id = R.id.tv_auto_page;
            AppCompatTextView tvAutoPage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoPage == null) {
                break missingId;
            }

            id = R.id.tv_brightness;
            AppCompatTextView tvBrightness = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBrightness == null) {
                break missingId;
            }

            id = R.id.tv_eyeshield;
            AppCompatTextView tvEyeshield = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEyeshield == null) {
                break missingId;
            }

            id = R.id.tv_flip_type;
            AppCompatTextView tvFlipType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFlipType == null) {
                break missingId;
            }

            id = R.id.tv_more_option;
            AppCompatTextView tvMoreOption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoreOption == null) {
                break missingId;
            }

            id = R.id.tv_theme;
            AppCompatTextView tvTheme = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTheme == null) {
                break missingId;
            }

            // Last lookup, again uncast; reaching the return below means every required id
            // resolved to a view.
            id = R.id.v_bottom_line;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            // The root is cast only now, after all children are found, so a wrong root type
            // surfaces as ClassCastException and never as a missing-id error.
            return new ReadMenuOptionBinding((RelativeLayout) rootView, brightnessLine,
                    brightnessProgress, cbSysBrightness, flipCover, flipScroll, flipScrollFl,
                    flipSimulation, flipSlide, fontSize, fontSizeAdd, fontSizeDec, fontSizeTitle,
                    fontSizeTypeface, fontSizeTypefaceTv, ivAutoVipTip, ivFlipScrollVip, ivSizeAdd,
                    ivSizeDec, ivSpaceLarge, ivSpaceMedium, ivSpaceSmall, lineSpaceLarge,
                    lineSpaceNormal, lineSpaceSmall, lineSpaceTitle, llMenuBright, llMenuOption,
                    skinAngle, skinBrown, skinGray, skinGreen, skinNight, skinParchment, skinPink,
                    skinPlumBlossom, systemBrightness, tvAutoPage, tvBrightness, tvEyeshield,
                    tvFlipType, tvMoreOption, tvTheme, vBottomLine);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // package:type/entry name, so the message names the view instead of showing a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, since the lookups stop at it; once that view is
        // restored, the next absent id in the order is reported instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
