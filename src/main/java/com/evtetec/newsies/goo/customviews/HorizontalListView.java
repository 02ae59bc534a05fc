/*
 * Makes one child view per adapter item when the adapter is set. On every layout it measures each
 * child at the strip's height and places the children side by side, shifted left by mScrollX.
 * Drags change mScrollX directly; flings hand it to a Scroller that a self-reposting runnable
 * steps each frame. Each change requests a layout, and onLayout clamps mScrollX to 0..mMaxScrollX,
 * so every source of scrolling is bounded in that one place.
 */
package com.evtetec.newsies.goo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A strip of the adapter's items, laid left to right at the strip's height, scrolled sideways
 * by a drag or a fling. A tap on an item reaches the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter mAdapter;
	/**
	 * Pixels scrolled from the first item. A drag may push it out of range until the next onLayout
	 * clamps it.
	 */
	private int mScrollX;
	/**
	 * Total child width minus the strip's width, never below 0. It is set only by onLayout and is
	 * used as the fling's upper limit.
	 */
	private int mMaxScrollX;
	private final Scroller mScroller;
	private final GestureDetector mGestureDetector;

	/**
	 * Runs once per posted frame while the Scroller still has motion and stops reposting when it
	 * is done. forceFinished on a new touch makes computeScrollOffset false, which ends the chain.
	 */
	private final Runnable mFlingStep = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				mScrollX = mScroller.getCurrX();
				requestLayout();
				post(this);
			}
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops a running fling so the new touch takes over. Returning true is needed for
				// the detector to go on to report scrolls, flings and taps.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous position minus the new one, so a finger moving left
				// gives a positive value and scrolls toward later items.
				mScrollX += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated because a leftward fling must raise mScrollX. The fling is
				// bounded by 0..mMaxScrollX as of the last layout.
				mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
				post(mFlingStep);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Children's left and right already include the scroll, so the tap's view x
					// compares directly. Child index equals adapter position because setAdapter
					// adds every item in order.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * A new adapter, or null, replaces every item and scrolls back to the start.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		mAdapter = adapter;
		mScrollX = 0;
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				// Every item's view is made once, with no recycling, so all items exist as
				// children however many there are.
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				// Items without layout params get wrap width and full height. preventRequestLayout
				// is true, so there is no layout per child, only the one requested after the loop.
				addViewInLayout(child, i, params != null ? params
						: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int height = bottom - top;
		int totalWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Width is unbounded so each item takes its natural width; the height is exactly the
			// strip's.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			totalWidth += child.getMeasuredWidth();
		}
		// Example: children 100, 150 and 200 wide in a 300 px strip give mMaxScrollX 150, and a
		// scroll of 200 is clamped to 150.
		mMaxScrollX = Math.max(0, totalWidth - (right - left));
		mScrollX = Math.max(0, Math.min(mScrollX, mMaxScrollX));
		// Children scrolled past the left edge are laid out at negative x rather than removed.
		int x = -mScrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}
}
