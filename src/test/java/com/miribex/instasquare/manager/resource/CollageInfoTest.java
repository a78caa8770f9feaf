/*
 * Checks how a collage cell turns its frame widths into a rectangle on the 3060 square grid, using
 * the template at index 1, whose two cells are stacked rows. With both widths at zero, a cell's
 * rectangle is its raw grid rectangle, and the expected inset for every template is derived from
 * that.
 */
package com.miribex.instasquare.manager.resource;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import com.miribex.instasquare.manager.resource.mg.ClTemplateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollageInfoTest {

    @Test
    public void cellsKeepTheOuterWidthFromTheEdgesAndHalfTheInnerWidthFromDividers() {
        ClTemplateManager manager = new ClTemplateManager();
        CollageInfo top = manager.getRes(1).getCollageInfo().get(0);
        CollageInfo bottom = manager.getRes(1).getCollageInfo().get(1);
        // g2_1 at the default widths (30 outer, 30 inner): a gap of 30 at the divider y = 1530.
        assertEquals(new Rect(30, 30, 3030, 1515), top.GetRect());
        assertEquals(new Rect(30, 1545, 3030, 3030), bottom.GetRect());

        // Every cell of every template, at outer 20 and inner 80, as the fillet bar sets them.
        for (int t = 1; t < manager.getCount(); t++) {
            for (CollageInfo cell : manager.getRes(t).getCollageInfo()) {
                cell.setOutFrameWidth(0);
                cell.setInnerFrameWidth(0);
                Rect grid = cell.GetRect();
                cell.setOutFrameWidth(20);
                cell.setInnerFrameWidth(80);
                // An edge at 0 or 3060 moves in by the outer width, 20. Any other edge is shared
                // with a neighbour and moves in by half the inner width, 40, so a divider at 1530
                // gives 1490 above it and 1570 below it.
                Rect want = new Rect(grid.left == 0 ? 20 : grid.left + 40, grid.top == 0 ? 20 : grid.top + 40,
                        grid.right == 3060 ? 3040 : grid.right - 40, grid.bottom == 3060 ? 3040 : grid.bottom - 40);
                assertEquals(manager.getRes(t).getName() + " " + grid, want, cell.GetRect());
            }
        }
    }
}
