/*
 * A search screen fragment that binds its header views, passes search work to an
 * AllSearchFragmentPresenter and offers clipboard text as a search. ButterKnife fills the view
 * fields in createView and clears them in onDestroyView, and the presenter reaches them through
 * the view-interface getters. initEvents wires the back button, marks the view ready and calls
 * lazyLoad, which starts presenter.initData when the page is also visible. onStart, and later
 * onVisible while the dataLoaded flag is set, compare the clipboard with the last saved keyword
 * and, for new text, ask in a dialog whether to search for it.
 */
package com.bravitor.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.cache.prefs.KeywordPrefs;
import com.bravitor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.bravitor.shoppingguide.presenter.fpresenter.AllSearchFragmentPresenter;
import com.bravitor.shoppingguide.presenter.fpresenter.ipresenter.IAllSearchFragmentPresenter;
import com.bravitor.shoppingguide.ui.fragment.base.BaseFragment;
import com.bravitor.shoppingguide.ui.fragment.iview.IAllSearchFragment;
import com.bravitor.shoppingguide.ui.widget.CleanableEditText;
import com.bravitor.shoppingguide.ui.widget.dialog.CommonDialog;
import com.bravitor.shoppingguide.util.common.ClipboardUtil;
import com.bravitor.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.b.g;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, IAllSearchFragment {
    /**
     * Created in initPresenter with this fragment as its view; lazyLoad and searchKeyword call it
     * without a null check, so they need initPresenter to have run first.
     */
    private IAllSearchFragmentPresenter presenter;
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    private static String TAG = AllSearchFragment.class.getSimpleName();
    /**
     * True from onStart until the next onPageStop; onVisible repeats the clipboard check only
     * while it is set.
     */
    private boolean dataLoaded = false;

    /**
     * Stores the category under the "category_tag" argument key, and Android keeps fragment
     * arguments across recreation.
     */
    public static AllSearchFragment newInstance(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        if (pageStarted) {
            g.d();
        }
        // Cleared whatever pageStarted is, so onVisible skips the clipboard check until onStart
        // runs again.
        dataLoaded = false;
    }


    /*
    * fragment lazyLoad
    * */
    @Override
    protected void lazyLoad() {
        // Needs both the inherited visibleToUser flag and viewInitialized from initEvents; there
        // is no loaded flag here, so initData runs again on each call that finds both set.
        if (visibleToUser && viewInitialized) {
            presenter.initData();
        }
    }

    @Override
    protected void initEvents() {

        // Hides the soft keyboard first if the edit field is still bound, then finishes the host
        // activity, closing the whole screen rather than only this fragment.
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
        presenter = new AllSearchFragmentPresenter(this);
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    /**
     * Returns the edit field's text trimmed, or an empty string once the views are unbound; for
     * example "  shoes " gives "shoes".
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
        // Fills the @Bind fields from the returned view through AllSearchFragment$$ViewBinder, so
        // the fields and getters are usable only from here until onDestroyView.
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
        // The check runs before dataLoaded is set, so onStart does its own check and later
        // onVisible calls may repeat it; the saved keyword keeps a repeat from prompting twice for
        // the same text.
        checkClipboardKeyword();
        dataLoaded = true;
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
        // Inflates fragment_search_all into the inherited rootView, passing false so the view is
        // not attached to the container here.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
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
        // Unbinds after super so every bound field is null from here on; the null checks on
        // edtSearchKeyword cover calls made after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (dataLoaded) {
            checkClipboardKeyword();
        }
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    /**
     * Check the clipboard search keyword -- show a new word in a dialog
     */
    private void checkClipboardKeyword() {
        String SaveKeyword = KeywordPrefs.getSavedKeyword(activity.getApplicationContext());
        String MyKeyword   = ClipboardUtil.getClipboardText(activity);
        // Prompts only for non-empty clipboard text that differs from the saved keyword, then
        // saves that text right after showing the dialog, so the same text is offered once whether
        // or not the user accepts. Example: saved "shoes", clipboard "bag" prompts and saves
        // "bag"; the next check with "bag" does nothing.
        if (!SaveKeyword.equals(MyKeyword) && MyKeyword != null && !MyKeyword.equals("")) {
            showKeywordDialog(MyKeyword);
            KeywordPrefs.saveKeyword(activity.getApplicationContext(), MyKeyword);
        }
    }

    /**
     * Show KeyWord Dialog ,search word
     *
     * @param keyword
     */
    private void showKeywordDialog(final String keyword) {

        // With no activity the method does nothing: no dialog and no search.
        if (activity != null) {
            String Message = "" + keyword + "";
            SpannableString spannableString = new SpannableString(Message);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, Message.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setMessage(spannableString);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Builds a search item with act 1 and the keyword as both name and
                    // description, then passes it to searchFromDialog; unlike searchKeyword, this
                    // method does not write the keyword into the edit field or text view.
                    Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
                    hot.setAct(1);
                    hot.setName(keyword);
                    hot.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchFromDialog(hot);
                    }
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }

    public void searchKeyword(String keyword) {
        // Ignores null or empty input and uses the keyword as given, without trimming. The edit
        // field, text view and presenter are used without null checks, so call this only while the
        // views are bound.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
            hot.setAct(1);
            hot.setName(keyword);
            hot.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Puts the cursor after the last character, for example at 5 for "shoes".
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(hot);
        }
    }

}
