/*
 * Binds the speech speed bottom sheet layout, rooted in a ConstraintLayout, and exposes a
 * FrameLayout, a plain View, a RecyclerView and a text view. The inflate methods produce the root
 * and hand it to bind. bind looks up the four children by id in order and builds the binding only
 * when all of them are present; otherwise it throws, naming the first absent id. This class sets
 * no adapter, listener or text on any of these views.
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

public final class SpeechSpeedSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout speechSpeedLine;

    @NonNull
    public final View speechSpeedMask;

    /**
     * Holds only the reference. Any adapter for this list has to be set by the caller.
     */
    @NonNull
    public final RecyclerView speechSpeedRecyc;

    @NonNull
    public final AppCompatTextView speechSpeedTitle;

    private SpeechSpeedSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout speechSpeedLine, @NonNull View speechSpeedMask,
            @NonNull RecyclerView speechSpeedRecyc, @NonNull AppCompatTextView speechSpeedTitle) {
        this.rootView = rootView;
        this.speechSpeedLine = speechSpeedLine;
        this.speechSpeedMask = speechSpeedMask;
        this.speechSpeedRecyc = speechSpeedRecyc;
        this.speechSpeedTitle = speechSpeedTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpeechSpeedSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the sheet content is returned detached and gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeechSpeedSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params. The addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeechSpeedSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.speech_speed_line;
            FrameLayout speechSpeedLine = ViewBindings.findChildViewById(rootView, id);
            if (speechSpeedLine == null) {
                break missingId;
            }

            id = R.id.speech_speed_mask;
            // Typed as plain View, so this lookup fails only if the id is absent. The other three
            // lookups also fail with ClassCastException on a wrong view class.
            View speechSpeedMask = ViewBindings.findChildViewById(rootView, id);
            if (speechSpeedMask == null) {
                break missingId;
            }

            id = R.id.speech_speed_recyc;
            RecyclerView speechSpeedRecyc = ViewBindings.findChildViewById(rootView, id);
            if (speechSpeedRecyc == null) {
                break missingId;
            }

            id = R.id.speech_speed_title;
            AppCompatTextView speechSpeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (speechSpeedTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, after
            // all four children were already found.
            return new SpeechSpeedSheetBinding((ConstraintLayout) rootView, speechSpeedLine,
                    speechSpeedMask, speechSpeedRecyc, speechSpeedTitle);
        }
        // Example: with speech_speed_line and speech_speed_mask present but speech_speed_recyc
        // absent, id holds R.id.speech_speed_recyc here. The title is never looked up, and the
        // message names the list's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
