/*
 * A small replacement of the SlidingMenu library, written for this project (it is not the
 * original library). It holds only what the app's screens call: a content view above, a menu
 * ("behind") view below, and toggle() to show or hide the menu. While the menu shows, the content
 * is moved right so that the menu is seen on the left, behindOffset pixels of content stay
 * visible beside it. A horizontal swipe (when sliding is enabled in full-screen touch mode) and a
 * tap on the visible content (while the menu shows) also open and close it. No animation.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends ViewGroup {

    /** Touch mode: a swipe anywhere on the content opens or closes the menu. */
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final FrameLayout mContent;
    private final FrameLayout mBehind;
    private boolean mMenuShowing = false;
    private int mBehindOffset = 0;
    private int mShadowWidth = 0;
    private Drawable mShadowDrawable;
    private float mFadeDegree = 0f;
    private int mTouchModeAbove = 0;
    private boolean mSlidingEnabled = true;

    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mDragging, mClosingTap;

    public SlidingMenu(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The content is the first child, so findViewById finds the screen's own views before
        // the menu's; the drawing order below still draws the menu first (underneath).
        mContent = new FrameLayout(context);
        mBehind = new FrameLayout(context);
        mBehind.setVisibility(View.INVISIBLE);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setChildrenDrawingOrderEnabled(true);
    }

    /** Replaces the content (above) with the given layout. */
    public void setContent(int res) {
        mContent.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, mContent, true);
    }

    /** Replaces the content (above) with the given view. */
    public void setContent(View view) {
        mContent.removeAllViews();
        mContent.addView(view);
    }

    /** Replaces the menu (behind) with the given layout. */
    public void setMenu(int res) {
        mBehind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, mBehind, true);
    }

    /** Shows the menu if it is hidden, hides it if it shows. */
    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void showMenu() {
        mMenuShowing = true;
        mBehind.setVisibility(View.VISIBLE);
        requestLayout();
        invalidate();
    }

    private void showContent() {
        mMenuShowing = false;
        mBehind.setVisibility(View.INVISIBLE);
        requestLayout();
        invalidate();
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /** The width of content that stays visible beside the open menu. */
    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How much the menu fades while it slides; the menu here does not slide, so it is kept only. */
    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
    }

    public void setTouchModeAbove(int mode) {
        mTouchModeAbove = mode;
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    private int menuWidth(int width) {
        return Math.max(0, width - mBehindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        mBehind.measure(MeasureSpec.makeMeasureSpec(menuWidth(width), MeasureSpec.EXACTLY), exactHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int menuWidth = menuWidth(width);
        mBehind.layout(0, 0, menuWidth, height);
        int left = mMenuShowing ? menuWidth : 0;
        mContent.layout(left, 0, left + width, height);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // menu (second child) first, content (first child) on top
        return childCount - 1 - i;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mMenuShowing && mShadowDrawable != null && mShadowWidth > 0) {
            int left = mContent.getLeft();
            mShadowDrawable.setBounds(left - mShadowWidth, 0, left, getHeight());
            mShadowDrawable.draw(canvas);
        }
    }

    private boolean canSlide() {
        return mSlidingEnabled && mTouchModeAbove == TOUCHMODE_FULLSCREEN;
    }

    /** A sideways move past the touch slop: rightwards opens the menu, leftwards closes it. */
    private boolean isSwipe(MotionEvent ev) {
        if (!canSlide()) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        return Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
                && ((dx > 0 && !mMenuShowing) || (dx < 0 && mMenuShowing));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // while the menu shows, a touch on the content beside it closes the menu
                mClosingTap = mMenuShowing && ev.getX() >= mContent.getLeft();
                return mClosingTap;
            case MotionEvent.ACTION_MOVE:
                if (isSwipe(ev)) {
                    mDragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // no view under the finger took the touch: follow it here to see a swipe
                return mClosingTap || canSlide();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && isSwipe(ev)) {
                    mDragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging || mClosingTap) {
                    toggle();
                }
                mDragging = false;
                mClosingTap = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mClosingTap = false;
                return true;
            default:
                return true;
        }
    }
}
