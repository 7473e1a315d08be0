/*
 * Binds a layout with a RelativeLayout root and one ListView found under id lv_chapter_list,
 * exposed as lvChapterList. inflate builds the views and bind resolves the list. bind throws with
 * the id's resource name when the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class SpeechChapterListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null, because bind throws rather than constructing the binding without it.
   */
  @NonNull
  public final ListView lvChapterList;

  private SpeechChapterListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvChapterList) {
    this.rootView = rootView;
    this.lvChapterList = lvChapterList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method can return the RelativeLayout itself. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.speech_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechChapterListBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the missing view.
    int id;
    missingId: {
      id = R.id.lv_chapter_list;
      ListView lvChapterList = ViewBindings.findChildViewById(rootView, id);
      if (lvChapterList == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new SpeechChapterListBinding((RelativeLayout) rootView, lvChapterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
