/*
 * Snaps a RecyclerView so that an item's leading edge lines up with the start padding, instead of
 * the centering that LinearSnapHelper does. With a LinearLayoutManager, each snap query picks
 * either the first visible item or the one after it. As a side effect it recolors the visible item
 * views, so every item view must be a TextView. calculateDistanceToFinalSnap then measures how far
 * the chosen view sits from the start. Other layout managers get the parent's behavior, and
 * orientation helpers are created lazily and cached in fields.
 */
package com.torlalin.thefleetmanager.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {
    @Nullable
    private OrientationHelper mVerticalHelper;
    @Nullable
    private OrientationHelper mHorizontalHelper;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);

    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Holds the {x, y} scroll distances. An axis the layout manager can't scroll stays 0, so a
        // vertical list yields {0, dy}.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Any other layout manager falls back to LinearSnapHelper's choice of the view nearest the
        // center.
        if (layoutManager instanceof LinearLayoutManager) {
            // Horizontal scrolling takes precedence: a layout that can scroll horizontally is
            // measured on x, otherwise on y.
            if (layoutManager.canScrollHorizontally()) {
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            return super.findSnapView(layoutManager);
        }


    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Gap between the view's decorated start edge and the first pixel inside the padding. A
        // start of 40 with padding 16 gives 24, so the list scrolls 24 forward. A negative value
        // scrolls back to reveal a partly hidden item.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    // Picks the view to snap to and dims the visible items, highlighting the one after the snapped view.
    @Nullable
    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();

            // True once the final adapter item is entirely on screen, meaning the list is scrolled
            // to its end.
            boolean isLastItemFullyVisible =
                    linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;

            // A null result tells the snap helper not to snap, which happens when nothing is
            // visible or the end of the list is fully shown.
            if (firstChild == RecyclerView.NO_POSITION || isLastItemFullyVisible) {
                return null;
            }

            // findViewByPosition returns null when the position has no attached view, in which
            // case the parent's center-based choice is used.
            if (layoutManager.findViewByPosition(firstChild) != null) {
                View child = layoutManager.findViewByPosition(firstChild);

                ((TextView) child).setTextColor(Color.parseColor("#40FFFFFF"));



                // The first item stays the target while at least half of it still shows and its
                // end is on screen. A 100 px item ending at 60 qualifies (60 >= 50), while one
                // ending at 30 does not, so the next item is chosen.
                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                        && helper.getDecoratedEnd(child) > 0) {
                    ((TextView) child).setTextColor(Color.parseColor("#40FFFFFF"));

                    // Dims positions firstChild through firstChild + childCount - 1, except
                    // firstChild + 1, which is colored just below.
                    for (int i = 0; i < layoutManager.getChildCount(); i++) {
                        if (i != 1) {
                            if (layoutManager.findViewByPosition(firstChild + i) != null) {
                                TextView text = (TextView) layoutManager.findViewByPosition(firstChild + i);
                                text.setTextColor(Color.parseColor("#40FFFFFF"));
                            }
                        }
                    }

                    // The item one position after the snap target is drawn in full white.
                    if (layoutManager.findViewByPosition(firstChild + 1) != null) {
                        TextView text = (TextView) layoutManager.findViewByPosition(firstChild + 1);
                        text.setTextColor(Color.parseColor("#FFFFFF"));
                    }

                    return child;

                } else {

                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        if (layoutManager.findViewByPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition() - 1) != null) {
                            TextView text = (TextView) layoutManager.findViewByPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition() - 1);
                            text.setTextColor(Color.parseColor("#40FFFFFF"));
                        }
                        return null;
                    } else {

                        // The first item is mostly scrolled off here, so every visible item, the
                        // next one included, is dimmed and that next item becomes the snap target.
                        for (int i = 0; i < layoutManager.getChildCount(); i++) {
                            if (layoutManager.findViewByPosition(firstChild + i) != null) {

                                TextView text = (TextView) layoutManager.findViewByPosition(firstChild + i);
                                text.setTextColor(Color.parseColor("#40FFFFFF"));
                            }
                        }

                        if (layoutManager.findViewByPosition(firstChild + 1) != null) {

                            TextView text = (TextView) layoutManager.findViewByPosition(firstChild + 1);
                            text.setTextColor(Color.parseColor("#40FFFFFF"));
                        }
                        // Null when firstChild + 1 has no attached view, which means no snap.
                        return layoutManager.findViewByPosition(firstChild + 1);
                    }

                }

                } else {

                    return super.findSnapView(layoutManager);
                }

            } else {

                return super.findSnapView(layoutManager);
            }
        }

        @NonNull
        private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
            // Built on first use and reused afterwards, even if a later call passes a different
            // layout manager.
            if (mVerticalHelper == null) {
                mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            return mVerticalHelper;
        }

        @NonNull
        private OrientationHelper getHorizontalHelper(
                @NonNull RecyclerView.LayoutManager layoutManager) {
            // Same lazy caching as the vertical helper, for the x axis.
            if (mHorizontalHelper == null) {
                mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return mHorizontalHelper;
        }

    }
