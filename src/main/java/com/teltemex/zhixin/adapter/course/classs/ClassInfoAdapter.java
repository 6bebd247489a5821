/*
 * Two-page pager whose pages are all built up front in the constructor: page 0 shows vImg and page
 * 1 shows vFile. Each page's image is loaded through ImageLoader2 into an ImageTarget tied to this
 * adapter and the pager. Those targets later raise maxHeight and the pager's height so the pager
 * fits the tallest image. instantiateItem and destroyItem only add and remove these prebuilt views
 * and never create new ones.
 */
package com.teltemex.zhixin.adapter.course.classs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.ImageLoader2;

import com.teltemex.zhixin.R;

import java.util.ArrayList;
import java.util.List;

public class ClassInfoAdapter extends PagerAdapter {

    /**
     * The index into this list is the page position, with 0 for the vImg page and 1 for the vFile
     * page.
     */
    public List<View> views = new ArrayList<>();

    public View getView(int pos){
        return views.get(pos);
    }

    /**
     * The tallest image height computed so far, in pixels. It starts at 0 and is only ever raised,
     * by ResizeRunnable.
     */
    public double maxHeight = 0;

    public ClassInfoAdapter(Context context, String vImg, String vFile, ViewPager viewPager){
        for (int i = 0 ; i < 2; i++) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_viewpage, null);
            ImageView imageView = contentView.findViewById(R.id.iv_img_view);
            // FIT_XY stretches the image to fill the view, and ResizeRunnable later sets the view
            // height from the image's aspect ratio so the stretch keeps its proportions.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageTarget imageTarget = new ImageTarget(this, imageView, viewPager);
            // Each page loads only when its own string is set; an empty one leaves that page
            // blank.
            if (!TextUtils.isEmpty(i == 0 ? vImg : vFile)) {
                if (i == 0) {
                    ImageLoader2.loadInto(context, vImg, imageTarget);
                }else if(i == 1){
                    ImageLoader2.loadInto(context, vFile, imageTarget);
                }
            }
            views.add(contentView);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // The page view itself serves as the key object, and isViewFromObject depends on this.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
