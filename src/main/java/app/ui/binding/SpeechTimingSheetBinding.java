/*
 * Binds the bottom-sheet layout fragment_bottom_sheet_speech_timing. inflate builds the view and
 * passes it to bind, which resolves four required children under a ConstraintLayout root: a
 * FrameLayout, a plain View, a RecyclerView and a title text view. The binding is constructed only
 * when all four exist. Otherwise bind throws NullPointerException naming the first missing id in
 * lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

/** View binding wrapper for fragment_bottom_sheet_speech_timing layout. */
public final class SpeechTimingSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout speechTimingLine;

    /**
     * Declared as plain View, so a view of any class that carries this id satisfies the lookup.
     */
    @NonNull
    public final View speechTimingMask;

    @NonNull
    public final RecyclerView speechTimingRecycler;

    @NonNull
    public final AppCompatTextView speechTimingTitle;

    private SpeechTimingSheetBinding(@NonNull ConstraintLayout root,
                                     @NonNull FrameLayout speechTimingLine,
                                     @NonNull View speechTimingMask,
                                     @NonNull RecyclerView speechTimingRecycler,
                                     @NonNull AppCompatTextView speechTimingTitle) {
        this.root = root;
        this.speechTimingLine = speechTimingLine;
        this.speechTimingMask = speechTimingMask;
        this.speechTimingRecycler = speechTimingRecycler;
        this.speechTimingTitle = speechTimingTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SpeechTimingSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeechTimingSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // parent provides layout params without attaching. A true attachToParent with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_timing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeechTimingSheetBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so that after a break out of the labelled block the
        // throw can report which view was absent.
        int id;
        missingId:
        {
            id = R.id.speech_timing_line;
            FrameLayout speechTimingLine = ViewBindings.findChildViewById(rootView, id);
            if (speechTimingLine == null) {
                break missingId;
            }

            // Example: if speech_timing_line is found but speech_timing_mask is missing, the break
            // happens here with id = R.id.speech_timing_mask, and the recycler and title lookups
            // never run.
            id = R.id.speech_timing_mask;
            View speechTimingMask = ViewBindings.findChildViewById(rootView, id);
            if (speechTimingMask == null) {
                break missingId;
            }

            id = R.id.speech_timing_recyc;
            RecyclerView speechTimingRecycler = ViewBindings.findChildViewById(rootView, id);
            if (speechTimingRecycler == null) {
                break missingId;
            }

            id = R.id.speech_timing_title;
            AppCompatTextView speechTimingTitle = ViewBindings.findChildViewById(rootView, id);
            if (speechTimingTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new SpeechTimingSheetBinding((ConstraintLayout) rootView, speechTimingLine,
                    speechTimingMask, speechTimingRecycler, speechTimingTitle);
        }
        // getResourceName turns the integer id left by the failed step into a readable name for
        // the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
