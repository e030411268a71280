/*
 * Page event contract that mirrors the three ViewPager listener callbacks and adds an extra
 * onPageReset hook.
 */
package app.listener2;

public interface PageChangeCallback {
   void onPageScrollStateChanged(int state);

   void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

   void onPageReset();

   void onPageSelected(int position);
}
