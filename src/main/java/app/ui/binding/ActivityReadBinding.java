/*
 * Gives typed, non-null references to the views of the activity_read layout. The two inflate
 * methods build the layout and end in bind, or a caller can pass an existing tree straight to
 * bind. bind looks up every required child by resource ID in a fixed order and casts the root to
 * ContainerView. It then hands everything to the private constructor, and the instance only holds
 * the references in final fields and returns the root from getRoot. A missing view stops binding
 * with a NullPointerException that names the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeView;
import com.hkyoyo.novel.R;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ContainerView;
import com.evveza.adreader.view.ReadCopySelectView;
import com.evveza.adreader.view.ViewPager.YYViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityReadBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts it to ContainerView, so the layout's top-level view
     * must be that type.
     */
    @NonNull
    private final ContainerView rootView;

    @NonNull
    public final ScreenAdView adContainer;

    @NonNull
    public final AdFloatCoinView adFloatCoinView;

    /**
     * Bound from R.id.added_mark_iv.
     */
    @NonNull
    public final AppCompatImageView addedMarkImage;

    @NonNull
    public final CoverView bookCover;

    @NonNull
    public final BookDetailView bookDetail;

    @NonNull
    public final LinearLayout catalogLayout;

    @NonNull
    public final CatalogGestureLayout catalogRoot;

    @NonNull
    public final RecomView chapterEndRecommend;

    @NonNull
    public final PayingView chapterPaying;

    @NonNull
    public final AppCompatTextView chapterTab;

    @NonNull
    public final YYViewPager chapterViewPager;

    @NonNull
    public final AppCompatTextView coinsPrompt;

    @NonNull
    public final FloatCoinView coinsView;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Bound from R.id.fl_load_error_container. The field names below also differ from their IDs,
     * so search by ID rather than by field name when editing the layout.
     */
    @NonNull
    public final FrameLayout loadErrorContainer;

    /**
     * Bound from R.id.footer_bg_v.
     */
    @NonNull
    public final LinearLayout footerBackground;

    /**
     * Bound from R.id.header_bg.
     */
    @NonNull
    public final ImageView headerBackground;

    /**
     * Bound from R.id.ignore_ad_widget_bg and typed as plain View, so only View methods are
     * available without a cast.
     */
    @NonNull
    public final View ignoreAdWidgetBackground;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ImageView imageSign;

    /**
     * Bound from R.id.iv_ignore_ad_close.
     */
    @NonNull
    public final ImageView ignoreAdCloseImage;

    /**
     * Bound from R.id.iv_load_error_back.
     */
    @NonNull
    public final ImageView loadErrorBackImage;

    /**
     * Bound from R.id.ll_menu.
     */
    @NonNull
    public final LinearLayout menuLayout;

    /**
     * Bound from R.id.loading_img.
     */
    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final AppCompatTextView markTab;

    @NonNull
    public final FrameLayout readContainer;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ContainerView containerView;

    @NonNull
    public final GuideView readGuide;

    @NonNull
    public final ReadMenu readMenu;

    @NonNull
    public final PageView readView;

    @NonNull
    public final ShapeView signCover;

    /**
     * Bound from R.id.spll_sign_container.
     */
    @NonNull
    public final FrameLayout signContainer;

    /**
     * Bound from R.id.tail_bg.
     */
    @NonNull
    public final ImageView tailBackground;

    @NonNull
    public final ConstraintLayout tipsLayout;

    /**
     * Bound from R.id.tv_ignore_ad_widget_content; the title, load-error text and menu icon text
     * below come from the matching tv_ IDs.
     */
    @NonNull
    public final AppCompatTextView ignoreAdWidgetContent;

    @NonNull
    public final AppCompatTextView ignoreAdWidgetTitle;

    @NonNull
    public final AppCompatTextView loadErrorText;

    @NonNull
    public final AppCompatTextView menuIconText;

    /**
     * Bound from R.id.view_auto_page.
     */
    @NonNull
    public final AutoPageView autoPageView;

    /**
     * Bound from R.id.view_banner.
     */
    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * Bound from R.id.view_chapter_holder, typed as plain View.
     */
    @NonNull
    public final View chapterHolderView;

    /**
     * Bound from R.id.view_read_copy_select.
     */
    @NonNull
    public final ReadCopySelectView readCopySelectView;

    /**
     * Private, so bind is the only way to build an instance. Parameters are matched by position,
     * and many neighbours share a type (ImageView, AppCompatTextView, FrameLayout), so a reordered
     * argument compiles and silently binds the wrong view.
     */
    private ActivityReadBinding(@NonNull ContainerView rootView, @NonNull ScreenAdView adContainer,
            @NonNull AdFloatCoinView adFloatCoinView, @NonNull AppCompatImageView addedMarkImage,
            @NonNull CoverView bookCover, @NonNull BookDetailView bookDetail,
            @NonNull LinearLayout catalogLayout, @NonNull CatalogGestureLayout catalogRoot,
            @NonNull RecomView chapterEndRecommend, @NonNull PayingView chapterPaying,
            @NonNull AppCompatTextView chapterTab, @NonNull YYViewPager chapterViewPager,
            @NonNull AppCompatTextView coinsPrompt, @NonNull FloatCoinView coinsView,
            @NonNull RelativeLayout contentLayout, @NonNull FrameLayout loadErrorContainer,
            @NonNull LinearLayout footerBackground, @NonNull ImageView headerBackground,
            @NonNull View ignoreAdWidgetBackground, @NonNull ImageView imageBack,
            @NonNull ImageView imageSign, @NonNull ImageView ignoreAdCloseImage,
            @NonNull ImageView loadErrorBackImage, @NonNull LinearLayout menuLayout,
            @NonNull ImageView loadingImage, @NonNull AppCompatTextView markTab,
            @NonNull FrameLayout readContainer, @NonNull ContainerView containerView,
            @NonNull GuideView readGuide, @NonNull ReadMenu readMenu, @NonNull PageView readView,
            @NonNull ShapeView signCover, @NonNull FrameLayout signContainer,
            @NonNull ImageView tailBackground, @NonNull ConstraintLayout tipsLayout,
            @NonNull AppCompatTextView ignoreAdWidgetContent,
            @NonNull AppCompatTextView ignoreAdWidgetTitle,
            @NonNull AppCompatTextView loadErrorText, @NonNull AppCompatTextView menuIconText,
            @NonNull AutoPageView autoPageView, @NonNull FrameLayout bannerContainer,
            @NonNull View chapterHolderView, @NonNull ReadCopySelectView readCopySelectView) {
        // Nothing here checks for null; the non-null guarantee rests on bind having rejected every
        // missing lookup before calling this.
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adFloatCoinView = adFloatCoinView;
        this.addedMarkImage = addedMarkImage;
        this.bookCover = bookCover;
        this.bookDetail = bookDetail;
        this.catalogLayout = catalogLayout;
        this.catalogRoot = catalogRoot;
        this.chapterEndRecommend = chapterEndRecommend;
        this.chapterPaying = chapterPaying;
        this.chapterTab = chapterTab;
        this.chapterViewPager = chapterViewPager;
        this.coinsPrompt = coinsPrompt;
        this.coinsView = coinsView;
        this.contentLayout = contentLayout;
        this.loadErrorContainer = loadErrorContainer;
        this.footerBackground = footerBackground;
        this.headerBackground = headerBackground;
        this.ignoreAdWidgetBackground = ignoreAdWidgetBackground;
        this.imageBack = imageBack;
        this.imageSign = imageSign;
        this.ignoreAdCloseImage = ignoreAdCloseImage;
        this.loadErrorBackImage = loadErrorBackImage;
        this.menuLayout = menuLayout;
        this.loadingImage = loadingImage;
        this.markTab = markTab;
        this.readContainer = readContainer;
        this.containerView = containerView;
        this.readGuide = readGuide;
        this.readMenu = readMenu;
        this.readView = readView;
        this.signCover = signCover;
        this.signContainer = signContainer;
        this.tailBackground = tailBackground;
        this.tipsLayout = tipsLayout;
        this.ignoreAdWidgetContent = ignoreAdWidgetContent;
        this.ignoreAdWidgetTitle = ignoreAdWidgetTitle;
        this.loadErrorText = loadErrorText;
        this.menuIconText = menuIconText;
        this.autoPageView = autoPageView;
        this.bannerContainer = bannerContainer;
        this.chapterHolderView = chapterHolderView;
        this.readCopySelectView = readCopySelectView;
    }

    /**
     * Returns the ContainerView root, which is the same reference stored in containerView.
     */
    @Override
    @NonNull
    public ContainerView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true, because the parent is then
     * dereferenced to add the root.
     */
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can still build layout
        // params from it. Attaching is done by hand below, so bind always receives the new root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout that lacks a required ID fails at inflation
        // time.
        return bind(root);
    }

    /**
     * Fails with a NullPointerException when any required ID is absent under rootView. It fails
     * with a ClassCastException when rootView is not a ContainerView. On success every field of
     * the result is non-null.
     */
    @NonNull
    public static ActivityReadBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup just failed.
        int id;
        // Each failed lookup breaks out of this block to the throw below. Only falling through
        // every check reaches the return inside it.
        missingId: {
            // The ID is stored before each lookup so the error path can report exactly which one
            // was not found.
            id = R.id.ad_container;
            // ViewBindings.findChildViewById searches the views under rootView for this ID and
            // returns null when none matches.
            ScreenAdView adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ad_float_coin_view;
            AdFloatCoinView adFloatCoinView = ViewBindings.findChildViewById(rootView, id);
            if (adFloatCoinView == null) {
                break missingId;
            }

            id = R.id.added_mark_iv;
            AppCompatImageView addedMarkImage = ViewBindings.findChildViewById(rootView, id);
            if (addedMarkImage == null) {
                break missingId;
            }

            id = R.id.book_cover;
            CoverView bookCover = ViewBindings.findChildViewById(rootView, id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_detail;
            BookDetailView bookDetail = ViewBindings.findChildViewById(rootView, id);
            if (bookDetail == null) {
                break missingId;
            }

            id = R.id.catalog_layout;
            LinearLayout catalogLayout = ViewBindings.findChildViewById(rootView, id);
            if (catalogLayout == null) {
                break missingId;
            }

            id = R.id.catalog_root;
            CatalogGestureLayout catalogRoot = ViewBindings.findChildViewById(rootView, id);
            if (catalogRoot == null) {
                break missingId;
            }

            id = R.id.chapter_end_recommend;
            RecomView chapterEndRecommend = ViewBindings.findChildViewById(rootView, id);
            if (chapterEndRecommend == null) {
                break missingId;
            }

            id = R.id.chapter_paying;
            PayingView chapterPaying = ViewBindings.findChildViewById(rootView, id);
            if (chapterPaying == null) {
                break missingId;
            }

            id = R.id.chapter_tab;
            AppCompatTextView chapterTab = ViewBindings.findChildViewById(rootView, id);
            if (chapterTab == null) {
                break missingId;
            }

            id = R.id.chapter_view_pager;
            YYViewPager chapterViewPager = ViewBindings.findChildViewById(rootView, id);
            if (chapterViewPager == null) {
                break missingId;
            }

            id = R.id.coins_prompt;
            AppCompatTextView coinsPrompt = ViewBindings.findChildViewById(rootView, id);
            if (coinsPrompt == null) {
                break missingId;
            }

            id = R.id.coins_view;
            FloatCoinView coinsView = ViewBindings.findChildViewById(rootView, id);
            if (coinsView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Local names follow the resource IDs here; the constructor stores this one in the
            // loadErrorContainer field.
            id = R.id.fl_load_error_container;
            FrameLayout flLoadErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (flLoadErrorContainer == null) {
                break missingId;
            }

            id = R.id.footer_bg_v;
            LinearLayout footerBgV = ViewBindings.findChildViewById(rootView, id);
            if (footerBgV == null) {
                break missingId;
            }

            id = R.id.header_bg;
            ImageView headerBg = ViewBindings.findChildViewById(rootView, id);
            if (headerBg == null) {
                break missingId;
            }

            id = R.id.ignore_ad_widget_bg;
            View ignoreAdWidgetBg = ViewBindings.findChildViewById(rootView, id);
            if (ignoreAdWidgetBg == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.image_sign;
            ImageView imageSign = ViewBindings.findChildViewById(rootView, id);
            if (imageSign == null) {
                break missingId;
            }

            id = R.id.iv_ignore_ad_close;
            ImageView ivIgnoreAdClose = ViewBindings.findChildViewById(rootView, id);
            if (ivIgnoreAdClose == null) {
                break missingId;
            }

            id = R.id.iv_load_error_back;
            ImageView ivLoadErrorBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadErrorBack == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.mark_tab;
            AppCompatTextView markTab = ViewBindings.findChildViewById(rootView, id);
            if (markTab == null) {
                break missingId;
            }

            id = R.id.read_container;
            FrameLayout readContainer = ViewBindings.findChildViewById(rootView, id);
            if (readContainer == null) {
                break missingId;
            }

            // This cast is not guarded by the missing-ID checks. A root of another type throws
            // ClassCastException, but only after the preceding lookups succeed, so an earlier
            // missing view is reported first.
            ContainerView containerView = (ContainerView) rootView;

            id = R.id.read_guide;
            GuideView readGuide = ViewBindings.findChildViewById(rootView, id);
            if (readGuide == null) {
                break missingId;
            }

            id = R.id.read_menu;
            ReadMenu readMenu = ViewBindings.findChildViewById(rootView, id);
            if (readMenu == null) {
                break missingId;
            }

            id = R.id.read_view;
            PageView readView = ViewBindings.findChildViewById(rootView, id);
            if (readView == null) {
                break missingId;
            }

            id = R.id.sign_cover;
            ShapeView signCover = ViewBindings.findChildViewById(rootView, id);
            if (signCover == null) {
                break missingId;
            }

            id = R.id.spll_sign_container;
            FrameLayout spllSignContainer = ViewBindings.findChildViewById(rootView, id);
            if (spllSignContainer == null) {
                break missingId;
            }

            id = R.id.tail_bg;
            ImageView tailBg = ViewBindings.findChildViewById(rootView, id);
            if (tailBg == null) {
                break missingId;
            }

            id = R.id.tips_layout;
            ConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.tv_ignore_ad_widget_content;
            AppCompatTextView tvIgnoreAdWidgetContent = ViewBindings.findChildViewById(rootView, id);
            if (tvIgnoreAdWidgetContent == null) {
                break missingId;
            }

            id = R.id.tv_ignore_ad_widget_title;
            AppCompatTextView tvIgnoreAdWidgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIgnoreAdWidgetTitle == null) {
                break missingId;
            }

            id = R.id.tv_load_error;
            AppCompatTextView tvLoadError = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadError == null) {
                break missingId;
            }

            id = R.id.tv_menu_icon;
            AppCompatTextView tvMenuIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuIcon == null) {
                break missingId;
            }

            id = R.id.view_auto_page;
            AutoPageView viewAutoPage = ViewBindings.findChildViewById(rootView, id);
            if (viewAutoPage == null) {
                break missingId;
            }

            id = R.id.view_banner;
            FrameLayout viewBanner = ViewBindings.findChildViewById(rootView, id);
            if (viewBanner == null) {
                break missingId;
            }

            id = R.id.view_chapter_holder;
            View viewChapterHolder = ViewBindings.findChildViewById(rootView, id);
            if (viewChapterHolder == null) {
                break missingId;
            }

            id = R.id.view_read_copy_select;
            ReadCopySelectView viewReadCopySelect = ViewBindings.findChildViewById(rootView, id);
            if (viewReadCopySelect == null) {
                break missingId;
            }

            // Argument order must mirror the constructor. For example, ivIgnoreAdClose and
            // ivLoadErrorBack are both ImageView, so swapping them would still compile. The first
            // argument and containerView are the same root object.
            return new ActivityReadBinding((ContainerView) rootView, adContainer, adFloatCoinView,
                    addedMarkImage, bookCover, bookDetail, catalogLayout, catalogRoot,
                    chapterEndRecommend, chapterPaying, chapterTab, chapterViewPager, coinsPrompt,
                    coinsView, contentLayout, flLoadErrorContainer, footerBgV, headerBg,
                    ignoreAdWidgetBg, imageBack, imageSign, ivIgnoreAdClose, ivLoadErrorBack,
                    llMenu, loadingImg, markTab, readContainer, containerView, readGuide, readMenu,
                    readView, signCover, spllSignContainer, tailBg, tipsLayout,
                    tvIgnoreAdWidgetContent, tvIgnoreAdWidgetTitle, tvLoadError, tvMenuIcon,
                    viewAutoPage, viewBanner, viewChapterHolder, viewReadCopySelect);
        }
        // Reached only through a break, so id is the first ID in lookup order that was missing.
        // For example, if book_detail is absent, id equals R.id.book_detail and the four lookups
        // before it succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the missing ID, which ends in id/ followed
        // by the ID's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
