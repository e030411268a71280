package fullscreen;

import androidx.viewpager.widget.ViewPager;

import com.talvono.appstore.appdetail.video.FullScreenVideoActivity;

/**
 * The full-screen video sits on the middle page of a vertical pager; swiping it up or down onto
 * one of the empty pages closes the screen.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final FullScreenVideoActivity activity;

    public PageChangeListener(FullScreenVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position != 1) {
            activity.finish();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
