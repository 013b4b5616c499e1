// Stand-in for AutoViewPager (com.sxu.autoviewpager), which no registry serves: a ViewPager whose
// pages come from an ItemViewProvider (the provider adds each page to the container itself), with
// a fixed page width and a gap between pages.
package com.sxu.autoviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoViewPager extends ViewPager {
    private ItemViewProvider provider;
    private int pagerWidth;

    public interface ItemViewProvider {
        View createItemView(ViewGroup container, int position);
    }

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerPadding(int padding) {
        setPageMargin(padding);
    }

    public void setPagerWidth(int width) {
        pagerWidth = width;
    }

    public void setItemView(ItemViewProvider provider) {
        this.provider = provider;
    }

    /** Shows count pages; page i is the provider's item i modulo realCount. */
    public void setPagerCount(int count, int realCount) {
        setOffscreenPageLimit(Math.max(1, count));
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return provider == null ? 0 : count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return provider.createItemView(container, realCount > 0 ? position % realCount : position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public float getPageWidth(int position) {
                int width = getMeasuredWidth();
                return pagerWidth > 0 && width > 0 ? Math.min(1f, (float) pagerWidth / width) : 1f;
            }
        });
    }
}
