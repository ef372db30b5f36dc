// Stand-in for LoopingViewPager's com.asksira.loopingviewpager.LoopingPagerAdapter (not served
// from Maven Central): a plain PagerAdapter over the item list with only the members the
// project's code calls (context, itemList, inflateView, bindView, setItemList).
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected List<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    /**
     * isInfinite is stored but unused in this stub: the count is the list size and positions pass
     * straight through, unlike the library, which adds wrapping pages when infinite.
     */
    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflateView(0, container, position);
        bindView(view, position, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
