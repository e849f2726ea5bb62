/*
 * Drives the search screen opened from the home page's search row. openSearch captures the intent
 * the row fires and builds SearchActivity from it, since Robolectric only records started
 * activities. search() types a keyword and presses the search icon, titles() reads the results
 * list, and openAll() adds the search-all tab. The tests cover hot words and categories, the saved
 * history, related words while typing, blank keywords and search-all.
 */
package com.bravitor.shoppingguide;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bravitor.shoppingguide.adapter.GoodsListAdapter;
import com.bravitor.shoppingguide.ui.activity.IndexActivity;
import com.bravitor.shoppingguide.ui.activity.SearchActivity;
import com.dataoke.shoppingguide.app15298.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    /** Opens the search screen as the home page's search row does. */
    private SearchActivity openSearch() {
        IndexActivity index = startIndex(new Intent());
        index.findViewById(R.id.linear_title_search_rec).performClick();
        // The search screen is built from this same intent, so any extras the row puts on it reach
        // the screen.
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** The titles of the goods found. */
    private static List<String> titles(SearchActivity search) {
        GoodsListAdapter adapter = (GoodsListAdapter) ((RecyclerView) search.findViewById(R.id.recycler_search_result)).getAdapter();
        List<String> titles = new ArrayList<>();
        // Before any search the result list may have no adapter; then the titles are empty.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    private static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.edt_search_keyword)).setText(keyword);
        search.findViewById(R.id.linear_right_icon_search).performClick();
    }

    /** The search all page's view; it is added when its tab is first clicked. */
    private static View openAll(SearchActivity search) {
        search.findViewById(R.id.tv_tab_search_all).performClick();
        // The tab's fragment is added through a transaction; idling the looper runs it, so the
        // view exists.
        shadowOf(Looper.getMainLooper()).idle();
        return search.getSupportFragmentManager().findFragmentByTag("page1").getView();
    }

    @Test
    public void searchShowsHotWordsAndCategoriesAndATagListsTheMatchingGoods() {
        SearchActivity search = openSearch();
        TagFlowLayout hot = search.findViewById(R.id.flowlayout_search_hot);
        TagFlowLayout category = search.findViewById(R.id.flowlayout_search_category);
        waitFor(() -> hot.getChildCount() > 0 && category.getChildCount() > 0);
        assertEquals(asList("羽绒服", "卫衣", "耳机", "坚果"), texts(hot));
        assertEquals(asList("女装", "美食", "数码", "居家"), texts(category));
        assertEquals(View.GONE, search.findViewById(R.id.linear_history_list).getVisibility());

        // Hot word 1 searches for itself: one match appears, the result list shows, and the word
        // becomes the only history entry.
        hot.getChildAt(1).performClick();
        waitFor(() -> !titles(search).isEmpty());
        assertEquals(asList("纯棉宽松卫衣"), titles(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.recycler_search_result).getVisibility());
        assertEquals(asList("卫衣"), texts(search.findViewById(R.id.flowlayout_search_history)));

        // A category tag lists the goods of that category.
        category.getChildAt(1).performClick();
        // The second category tag replaces the results with that category's three goods.
        waitFor(() -> titles(search).size() == 3);
        assertEquals(asList("坚果礼盒1kg", "手工牛轧糖", "挂耳咖啡30包"), titles(search));
    }

    @Test
    public void aKeywordEntersTheHistoryOnceAndFirstAndClearEmptiesIt() {
        SearchActivity search = openSearch();
        search(search, "卫衣");
        // Surrounding spaces are trimmed, so the history entry is the bare word.
        search(search, " 耳机 ");
        TagFlowLayout history = search.findViewById(R.id.flowlayout_search_history);
        // Clicking an entry already in the history searches it again without adding a duplicate or
        // changing the order.
        history.getChildAt(1).performClick();
        assertEquals(asList("卫衣", "耳机"), texts(history));

        // The history is kept on the device: a new search screen shows it.
        search = openSearch();
        history = search.findViewById(R.id.flowlayout_search_history);
        assertEquals(asList("卫衣", "耳机"), texts(history));
        // Clearing hides the history block, empties the tags and also clears the stored list, as a
        // third search screen shows.
        search.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.linear_history_list).getVisibility());
        assertEquals(0, history.getChildCount());
        assertEquals(0, ((TagFlowLayout) openSearch().findViewById(R.id.flowlayout_search_history)).getChildCount());
    }

    @Test
    public void typingListsTheRelatedWordsAndOneOfThemSearches() {
        SearchActivity search = openSearch();
        View related = search.findViewById(R.id.layout_search_word_relative);
        ListView words = search.findViewById(R.id.list_relative_search_word);
        ((EditText) search.findViewById(R.id.edt_search_keyword)).setText("耳机");
        // The related-words panel opens as soon as the text changes, before the words themselves
        // arrive.
        assertEquals(View.VISIBLE, related.getVisibility());
        waitFor(() -> words.getAdapter() != null);
        assertEquals(asList("耳机", "蓝牙耳机"), asList(words.getAdapter().getItem(0), words.getAdapter().getItem(1)));
        assertEquals(2, words.getAdapter().getCount());

        // Picking word 1 closes the panel and searches that word.
        words.performItemClick(null, 1, 1);
        assertEquals(View.GONE, related.getVisibility());
        waitFor(() -> !titles(search).isEmpty());
        assertEquals(asList("蓝牙耳机"), titles(search));
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        SearchActivity search = openSearch();
        // A keyword of spaces alone neither enters the history nor searches, from either search
        // row.
        search(search, "  ");
        assertEquals(View.GONE, search.findViewById(R.id.linear_history_list).getVisibility());
        openAll(search).findViewById(R.id.linear_right_icon_search_all).performClick();
        // waitFor serves as a timed idle here: the condition turns true after 500 ms, giving any
        // stray answer time to land before the test checks that no results were shown.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, search.findViewById(R.id.recycler_search_result).getVisibility());
    }

    @Test
    public void searchAllListsTheMatchingGoods() {
        SearchActivity search = openSearch();
        View all = openAll(search);
        ((EditText) all.findViewById(R.id.edt_search_keyword)).setText("坚果");
        // The search-all page has its own keyword field and button, but its results land in the
        // activity's shared result list.
        all.findViewById(R.id.linear_right_icon_search_all).performClick();
        waitFor(() -> !titles(search).isEmpty());
        assertEquals(asList("坚果礼盒1kg"), titles(search));
    }
}
