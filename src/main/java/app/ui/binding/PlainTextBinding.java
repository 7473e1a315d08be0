/*
 * Binds a layout whose LinearLayout root holds one TextView with id tv_text, exposed as tvText.
 * The inflate overloads inflate the layout detached, optionally add it to parent, then call bind.
 * bind looks up tv_text and throws a NullPointerException naming the id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlainTextBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView tvText;

	private PlainTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
		this.rootView = rootView;
		this.tvText = tvText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PlainTextBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PlainTextBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching separately keeps the returned view the layout root rather than parent. parent
		// must be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_dpvuyl11_activity_atnstb1, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PlainTextBinding bind(@NonNull View rootView) {
		// id holds the view currently looked up, so a missing one can be reported.
		int id;
		missingId: {
			id = R.id.tv_text;
			TextView tvText = ViewBindings.findChildViewById(rootView, id);
			if (tvText == null) {
				break missingId;
			}

			// The root must be a LinearLayout, otherwise this cast throws ClassCastException after
			// tv_text was already found.
			return new PlainTextBinding((LinearLayout) rootView, tvText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
