// Stand-in for ZoomPreviewPicture's preview screen (com.previewlibrary): a full-screen dialog paging the pictures, loaded through ZoomMediaLoader.
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class GPreviewFragment extends DialogFragment {
    private static final String KEY_URLS = "urls";
    private static final String KEY_INDEX = "index";
    private static final String KEY_SINGLE_FLING = "singleFling";
    private static final String KEY_NUMBER = "number";

    static GPreviewFragment newInstance(ArrayList<String> urls, int index, boolean singleFling, boolean number) {
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_URLS, urls);
        args.putInt(KEY_INDEX, index);
        args.putBoolean(KEY_SINGLE_FLING, singleFling);
        args.putBoolean(KEY_NUMBER, number);
        GPreviewFragment fragment = new GPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        final List<String> urls = args.getStringArrayList(KEY_URLS);
        final boolean singleFling = args.getBoolean(KEY_SINGLE_FLING);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(getContext());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        final TextView indicator = new TextView(getContext());
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(0, 0, 0, 48);
        indicator.setVisibility(args.getBoolean(KEY_NUMBER) && urls.size() > 1 ? View.VISIBLE : View.GONE);
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Each picture just appears in its page here; ZoomPreviewPicture instead animates it
            // out of the thumbnail bounds kept in ThumbViewInfo.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(getContext());
                PhotoView photoView = new PhotoView(getContext());
                photoView.enable();
                page.addView(photoView, new FrameLayout.LayoutParams(-1, -1));
                final ProgressBar progressBar = new ProgressBar(getContext());
                page.addView(progressBar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
                container.addView(page);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (singleFling) {
                            dismiss();
                        }
                    }
                });
                IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
                if (loader == null) {
                    progressBar.setVisibility(View.GONE);
                    Glide.with(GPreviewFragment.this).load(urls.get(position)).into(photoView);
                    return page;
                }
                final PhotoView target = photoView;
                loader.displayImage(GPreviewFragment.this, urls.get(position), photoView, new MySimpleTarget() {
                    @Override
                    public void onResourceReady() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        progressBar.setVisibility(View.GONE);
                        if (errorDrawable != null) {
                            target.setImageDrawable(errorDrawable);
                        }
                    }
                });
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = Math.max(0, Math.min(args.getInt(KEY_INDEX), urls.size() - 1));
        pager.setCurrentItem(index);
        indicator.setText((index + 1) + "/" + urls.size());
        return root;
    }
}
