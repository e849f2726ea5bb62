/*
 * Hosts a two-page ViewPager of list fragments under a custom tab strip, and exposes the
 * floating-button views of its layout through static getters. inflateViews inflates the root
 * layout and caches the float-button views in static fields. onCreateView then binds the annotated
 * fields with ButterKnife. setupTabs builds the pages and tabs from a string array and links the
 * strip to the pager. The static tabVisible flag tracks the onVisible and onInvisible callbacks.
 */
package com.bravitor.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bravitor.shoppingguide.ui.fragment.NineNineListFragment;
import com.bravitor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.bravitor.shoppingguide.ui.fragment.base.BaseFragment;
import com.bravitor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.bravitor.shoppingguide.ui.widget.tablayout.TabItem;
import com.bravitor.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private CustomTabLayout customTabLayout;
    private BaseChildFragmentAdapter pagerAdapter;
    private String[] tabNames;
    private List<TabItem> tabItems = new ArrayList<TabItem>();
    private List<BaseChildFragment> fragments = new ArrayList<>();
    /**
     * These are static, so every instance shares them and the most recent inflateViews call
     * overwrites them. onDestroyView does not reset them.
     */
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;

    /**
     * Each getter returns null until inflateViews has run at least once.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }


    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }


    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }


    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }


    @Override
    protected void setupTabs() {
        // The indicator layout is inflated with attachToRoot false and then added explicitly, and
        // the tab strip is looked up inside it. This needs tab to be bound already, so it depends
        // on onCreateView having run.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        customTabLayout = (CustomTabLayout) tab.
                findViewById(R.id.custom_smart_text_tab);
        tabNames = getResources()
                .getStringArray(R.array.nine_nine_tab_name);
        // Only indexes 0 and 1 are read, so the array must hold at least two names or this throws
        // ArrayIndexOutOfBoundsException.
        fragments.add(NineNineListFragment.newInstance(tabNames[0]));
        fragments.add(NineNineListFragment.newInstance(tabNames[1]));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> tabNameList = Arrays.asList(tabNames);
        pagerAdapter.setTitlesAndFragments(tabNameList, fragments);
        viewpager.setAdapter(pagerAdapter);

        // One TabItem is made per name, in array order, so tab position i matches pager page i.
        for (String name : tabNameList) {
            TabItem item = new TabItem();
            item.setTitle(name);
            tabItems.add(item);
        }
        customTabLayout.setupWithViewPager(viewpager, tabItems);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so with two
        // pages both stay loaded.
        viewpager.setOffscreenPageLimit(2);

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by super, so all four annotated ids must be inside it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound fields only. The static float-button fields are untouched.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("IndexNineNineFragment_onResume---->tab_nine");

    }

    /**
     * Static and public, so it reflects whichever instance last received onVisible or onInvisible.
     * It is read from outside this class.
     */
    public static boolean tabVisible = false;

    @Override
    protected void onVisible() {
        super.onVisible();
        tabVisible = true;
        Logger.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        Logger.log("STAT_LOG_TAG-->");
        // Called on every onVisible after the flag is raised.
        NineNineListFragment.noOp();
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base-class field. findViewById returns null for any id missing from this
        // layout, and the static getters would then hand out that null.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("IndexNineNineFragment_onStart---->tab_nine");
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.log("IndexNineNineFragment_onPause---->tab_nine");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // When isPrepared is false, tabVisible keeps its previous value, so it can stay true after
        // the fragment is hidden.
        if (isPrepared) {
            Logger.log("IndexNineNineFragment_onInvisible---END->tab_nine");
            tabVisible = false;
        }
    }
}
