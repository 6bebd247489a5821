package com.teltemex.zhixin.adapter.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltemex.zhixin.R;

import java.util.List;

/**
 * Thumbnails of a reply's images. Tapping one goes to the owner's OnItemChildClickListener with
 * the view id_iv_image. Addresses without a scheme get "http://".
 */
public class MyImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /** The first argument is the caller's image kind; every kind is shown the same way. */
    public MyImageAdapter(int type, List<String> images) {
        super(R.layout.item_my_image, images);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        ImageView image = helper.itemView.findViewById(R.id.id_iv_image);
        Glide.with(image.getContext()).load(url.contains("http") ? url : "http://" + url).into(image);
        helper.addOnClickListener(R.id.id_iv_image);
    }
}
