/*
 * Wraps the search result item layout, rooted at a YYRelativeLayout, and resolves twelve child
 * views: nine AppCompatTextViews, two LinearLayout containers and one ImageView. inflate always
 * inflates detached and then optionally calls addView, and both overloads end in bind. bind walks
 * the ids in a fixed order and breaks out of a labeled block at the first absent view, so the
 * throw can name it. Only a complete pass constructs the binding, so every field of a returned
 * instance refers to a view that was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultBinding implements ViewBinding {
    /**
     * Typed as YYRelativeLayout because bind casts the root to that class; getRoot returns it with
     * the same type.
     */
    @NonNull
    private final YYRelativeLayout rootView;

    @NonNull
    public final AppCompatTextView authorName;

    @NonNull
    public final AppCompatTextView originalName;

    @NonNull
    public final AppCompatTextView addBookShelfButton;

    @NonNull
    public final AppCompatTextView gotoReadButton;

    @NonNull
    public final LinearLayout bottomButtonRoot;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final AppCompatTextView resultAuthName;

    @NonNull
    public final ImageView resultCover;

    @NonNull
    public final AppCompatTextView resultDescription;

    @NonNull
    public final AppCompatTextView resultCount;

    @NonNull
    public final AppCompatTextView resultTag;

    @NonNull
    public final AppCompatTextView resultTitle;

    /**
     * Private so that bind, after all twelve lookups succeed, is the only caller.
     */
    private SearchResultBinding(@NonNull YYRelativeLayout rootView,
            @NonNull AppCompatTextView authorName, @NonNull AppCompatTextView originalName,
            @NonNull AppCompatTextView addBookShelfButton,
            @NonNull AppCompatTextView gotoReadButton, @NonNull LinearLayout bottomButtonRoot,
            @NonNull LinearLayout bottomContainer, @NonNull AppCompatTextView resultAuthName,
            @NonNull ImageView resultCover, @NonNull AppCompatTextView resultDescription,
            @NonNull AppCompatTextView resultCount, @NonNull AppCompatTextView resultTag,
            @NonNull AppCompatTextView resultTitle) {
        this.rootView = rootView;
        this.authorName = authorName;
        this.originalName = originalName;
        this.addBookShelfButton = addBookShelfButton;
        this.gotoReadButton = gotoReadButton;
        this.bottomButtonRoot = bottomButtonRoot;
        this.bottomContainer = bottomContainer;
        this.resultAuthName = resultAuthName;
        this.resultCover = resultCover;
        this.resultDescription = resultDescription;
        this.resultCount = resultCount;
        this.resultTag = resultTag;
        this.resultTitle = resultTitle;
    }

    /**
     * Returns YYRelativeLayout rather than View, so callers get the root's own class without
     * casting.
     */
    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(R.layout.module_view_holder_search_result, parent, false);
        // A null parent combined with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it names the view that could not
        // be found.
        int id;
        missingId: {
            // authorName and resultAuthName come from two different ids, tv_book_author_name and
            // vh_search_result_auth_name, so the layout must contain both.
            id = R.id.tv_book_author_name;
            // A view under this id with a class other than AppCompatTextView makes the cast throw
            // ClassCastException rather than the missing-view error.
            AppCompatTextView authorName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (authorName == null) {
                break missingId;
            }

            id = R.id.vh_search__book_ori_name;
            AppCompatTextView originalName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (originalName == null) {
                break missingId;
            }

            id = R.id.vh_search_bottom_btn_addBookShelf;
            AppCompatTextView addBookShelfButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (addBookShelfButton == null) {
                break missingId;
            }

            id = R.id.vh_search_bottom_btn_gotoRead;
            AppCompatTextView gotoReadButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (gotoReadButton == null) {
                break missingId;
            }

            id = R.id.vh_search_bottom_btn_root;
            LinearLayout bottomButtonRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonRoot == null) {
                break missingId;
            }

            id = R.id.vh_search_bottom_container;
            LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.vh_search_result_auth_name;
            AppCompatTextView resultAuthName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (resultAuthName == null) {
                break missingId;
            }

            id = R.id.vh_search_result_cover;
            // resultCover is the only ImageView lookup; any other view class under
            // vh_search_result_cover fails the cast.
            ImageView resultCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (resultCover == null) {
                break missingId;
            }

            id = R.id.vh_search_result_des;
            AppCompatTextView resultDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (resultDescription == null) {
                break missingId;
            }

            id = R.id.vh_search_result_num;
            AppCompatTextView resultCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (resultCount == null) {
                break missingId;
            }

            id = R.id.vh_search_result_tag;
            AppCompatTextView resultTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (resultTag == null) {
                break missingId;
            }

            id = R.id.vh_search_result_title;
            AppCompatTextView resultTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (resultTitle == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a YYRelativeLayout; any other class
            // fails here after every child was found.
            return new SearchResultBinding((YYRelativeLayout) rootView, authorName, originalName,
                    addBookShelfButton, gotoReadButton, bottomButtonRoot, bottomContainer,
                    resultAuthName, resultCover, resultDescription, resultCount, resultTag,
                    resultTitle);
        }
        // Example: if vh_search_result_cover is missing, the first seven lookups pass, id still
        // holds the cover id, and the message names it, while the description, count, tag and
        // title are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
