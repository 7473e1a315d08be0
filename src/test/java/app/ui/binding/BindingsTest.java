/*
 * Inflates five view bindings under Robolectric with the host application and checks that each
 * binding's fields are the very views its layout holds under their ids. assertSame compares
 * identity, so a field pointing at another view with the same id would fail. Views that have no
 * binding field are only checked to exist in the inflated tree.
 */
package app.ui.binding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.evveza.adreader.HostApplication;
import com.evveza.adreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BindingsTest {

    /** The five bindings inflate their layouts; each field is the layout's view under its id. */
    @Test
    public void inflatedBindingsHoldTheLayoutsViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        // For the banner, task and book bindings the layout's root is itself the named field, so
        // getRoot and the field must be one object.
        ReadChapterEndBannerBinding2 banner = ReadChapterEndBannerBinding2.inflate(inflater);
        assertSame(banner.getRoot(), banner.banner);
        assertTrue(banner.banner.findViewById(R.id.read_chapter_end_banner_img) != null);

        ReadChapterEndTimeTaskViewBinding task = ReadChapterEndTimeTaskViewBinding.inflate(inflater);
        assertSame(task.getRoot(), task.readTimeTaskView);
        assertTrue(task.readTimeTaskView.findViewById(R.id.read_time_task_look_recycler) != null);

        RecommendBookViewBinding book = RecommendBookViewBinding.inflate(inflater);
        assertSame(book.getRoot(), book.recommendBookView);
        assertTrue(book.recommendBookView.findViewById(R.id.read_recommend_book_add) != null);

        ReadMenuBinding menu = ReadMenuBinding.inflate(inflater);
        View root = menu.getRoot();
        assertSame(root, menu.root);
        assertSame(root.findViewById(R.id.back), menu.backButton);
        assertSame(root.findViewById(R.id.read_progress), menu.readProgress);
        // Included layouts come back as nested bindings, and each nested binding's root is the
        // view the outer root finds under the include's id.
        assertSame(root.findViewById(R.id.brightness_menu), menu.brightnessMenu.getRoot());
        assertSame(root.findViewById(R.id.option_menu), menu.optionMenu.getRoot());
        // A view inside a nested binding is still reached from the outer root by its id.
        assertSame(root.findViewById(R.id.brightness_progress), menu.optionMenu.brightnessProgress);
        assertSame(root.findViewById(R.id.more_option_menu), menu.moreOptionMenu.getRoot());

        SearchResultFragmentBinding search = SearchResultFragmentBinding.inflate(inflater);
        root = search.getRoot();
        assertSame(root.findViewById(R.id.search_filtrate_0), search.searchFiltrate0);
        assertSame(root.findViewById(R.id.search_recyclerview), search.searchRecyclerView);
        assertSame(root.findViewById(R.id.search_refreshLayout), search.searchRefreshLayout);
        assertSame(root.findViewById(R.id.search_filtrate_group), search.searchFiltrateGroup);
        // The filter group and the order view keep their buttons without binding fields, so only
        // their presence inside them is checked.
        assertTrue(search.searchFiltrateGroup.findViewById(R.id.filtrate_view_group_sure) != null);
        assertTrue(search.searchOrderView.findViewById(R.id.order_view_group_layout) != null);
    }
}
