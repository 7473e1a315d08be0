/*
 * Wraps the module_view_holder_clear_search_history layout, whose root is the only view exposed.
 * inflate builds the tree, and bind just checks and casts the root before the constructor stores
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ModuleViewHolderClearSearchHistoryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final YYRelativeLayout rootView;

  private ModuleViewHolderClearSearchHistoryBinding(@NonNull YYRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public YYRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewHolderClearSearchHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewHolderClearSearchHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_view_holder_clear_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewHolderClearSearchHistoryBinding bind(@NonNull View rootView) {
    // If a caller ignores the annotation, this check throws a NullPointerException whose message
    // is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than YYRelativeLayout or a subclass throws ClassCastException
    // here.
    return new ModuleViewHolderClearSearchHistoryBinding((YYRelativeLayout) rootView);
  }
}
