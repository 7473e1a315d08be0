/*
 * Gives typed access to the activity_book_vault layout, whose RelativeLayout root holds a
 * RelativeLayout group and a plain View mask. Inflating leads into bind, which finds both children
 * by ID. bind returns a binding only if both exist, and otherwise throws naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ActivityBookVaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout vaultActGroup;

  @NonNull
  public final View vaultActListMask;

  private ActivityBookVaultBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout vaultActGroup, @NonNull View vaultActListMask) {
    this.root = root;
    this.vaultActGroup = vaultActGroup;
    this.vaultActListMask = vaultActListMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBookVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build suitable layout params. Attaching is left to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_book_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookVaultBinding bind(@NonNull View rootView) {
    int id;
    // vault_act_group is looked up first. If both children are missing, the error names that ID,
    // and the mask is never searched.
    missingId: {
      id = R.id.vault_act_group;
      RelativeLayout vaultActGroup = ViewBindings.findChildViewById(rootView, id);
      if (vaultActGroup == null) {
        break missingId;
      }

      id = R.id.vault_act_list_mask;
      View vaultActListMask = ViewBindings.findChildViewById(rootView, id);
      if (vaultActListMask == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is handed a view that is not a
      // RelativeLayout, even if both children were found.
      return new ActivityBookVaultBinding((RelativeLayout) rootView, vaultActGroup,
          vaultActListMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
