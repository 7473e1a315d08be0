/*
 * Binds a bottom sheet layout with a ConstraintLayout root holding a line frame, a mask view, a
 * RecyclerView and a title text. inflate produces the tree and bind resolves those four children
 * by id. The instance keeps them as final public fields next to the private root returned by
 * getRoot.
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

public final class BottomSheetSpeechToneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout toneLine;

  @NonNull
  public final View toneMask;

  @NonNull
  public final RecyclerView toneRecycler;

  @NonNull
  public final AppCompatTextView toneTitle;

  private BottomSheetSpeechToneBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout toneLine, @NonNull View toneMask, @NonNull RecyclerView toneRecycler,
      @NonNull AppCompatTextView toneTitle) {
    this.root = root;
    this.toneLine = toneLine;
    this.toneMask = toneMask;
    this.toneRecycler = toneRecycler;
    this.toneTitle = toneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetSpeechToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpeechToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the sheet root as the returned view, which bind must cast
    // to ConstraintLayout; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_tone, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same attached result; parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpeechToneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null from any lookup leaves the block with id naming that view, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.speech_tone_line;
      FrameLayout toneLine = ViewBindings.findChildViewById(rootView, id);
      if (toneLine == null) {
        break missingId;
      }

      id = R.id.speech_tone_mask;
      View toneMask = ViewBindings.findChildViewById(rootView, id);
      if (toneMask == null) {
        break missingId;
      }

      id = R.id.speech_tone_recyc;
      RecyclerView toneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toneRecycler == null) {
        break missingId;
      }

      id = R.id.speech_tone_title;
      AppCompatTextView toneTitle = ViewBindings.findChildViewById(rootView, id);
      if (toneTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new BottomSheetSpeechToneBinding((ConstraintLayout) rootView, toneLine, toneMask,
          toneRecycler, toneTitle);
    }
    // The message carries the full package:type/entry name, for example one ending in
    // speech_tone_recyc when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
