/*
 * Binds the treasure_box layout, exposing its ConstraintLayout root and four children: two
 * ImageViews and two AppCompatTextViews. The inflate overloads inflate the layout detached, attach
 * it to parent only when asked, and pass the root to bind. bind looks up the four ids in order and
 * only then calls the private constructor. A missing id ends in a NullPointerException carrying
 * the full resource name, so no instance ever has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TreasureBoxBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivBigBox;

	@NonNull
	public final ImageView ivClose;

	@NonNull
	public final AppCompatTextView tvButton;

	@NonNull
	public final AppCompatTextView tvDesc;

	private TreasureBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBigBox,
			@NonNull ImageView ivClose, @NonNull AppCompatTextView tvButton,
			@NonNull AppCompatTextView tvDesc) {
		this.rootView = rootView;
		this.ivBigBox = ivBigBox;
		this.ivClose = ivClose;
		this.tvButton = tvButton;
		this.tvDesc = tvDesc;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false keeps the returned view the layout root. parent then
		// gets it through addView, which needs parent to be non-null.
		View root = inflater.inflate(R.layout.treasure_box, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TreasureBoxBinding bind(@NonNull View rootView) {
		// id holds the view currently looked up, so a missing one can be reported.
		int id;
		// The ids are checked in the order iv_big_box, iv_close, tv_button, tv_desc, and the first
		// miss ends the search. Example: if iv_close and tv_desc are both absent, the message
		// names only iv_close.
		missingId: {
			id = R.id.iv_big_box;
			ImageView ivBigBox = ViewBindings.findChildViewById(rootView, id);
			if (ivBigBox == null) {
				break missingId;
			}

			id = R.id.iv_close;
			ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
			if (ivClose == null) {
				break missingId;
			}

			id = R.id.tv_button;
			AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
			if (tvButton == null) {
				break missingId;
			}

			id = R.id.tv_desc;
			AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
			if (tvDesc == null) {
				break missingId;
			}

			// The cast requires the layout root to be a ConstraintLayout, otherwise it throws
			// ClassCastException after every child was found.
			return new TreasureBoxBinding((ConstraintLayout) rootView, ivBigBox, ivClose, tvButton,
					tvDesc);
		}
		// getResourceName yields the package:id/entry form, so a missing tv_desc gives a message
		// ending in ":id/tv_desc".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
