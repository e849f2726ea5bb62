/*
 * Runs the search screen. initData fills the hot-word and category tag rows. initEvents wires the
 * search icon, history clearing, related-word list and keyword watcher. search records a keyword
 * and then fetches its goods. Every request goes through params, which builds the query, and
 * through request, which fetches on an IO thread and hands data to the main thread only on status
 * 0. Tag rows share showTags, whose clicks go back to the view's searchKeyword. params and
 * searchGoods are static and are also called from DdqPresenterImpl and AllSearchFragmentPresenter.
 */
package com.bravitor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bravitor.shoppingguide.adapter.GoodsListAdapter;
import com.bravitor.shoppingguide.cache.prefs.SearchHistoryPrefs;
import com.bravitor.shoppingguide.model.GoodsBean;
import com.bravitor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.bravitor.shoppingguide.model.db.Today_Classify;
import com.bravitor.shoppingguide.model.response.ApiResponse;
import com.bravitor.shoppingguide.network.ApiClient;
import com.bravitor.shoppingguide.network.ApiParams;
import com.bravitor.shoppingguide.presenter.fpresenter.ipresenter.IDtkSearchFragmentPresenter;
import com.bravitor.shoppingguide.ui.fragment.iview.IDtkSearchFragment;
import com.dataoke.shoppingguide.app15298.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search: hot words (search/hot) and category names (index/classify) as tags, the search history
 * kept on the device, the related words (search/related) while a keyword is typed; a search goes in
 * the history and lists the goods whose titles hold the keyword.
 */
public class DtkSearchFragmentPresenter implements IDtkSearchFragmentPresenter {

    private final IDtkSearchFragment view;

    public DtkSearchFragmentPresenter(IDtkSearchFragment view) {
        this.view = view;
    }

    /**
     * Puts the route under r, and adds keyword only when it is non-null, so an empty keyword is
     * still sent. Example: route search/related with keyword shoe gives {r=search/related,
     * keyword=shoe}.
     */
    static Map<String, String> params(String route, String keyword, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam(route));
        if (keyword != null) {
            params.put("keyword", ApiParams.toParam(keyword));
        }
        return ApiParams.build(params, activity);
    }

    /**
     * Errors are only printed, and a non-zero status is dropped without notice. The action
     * therefore runs only on success, and it runs on the main thread.
     */
    static <T> void request(Observable<ApiResponse<T>> call, final Action1<T> action) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<T>>() {
                    @Override
                    public void call(ApiResponse<T> response) {
                        if (response.getStatus() == 0) {
                            action.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /** Lists the goods whose titles hold the keyword in the host's result list (route goods/list). */
    static void searchGoods(final Activity activity, String keyword) {
        // Each search creates a new API client and a new adapter, which replace whatever results
        // the list showed.
        request(ApiClient.create(ApiClient.BASE_URL).requestGoodsList(params("goods/list", keyword, activity)), new Action1<List<GoodsBean>>() {
            @Override
            public void call(List<GoodsBean> goods) {
                // The list is looked up in the activity passed in, so that activity's layout must
                // contain recycler_search_result.
                RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_search_result);
                GoodsListAdapter adapter = new GoodsListAdapter(activity);
                adapter.setGoods(goods);
                list.setAdapter(adapter);
                // The list is shown only once results arrive. After a failed request it keeps its
                // previous visibility and contents.
                list.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        // The hot-word and category requests run independently. Either row may fill first, and
        // either stays empty if its request fails.
        request(ApiClient.create(ApiClient.BASE_URL).requestWords(params("search/hot", null, view.getHostActivity())), new Action1<List<String>>() {
            @Override
            public void call(List<String> words) {
                showTags(view.getFlowlayoutSearchHot(), words);
            }
        });
        request(ApiClient.create(ApiClient.BASE_URL).requestClassify(params("index/classify", null, view.getHostActivity())), new Action1<List<Today_Classify>>() {
            @Override
            public void call(List<Today_Classify> classifyList) {
                // Only the names become tags, so a category click searches its name as a keyword,
                // not its cid.
                List<String> names = new ArrayList<>();
                for (Today_Classify classify : classifyList) {
                    names.add(classify.getName());
                }
                showTags(view.getFlowlayoutSearchCategory(), names);
            }
        });
    }

    /** The words as tags; a click searches the word. */
    private void showTags(TagFlowLayout layout, final List<String> words) {
        // A row the view does not return is skipped, with no adapter and no click listener set.
        if (layout == null) {
            return;
        }
        // The adapter and the click listener both use the same words list, so a tag's position
        // maps straight to its word.
        layout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                View tag = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                ((TextView) tag.findViewById(R.id.tv_search_tag)).setText(word);
                return tag;
            }
        });
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                view.searchKeyword(words.get(position));
                return true;
            }
        });
    }

    @Override
    public void initEvents() {
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches whatever text the keyword field holds at click time.
                view.searchKeyword(view.getKeyword());
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing and then refreshing shows the now empty history, which hides its row.
                SearchHistoryPrefs.clear(view.getHostActivity());
                refresh();
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The items come from the ArrayAdapter of related words, so each one is a String.
                view.searchKeyword((String) parent.getItemAtPosition(position));
            }
        });
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the keyword from the view, not from s. When it is empty, the related row
                // is hidden and no request is sent.
                String keyword = view.getKeyword();
                view.getLayoutSearchWordRelative().setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
                if (keyword.isEmpty()) {
                    return;
                }
                // Each edit sends its own request, and each answer replaces the list's adapter as
                // it arrives.
                request(ApiClient.create(ApiClient.BASE_URL).requestWords(params("search/related", keyword, view.getHostActivity())), new Action1<List<String>>() {
                    @Override
                    public void call(List<String> words) {
                        // Checked because the answer may arrive after the view has stopped
                        // returning the list.
                        if (view.getListRelativeSearchWord() != null) {
                            view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, words));
                        }
                    }
                });
            }
        });
    }

    /** Shows the history kept; its row is hidden while it is empty. */
    @Override
    public void refresh() {
        // Newest first, as SearchHistoryPrefs keeps it.
        List<String> history = SearchHistoryPrefs.getHistory(view.getHostActivity());
        showTags(view.getFlowlayoutSearchHistory(), history);
        view.getLinearHistoryList().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void search(Goods_Search_Hot_New hot) {
        // The keyword is recorded before refresh, so the history row already shows it in front
        // when the goods request starts.
        SearchHistoryPrefs.addKeyword(view.getHostActivity(), hot.getName());
        refresh();
        // Hides the related-word row that typing opened before the results load.
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
        searchGoods(view.getHostActivity(), hot.getName());
    }
}
