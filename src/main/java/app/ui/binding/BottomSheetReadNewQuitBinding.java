/*
 * Gives typed, non-null references to the views of the fragment_bottom_sheet_read_new_quit layout,
 * whose root is a ConstraintLayout. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind, and both paths end in bind. bind
 * looks up every required child by resource id in a fixed order and builds the object only once
 * all of them are found. Every field is final and set once by the private constructor, so a
 * binding always refers to the one view tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetReadNewQuitBinding implements ViewBinding {
    /**
     * Root passed to bind and returned by getRoot; it is the same instance as the public root
     * field.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView cancelTv;
    @NonNull
    public final AppCompatTextView quitTv;
    @NonNull
    public final AppCompatTextView addBookTv;
    @NonNull
    public final AppCompatTextView bookNameTv;
    @NonNull
    public final ImageView closeImg;
    @NonNull
    public final ImageView lineBotImg;
    @NonNull
    public final FrameLayout lineLeft;
    @NonNull
    public final FrameLayout lineRight;
    /**
     * Plain View found under frag_new_quit_mask; bind checks only that it exists, not its class.
     */
    @NonNull
    public final View mask;
    @NonNull
    public final FrameLayout quitRoot;
    /**
     * Holds the view with id frag_new_quit_quit_tv, which is a different view from quitTv, bound
     * to frag_main_quit_quit_tv.
     */
    @NonNull
    public final AppCompatTextView quitNameTv;
    @NonNull
    public final RecyclerView recycler;
    /**
     * Same instance as rootView, because bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView titleImgLeft;
    @NonNull
    public final ImageView titleImgRight;
    @NonNull
    public final AppCompatTextView titleTv;
    /**
     * Holds the view with id R.id.line; the field name and the id differ, so trace it in the
     * layout by the id.
     */
    @NonNull
    public final View view;

    /**
     * Only bind calls this private constructor, passing arguments in the order of the fields, so
     * any change to the parameter list must be matched at that single call.
     */
    private BottomSheetReadNewQuitBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull View view, @NonNull FrameLayout frameLayout3, @NonNull AppCompatTextView appCompatTextView5, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull AppCompatTextView appCompatTextView6, @NonNull View view2) {
        this.rootView = rootView;
        this.cancelTv = appCompatTextView;
        this.quitTv = appCompatTextView2;
        this.addBookTv = appCompatTextView3;
        this.bookNameTv = appCompatTextView4;
        this.closeImg = imageView;
        this.lineBotImg = imageView2;
        this.lineLeft = frameLayout;
        this.lineRight = frameLayout2;
        this.mask = view;
        this.quitRoot = frameLayout3;
        this.quitNameTv = appCompatTextView5;
        this.recycler = recyclerView;
        this.root = constraintLayout;
        this.titleImgLeft = imageView3;
        this.titleImgRight = imageView4;
        this.titleTv = appCompatTextView6;
        this.view = view2;
    }

    /**
     * Satisfies ViewBinding, so code that only knows the interface can still reach the inflated
     * tree.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static BottomSheetReadNewQuitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return BottomSheetReadNewQuitBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is always given false so that it returns the new root rather than the parent,
     * which is what bind needs; attaching is then done by hand with addView. With attachToParent
     * true, viewGroup must be non-null, or addView throws.
     */
    @NonNull
    public static BottomSheetReadNewQuitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_bottom_sheet_read_new_quit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return BottomSheetReadNewQuitBinding.bind(view);
    }

    /**
     * Before each search the id goes into id, so when a lookup returns null the nested ifs fall
     * through with id still naming the view that was missing. Lookups stop at the first missing
     * view, and the views after it are never searched.
     */
    @NonNull
    public static BottomSheetReadNewQuitBinding bind(@NonNull View rootView) {
        int id = R.id.frag_main_quit_cancel_tv;
        AppCompatTextView cancelTv = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
        if (cancelTv != null) {
            id = R.id.frag_main_quit_quit_tv;
            AppCompatTextView quitTv = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (quitTv != null) {
                id = R.id.frag_new_quit_add_book_tv;
                AppCompatTextView addBookTv = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                if (addBookTv != null) {
                    id = R.id.frag_new_quit_book_name;
                    AppCompatTextView bookNameTv = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                    if (bookNameTv != null) {
                        id = R.id.frag_new_quit_close_img;
                        ImageView closeImg = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (closeImg != null) {
                            id = R.id.frag_new_quit_line_bot_img;
                            ImageView lineBotImg = (ImageView)ViewBindings.findChildViewById(rootView, id);
                            if (lineBotImg != null) {
                                id = R.id.frag_new_quit_line_left;
                                FrameLayout lineLeft = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                if (lineLeft != null) {
                                    id = R.id.frag_new_quit_line_right;
                                    FrameLayout lineRight = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (lineRight != null) {
                                        id = R.id.frag_new_quit_mask;
                                        View mask = ViewBindings.findChildViewById(rootView, id);
                                        if (mask != null) {
                                            id = R.id.frag_new_quit_quit_root;
                                            FrameLayout quitRoot = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (quitRoot != null) {
                                                id = R.id.frag_new_quit_quit_tv;
                                                AppCompatTextView quitNameTv = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                if (quitNameTv != null) {
                                                    id = R.id.frag_new_quit_recyc;
                                                    RecyclerView recycler = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                                    if (recycler != null) {
                                                        // The root is cast, not looked up; a root that is
                                                        // not a ConstraintLayout throws ClassCastException
                                                        // here, after the first twelve lookups have already
                                                        // succeeded.
                                                        ConstraintLayout root = (ConstraintLayout)rootView;
                                                        id = R.id.frag_new_quit_title_img_left;
                                                        ImageView titleImgLeft = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                        if (titleImgLeft != null) {
                                                            id = R.id.frag_new_quit_title_img_right;
                                                            ImageView titleImgRight = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                            if (titleImgRight != null) {
                                                                id = R.id.frag_new_quit_title_tv;
                                                                AppCompatTextView titleTv = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                if (titleTv != null) {
                                                                    id = R.id.line;
                                                                    View line = ViewBindings.findChildViewById(rootView, id);
                                                                    if (line != null) {
                                                                        // root appears twice because it fills both the
                                                                        // private rootView and the public root field.
                                                                        return new BottomSheetReadNewQuitBinding(root, cancelTv, quitTv, addBookTv, bookNameTv, closeImg, lineBotImg, lineLeft, lineRight, mask, quitRoot, quitNameTv, recycler, root, titleImgLeft, titleImgRight, titleTv, line);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks frag_new_quit_mask, the first eight lookups succeed, id
        // still holds R.id.frag_new_quit_mask, and the message ends with that id's full resource
        // name. A view that is found but has the wrong class fails earlier, with
        // ClassCastException at its cast.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
