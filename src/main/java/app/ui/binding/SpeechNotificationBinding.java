/*
 * Binds the notification_speech layout: a LinearLayout root with two TextViews and five
 * ImageViews, each found by id. bind looks them up in the order written and stops at the first
 * absent one, throwing with that id's name. A binding that is built therefore has every field set.
 * Both inflate overloads go through bind, and getRoot returns the LinearLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class SpeechNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView chapterName;

  /**
   * Bound from speech_notification_close_img. The next, play and previous images come from ids
   * with the same speech_notification_ prefix.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView previousImage;

  /**
   * Bound from speech_notification_book_cover. It is the third lookup in bind but the last
   * constructor argument.
   */
  @NonNull
  public final ImageView speechNotificationBookCover;

  private SpeechNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView bookName,
      @NonNull TextView chapterName, @NonNull ImageView closeImage, @NonNull ImageView nextImage,
      @NonNull ImageView playImage, @NonNull ImageView previousImage,
      @NonNull ImageView speechNotificationBookCover) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.chapterName = chapterName;
    this.closeImage = closeImage;
    this.nextImage = nextImage;
    this.playImage = playImage;
    this.previousImage = previousImage;
    this.speechNotificationBookCover = speechNotificationBookCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. Attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If book_name and a later id are both missing, only book_name is reported, because the search
    // stops at the first failure.
    missingId: {
      id = R.id.book_name;
      // The found view is cast to the local's type, so a non-TextView with this id throws
      // ClassCastException instead.
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.chapter_name;
      TextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.speech_notification_book_cover;
      ImageView speechNotificationBookCover = ViewBindings.findChildViewById(rootView, id);
      if (speechNotificationBookCover == null) {
        break missingId;
      }

      id = R.id.speech_notification_close_img;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.speech_notification_next_img;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.speech_notification_play_img;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.speech_notification_previous_img;
      ImageView previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order, which is why the
      // cover is passed last. Because five of the parameters are ImageViews, swapping two of them
      // would still compile but would bind the wrong views.
      return new SpeechNotificationBinding((LinearLayout) rootView, bookName, chapterName,
          closeImage, nextImage, playImage, previousImage, speechNotificationBookCover);
    }
    // id still holds the value assigned just before the failed search, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
