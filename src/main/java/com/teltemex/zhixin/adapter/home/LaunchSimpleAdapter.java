/*
 * Builds the intro pages of a ViewPager up front in the constructor, one per entry in ids, each
 * with a banner image, a title and a description taken from the same index of ids, titles and
 * descs. Every page holds its own row of radio buttons as a page indicator, one per page, with the
 * button of that page checked. The last page shows the start button and the others show the skip
 * button; both call the same OnStartClickListener, which must be set before either is tapped.
 * instantiateItem and destroyItem only attach and detach these prebuilt views, and the view itself
 * serves as the page key.
 */
package com.teltemex.zhixin.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bokecc.livemodule.utils.DensityUtil;
import com.teltemex.zhixin.R;

import java.util.ArrayList;
import java.util.List;

public class LaunchSimpleAdapter extends PagerAdapter{
    /**
     * Prebuilt pages in display order; getCount and the attach and detach calls all index into
     * this list.
     */
    public List<View> pageViews=new ArrayList<>();

    /**
     * ids.length drives the page loop, so titles and descs need at least as many entries as ids.
     */
    public int[] ids={R.mipmap.index_banner_1,R.mipmap.index_banner_2,R.mipmap.index_banner_3};
    public String[] titles={"智能题库","智能学习","全新课堂"};
    public String[] descs={"海量题库，精准练习考试无忧","名师课堂随时随学习","多方监管授课质量，定期打磨课程"};

    public OnStartClickListener     listener;

    public LaunchSimpleAdapter(Context context) {
        for (int i=0;i<ids.length;i++){
            View view = LayoutInflater.from(context).inflate(R.layout.layout_launch_content, null);
            ImageView imge=view.findViewById(R.id.image_banner);
            RadioGroup radioGroup=view.findViewById(R.id.radio_group);
            ImageView btnStart=view.findViewById(R.id.btn_start);
            ImageView btnSkip=view.findViewById(R.id.btn_skip);
            TextView title=view.findViewById(R.id.text_launch_title);
            TextView desc=view.findViewById(R.id.text_launch_desc);

            //图片
            imge.setImageResource(ids[i]);
            //标题
            title.setText(titles[i]);
            //描述
            desc.setText(descs[i]);

            // Each page gets a full indicator row of ids.length buttons, and the loop after it
            // checks the button at the page's own index.
            for (int j=0;j<ids.length;j++){
                RadioButton button=new RadioButton(context);
                // Each indicator button is a 20dp square after conversion by DensityUtil.dp2px.
                ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(DensityUtil.dp2px(context,20),DensityUtil.dp2px(context,20));
                button.setLayoutParams(params);
                button.setButtonDrawable(context.getResources().getDrawable(R.drawable.indicator_selector));
                button.setPadding(10,10,10,10);
                button.setRight(100);
                button.setLeft(100);
                button.setCompoundDrawablePadding(10);
                radioGroup.addView(button);
            }
            ((RadioButton)radioGroup.getChildAt(i)).setChecked(true);
            // True only for the final page, index 2 with three ids.
            if (i==(ids.length-1)){
                btnStart.setVisibility(View.VISIBLE);
                btnSkip.setVisibility(View.INVISIBLE);
                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onStartClick();
                    }
                });
            }else {
                btnStart.setVisibility(View.INVISIBLE);
                btnSkip.setVisibility(View.VISIBLE);
                btnSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onStartClick();
                    }
                });
            }

            pageViews.add(view);
        }
    }

    public void setOnStartClickListener(OnStartClickListener listener) {
        this.listener = listener;
    }

    public interface  OnStartClickListener{
        public void  onStartClick();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the page stays in pageViews, so instantiateItem can add it back
        // later.
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        // Returns the view itself as the key, which isViewFromObject then compares by identity.
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
