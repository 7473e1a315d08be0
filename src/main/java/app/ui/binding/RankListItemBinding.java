/*
 * Binds one row of the rank list layout: a ConstraintLayout root holding cover images and their
 * background, position image and text, book name, classify, state, sentiment and recommendation
 * texts, plus a ConstraintLayout Group. inflate builds the row from its layout and passes the root
 * to bind. bind resolves sixteen children in alphabetical order of resource names and builds an
 * immutable holder from them. The first missing child ends bind with a NullPointerException
 * carrying its resource name. No view is returned half-bound, so every public field of a
 * constructed binding refers to a found view.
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
import androidx.constraintlayout.widget.Group;

import com.hkyoyo.novel.R;

public final class RankListItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout posContainer;

  @NonNull
  public final AppCompatTextView bottomRecommendText;

  @NonNull
  public final AppCompatTextView classifyText;

  @NonNull
  public final AppCompatTextView bookNameText;

  @NonNull
  public final ImageView rightRecommendBg;

  @NonNull
  public final AppCompatTextView rightRecommendNumberText;

  @NonNull
  public final AppCompatTextView rightRecommendText;

  @NonNull
  public final AppCompatTextView sentimentText;

  @NonNull
  public final AppCompatTextView stateText;

  @NonNull
  public final FrameLayout coverBg;

  @NonNull
  public final ImageView coverBottomImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView positionImage;

  @NonNull
  public final AppCompatTextView positionText;

  /**
   * A Group is a View subclass, so it is found by id like any other child and cast here. Through
   * ConstraintLayout, it controls the visibility of the views it references, so one call on it
   * affects several views at once.
   */
  @NonNull
  public final Group rightRecommendGroup;

  @NonNull
  public final ImageView recommendImage;

  private RankListItemBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout posContainer,
      @NonNull AppCompatTextView bottomRecommendText, @NonNull AppCompatTextView classifyText,
      @NonNull AppCompatTextView bookNameText, @NonNull ImageView rightRecommendBg,
      @NonNull AppCompatTextView rightRecommendNumberText,
      @NonNull AppCompatTextView rightRecommendText, @NonNull AppCompatTextView sentimentText,
      @NonNull AppCompatTextView stateText, @NonNull FrameLayout coverBg,
      @NonNull ImageView coverBottomImage, @NonNull ImageView coverImage,
      @NonNull ImageView positionImage, @NonNull AppCompatTextView positionText,
      @NonNull Group rightRecommendGroup, @NonNull ImageView recommendImage) {
    this.root = root;
    this.posContainer = posContainer;
    this.bottomRecommendText = bottomRecommendText;
    this.classifyText = classifyText;
    this.bookNameText = bookNameText;
    this.rightRecommendBg = rightRecommendBg;
    this.rightRecommendNumberText = rightRecommendNumberText;
    this.rightRecommendText = rightRecommendText;
    this.sentimentText = sentimentText;
    this.stateText = stateText;
    this.coverBg = coverBg;
    this.coverBottomImage = coverBottomImage;
    this.coverImage = coverImage;
    this.positionImage = positionImage;
    this.positionText = positionText;
    this.rightRecommendGroup = rightRecommendGroup;
    this.recommendImage = recommendImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the row gets no parent-specific layout params from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while not attaching gives the row layout params of the parent's
    // type. Attachment is handled explicitly afterwards, so bind always sees the row root.
    View root = inflater.inflate(R.layout.item_rank_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, so attaching requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each id is set before its search, so a break carries the matching id out of the block.
    // Worked case: if item_cover_bg and item_recommend_img are both missing, the tenth lookup
    // breaks before the sixteenth, and only item_cover_bg is named in the message.
    missingId: {
      id = R.id.fl_pos_container;
      FrameLayout posContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (posContainer == null) {
        break missingId;
      }

      id = R.id.item_book_bottom_recommend_tv;
      AppCompatTextView bottomRecommendText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomRecommendText == null) {
        break missingId;
      }

      id = R.id.item_book_classify_tv;
      AppCompatTextView classifyText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (classifyText == null) {
        break missingId;
      }

      id = R.id.item_book_name_tv;
      AppCompatTextView bookNameText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookNameText == null) {
        break missingId;
      }

      id = R.id.item_book_right_recommend_bg;
      ImageView rightRecommendBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightRecommendBg == null) {
        break missingId;
      }

      id = R.id.item_book_right_recommend_number_tv;
      AppCompatTextView rightRecommendNumberText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightRecommendNumberText == null) {
        break missingId;
      }

      id = R.id.item_book_right_recommend_tv;
      AppCompatTextView rightRecommendText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightRecommendText == null) {
        break missingId;
      }

      id = R.id.item_book_sentiment_tv;
      AppCompatTextView sentimentText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sentimentText == null) {
        break missingId;
      }

      id = R.id.item_book_state_tv;
      AppCompatTextView stateText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.item_cover_bg;
      FrameLayout coverBg = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.item_cover_bottom_img;
      ImageView coverBottomImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coverBottomImage == null) {
        break missingId;
      }

      id = R.id.item_cover_img;
      ImageView coverImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.item_position_img;
      ImageView positionImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positionImage == null) {
        break missingId;
      }

      id = R.id.item_position_tv;
      AppCompatTextView positionText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      // If the view with this id exists but is not a Group, the cast throws ClassCastException
      // rather than breaking to the NullPointerException.
      id = R.id.item_rank_right_recommend_group;
      Group rightRecommendGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightRecommendGroup == null) {
        break missingId;
      }

      id = R.id.item_recommend_img;
      ImageView recommendImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendImage == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. rootView must be a ConstraintLayout or
      // this cast throws.
      return new RankListItemBinding((ConstraintLayout) rootView, posContainer,
          bottomRecommendText, classifyText, bookNameText, rightRecommendBg,
          rightRecommendNumberText, rightRecommendText, sentimentText, stateText, coverBg,
          coverBottomImage, coverImage, positionImage, positionText, rightRecommendGroup,
          recommendImage);
    }
    // getResourceName turns the integer id left by the failed step into its package:type/name
    // form, which makes the message readable.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
