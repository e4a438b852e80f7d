package com.caldebex.app.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldebex.R;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * Shows the "imgList" URLs one per page, starting at "currentPosition". A tap on a picture closes
 * the viewer.
 */
public class PhotoViewActivity extends BaseActivity {

    /**
     * Assigned in initView before the adapter is set, because getCount and instantiateItem both
     * read it.
     */
    private ArrayList<String> mImgList;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView() {
        // Read first, because the pager asks for the page count as soon as setAdapter is called.
        mImgList = getIntent().getStringArrayListExtra("imgList");
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PhotoAdapter());
        // Applied after the adapter exists so the index has pages to refer to. A missing extra
        // opens page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("currentPosition", 0));
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            ImageLoaderUtils.displayPhotoNotCrop(imageView, mImgList.get(position));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The pager calls this lazily for pages near the current one. destroyItem removes the
            // same view when it leaves range.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
