/*
 * Binds the special_literal_viewholder_text layout, whose root is itself an AppCompatTextView, so
 * the text field and getRoot() refer to the same view. inflate creates the view and bind only
 * casts it; there are no child lookups and no missing-view error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;

public final class SpecialLiteralTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  private SpecialLiteralTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialLiteralTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the text view without a parent, so it has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialLiteralTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.special_literal_viewholder_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialLiteralTextBinding bind(@NonNull View rootView) {
    // With no ids to look up, this check is the only failure path besides the cast. A null root
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of any type other than AppCompatTextView throws ClassCastException here.
    AppCompatTextView text = (AppCompatTextView) rootView;
    return new SpecialLiteralTextBinding((AppCompatTextView) rootView, text);
  }
}
