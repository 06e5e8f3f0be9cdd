/*
 * A ViewPager whose touch paging stays off until setSwipe(true) is called, and which can also page
 * vertically. In vertical mode a page transformer cancels the horizontal slide and moves pages
 * along y instead. At the same time swapXY maps each touch's y position onto x, so vertical drags
 * drive the pager's horizontal paging logic.
 */
package nl.valsaro.cne.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NoSwipeViewPager extends ViewPager {

    /**
     * While this is false, both touch methods return false without passing the event to the pager,
     * so child views still receive touches.
     */
    private boolean canSwipe = false;
    private boolean vertical = false;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipe(boolean swipe) {
        canSwipe = swipe;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;

        if (this.vertical) {
            // Vertical mode draws pages in reverse order and turns off edge over-scrolling.
            setPageTransformer(true, new VerticalPageTransformer());
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            setPageTransformer(false, null);
            setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        }
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {

            if (position < -1) {
                view.setAlpha(0);

            } else if (position <= 1) {
                view.setAlpha(1);

                // For a page half a screen to the right (position 0.5), a translationX of minus
                // half its width cancels the horizontal offset, and a translationY of half its
                // height places the page half a page down.
                view.setTranslationX(view.getWidth() * -position);

                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);

            } else {
                view.setAlpha(0);
            }
        }
    }

    /**
     * Scales y into x and x into y in proportion to the view's size, changing the event in place.
     * On a 1000 × 2000 view, a touch at (250, 1000) becomes (500, 500), and a second call maps it
     * back to (250, 1000).
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean intercept;

        if (vertical) {
            intercept = canSwipe && super.onTouchEvent(swapXY(ev));
        } else {
            intercept = canSwipe && super.onTouchEvent(ev);
        }

        return intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept;

        if (vertical) {
            intercept = canSwipe && super.onInterceptTouchEvent(swapXY(ev));
            // Swapping a second time restores the event's original coordinates before child views
            // receive it. When canSwipe is false, the first swap never ran, so this one is skipped
            // as well.
            if (canSwipe) {
                swapXY(ev);
            }
        } else {
            intercept = canSwipe && super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }
}
