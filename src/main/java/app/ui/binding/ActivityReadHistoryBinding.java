/*
 * Gives typed references to the three views of the activity_read_history_avtivity layout. The
 * inflate methods build that layout and pass it to bind. bind finds each child by ID in a fixed
 * order and casts the root to ConstraintLayout. A missing child ends binding with a
 * NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.AutoViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityReadHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.mc_top.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Bound from R.id.v_tab_line and typed as plain View.
     */
    @NonNull
    public final View tabLine;

    /**
     * Bound from R.id.vp_page.
     */
    @NonNull
    public final AutoViewPager viewPager;

    private ActivityReadHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull MagicIndicator magicIndicator, @NonNull View tabLine,
            @NonNull AutoViewPager viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.tabLine = tabLine;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so bind always gets the new root. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_read_history_avtivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, or the final cast throws ClassCastException. The
     * casting happens only after all three lookups succeed.
     */
    @NonNull
    public static ActivityReadHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mc_top;
            MagicIndicator mcTop = ViewBindings.findChildViewById(rootView, id);
            if (mcTop == null) {
                break missingId;
            }

            id = R.id.v_tab_line;
            View vTabLine = ViewBindings.findChildViewById(rootView, id);
            if (vTabLine == null) {
                break missingId;
            }

            id = R.id.vp_page;
            AutoViewPager vpPage = ViewBindings.findChildViewById(rootView, id);
            if (vpPage == null) {
                break missingId;
            }

            return new ActivityReadHistoryBinding((ConstraintLayout) rootView, mcTop, vTabLine,
                    vpPage);
        }
        // Reached only on a break; id holds the first of mc_top, v_tab_line and vp_page that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
