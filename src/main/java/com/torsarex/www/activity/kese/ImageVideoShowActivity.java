/*
 * Full-screen pager showing the image and video URLs passed in the `data` extra, starting at the
 * `index` extra. `initView` finds the views and posts a message that runs `show()` one second
 * later through the handler. `show()` builds one banner page per non-empty URL and keeps a
 * "current/total" page label in sync. `onDestroy` drops any pending message.
 */
package com.torsarex.www.activity.kese;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torsarex.www.R;
import com.torsarex.www.base.BaseActivity;
import com.lake.hbanner.HBanner;
import com.lake.hbanner.ImageSubView;
import com.lake.hbanner.SubView;
import com.lake.hbanner.VideoSubView;
import com.lake.hbanner.VideoViewType;

import java.util.ArrayList;
import java.util.List;

public class ImageVideoShowActivity extends BaseActivity {



    /**
     * 图片轮播
     */
    private HBanner hBanner;
    private TextView tv_page;
    private ImageView iv_back;
    private ViewPager viewPager;

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = this.findViewById(R.id.viewPager);
        iv_back = this.findViewById(R.id.iv_back);
        tv_page = this.findViewById(R.id.tv_page);
        getIntent().getStringArrayListExtra("data");
        // Building the banner is deferred by 1000 ms rather than done here.
        handler.sendEmptyMessageDelayed(0, 1000);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }
    /**
     * Created while the activity is constructed on the main thread, so `show()` runs on the UI
     * thread. Any message, whatever its `what`, triggers it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            show();
        }
    };
    private void show() {
        super.onResume();
        // The index defaults to 0. The first label is `index/size`, e.g. index 2 with 5 URLs gives
        // "2/5".
        int countIndex = getIntent().getIntExtra("index",0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("data");
        hBanner = HBanner.create(viewPager);
        List<SubView> sources = new ArrayList<>();
        tv_page.setText(countIndex + "/" + urls.size());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 never updates the label, and the text shown comes from the banner's
                // own position, not the pager's `position`.
                if(position!=0 && position <= urls.size()){
                    tv_page.setText(hBanner.getPosition() + "/" + urls.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        for (String v : urls){
            // Null or empty URLs produce no page, while the label total still counts them through
            // `urls.size()`.
            if(v != null && !v.isEmpty()) {
                // Any URL containing ".mp4" anywhere becomes a centered video page; everything
                // else is an image page.
                if(v.contains(".mp4")){
                    sources.add(new VideoSubView.Builder(getBaseContext()).url(v).gravity(VideoViewType.CENTER).isSub(true).build());
                }else{
                    sources.add(new ImageSubView.Builder(getBaseContext()).url(v).build());
                }
            }
        }

        hBanner.sources(sources);
        hBanner.play(false);
        // The start page is set only after the sources are installed.
        hBanner.setPosition(countIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving within the first second cancels the pending show().
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_image_video_show;
    }
}
