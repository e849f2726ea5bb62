/*
 * A search screen fragment whose views include a suggestion list, a history scroll view and tag
 * groups for hot, category and history words, all handed through view-interface getters to a
 * DtkSearchFragmentPresenter. ButterKnife binds the views in createView and clears them in
 * onDestroyView. initEvents wires the back button, marks the view ready and calls lazyLoad, which
 * runs the presenter's initData and then initEvents at most once for this instance. After that,
 * each onVisible asks the presenter to refresh, and searchKeyword lets a caller fill the search
 * fields and start a search.
 */
package com.bravitor.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.bravitor.shoppingguide.presenter.fpresenter.DtkSearchFragmentPresenter;
import com.bravitor.shoppingguide.presenter.fpresenter.ipresenter.IDtkSearchFragmentPresenter;
import com.bravitor.shoppingguide.ui.fragment.base.BaseFragment;
import com.bravitor.shoppingguide.ui.fragment.iview.IDtkSearchFragment;
import com.bravitor.shoppingguide.ui.widget.CleanableEditText;
import com.bravitor.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.b.g;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, IDtkSearchFragment {
    /**
     * Created in initPresenter with this fragment as its view; lazyLoad, onVisible and
     * searchKeyword use it without a null check, so initPresenter must run first.
     */
    private IDtkSearchFragmentPresenter presenter;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    /**
     * Set only in lazyLoad and never cleared in this class, not even in onPageStop, so the
     * presenter's setup runs at most once for each instance.
     */
    private boolean dataLoaded = false;

    public static DtkSearchFragment newInstance(String category) {
        Bundle bundle = new Bundle();
        // Stores the category under the "category_tag" argument key, and Android keeps fragment
        // arguments across recreation.
        bundle.putString("category_tag", category);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        if (pageStarted) {
            g.d();
        }
    }


    /*
    * fragment lazyLoad, runs only once
    * */
    @Override
    protected void lazyLoad() {
        // initData runs before the presenter's initEvents, and dataLoaded is set only after both,
        // so a later call that finds both flags set does nothing.
        if (visibleToUser && viewInitialized && !dataLoaded) {
            presenter.initData();
            presenter.initEvents();
            dataLoaded = true;
        }
    }

    @Override
    protected void initEvents() {

        // Hides the soft keyboard first if the edit field is still bound, then finishes the host
        // activity, closing the whole screen.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // Must be set before the lazyLoad call below, which does nothing while this flag is false.
        viewInitialized = true;

        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchFragmentPresenter(this);
    }

    /**
     * The getters from here on hand bound views to the presenter; each returns null after
     * onDestroyView has unbound them.
     */
    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }


    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    /**
     * Returns the edit field's text trimmed, or an empty string once the views are unbound; for
     * example "  bag " gives "bag".
     */
    public String getKeyword() {
        String Keyword = "";
        if (edtSearchKeyword != null) {
            Keyword = ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return Keyword;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through DtkSearchFragment$$ViewBinder, so the getters return
        // views only from here until onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        g.b(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        // Exposes the inherited activity through the view interface so the presenter can reach it.
        return activity;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_search_dtk into the inherited rootView, passing false so the view is
        // not attached to the container here.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super, so every bound field is null from this point on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every visible event with no flag check, unlike the once-only setup in lazyLoad.
        presenter.refresh();
    }


    public void searchKeyword(String keyword) {
        // Ignores null or empty input and uses the keyword as given, without trimming. It writes
        // both search views and puts the cursor after the last character (at 3 for "bag") before
        // searching, so it needs the views to be bound.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
            hot.setAct(1);
            hot.setName(keyword);
            hot.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(hot);
        }
    }

    @Override
    public Intent getIntent() {
        // Reads the host activity's intent, so this needs the fragment to have an activity.
        return activity.getIntent();

    }


}
