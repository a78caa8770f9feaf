/*
 * Builds and serves a fixed catalog of 29 collage layouts. Each layout is a set of photo cells
 * drawn as four-corner shapes on a square running from (0,0) to (3060,3060). Both constructors run
 * createResList, which empties resList and appends the layouts in a set order, giving each an
 * index equal to its list position. Each layout is a TPhotoComposeInfo whose CollageInfo list
 * holds one four-point cell per photo; initCollagePoint and initAssetItem assemble the points and
 * the entry. getCount and the two getRes methods then read resList by position or by name, so they
 * see only what the latest createResList call built.
 */
package com.miribex.instasquare.manager.resource.mg;

import android.graphics.Point;

import com.miribex.instasquare.manager.resource.CollageInfo;
import com.miribex.instasquare.manager.resource.CollagePoint;
import com.miribex.instasquare.manager.resource.TManager;
import com.miribex.instasquare.manager.resource.TPhotoComposeInfo;
import com.miribex.instasquare.manager.resource.TRes;
import com.miribex.instasquare.manager.resource.background.model.ImageRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Jigsaw model template
 */

public class ClTemplateManager implements TManager {

    /**
     * Templates are held in the order createResList adds them. The index given to each item equals
     * its position in this list, 0 through 28, so a position from getRes(int) and a stored index
     * agree. The field is neither private nor final, so code in the same package can change it.
     */
    List<TPhotoComposeInfo> resList = new ArrayList<>();
    /**
     * Uses 30 for both the inner and outer widths and 10 for the item radius. The locals only name
     * the arguments; createResList takes them in the order inner, outer, radius, so swapping two
     * of these ints would compile without complaint and silently change which width goes where.
     */
    public ClTemplateManager() {
        int outerFrameWidth = 30;
        int innerFrameWidth = 30;
        int radius = 10;
        createResList(innerFrameWidth, outerFrameWidth, radius);
    }

    /**
     * Lets the caller set only the inner width; the outer width stays 30 and the radius 10. Inside
     * createResList each item's own frame width is taken from the outer width, so frameWidth
     * reaches every CollageInfo as its inner width but never the item's frame width. For example,
     * new ClTemplateManager(12) gives every item a frame width of 30, while each CollageInfo gets
     * outer 30 and inner 12.
     */
    public ClTemplateManager(int frameWidth) {
        int outerFrameWidth = 30;

        int radius = 10;
        createResList(frameWidth, outerFrameWidth, radius);
    }

    /**
     * Builds one template entry. The same asset path serves as both icon and image, and both are
     * marked as ASSERT locations, so one file per template covers both. collageInfo is passed to
     * setCollageInfo with no copy made here; it holds one CollageInfo per photo cell.
     */
    protected TPhotoComposeInfo initAssetItem(String name, ImageRes.FitType type, String fileName,  List<CollageInfo> collageInfo, int radius,int index,int frameWidth) {
        TPhotoComposeInfo item = new TPhotoComposeInfo();
        item.setName(name);

        item.setIconFileName(fileName);
        item.setIconType(TRes.LocationType.ASSERT);

        item.setCollageInfo(collageInfo);
        item.setRoundRadius(radius);
        // The index is stored as given, not derived from resList's size. The callers in
        // createResList pass literals that must equal the position the item lands in, so inserting
        // a template in the middle means renumbering every later index by hand.
        item.setIndex(index);
        // The item-level frame width is stored apart from the widths already held by each
        // CollageInfo in collageInfo. createResList passes its outer width here, not its inner
        // one.
        item.setFrameWidth(frameWidth);

        item.setImage(fileName);
        item.setImageType(TRes.LocationType.ASSERT);
        // The fit type is stored on its own, next to the image location type; every template built
        // in this class passes FitType.TITLE.
        item.setScaleType(type);
        return item;
    }
    /**
     * Builds one cell corner from raw coordinates. A new Point is made on each call, so a corner
     * shared by two neighbouring cells, such as (0,1530) in g2_1, is two distinct objects, and
     * changing one cell's corner does not move its neighbour's. xState is stored for the x
     * coordinate and yState for the y coordinate; createResList picks them from where each
     * coordinate sits, as set out at the first two-cell layout.
     */
    protected CollagePoint initCollagePoint(int x, int y,CollagePoint.CollagePointState xState,CollagePoint.CollagePointState yState ) {
        CollagePoint cp = new CollagePoint();
        Point point = new Point(x,y);
        cp.setOriPoint(point);
        cp.setXState(xState);
        cp.setYState(yState);
        return cp;
    }

    /**
     * Same as the int overload except that no new Point is built: the caller's Point object goes
     * straight to setOriPoint. Whether two CollagePoints end up sharing one Point therefore
     * depends on the caller and on setOriPoint.
     */
    protected CollagePoint initCollagePoint(Point point,CollagePoint.CollagePointState xState,CollagePoint.CollagePointState yState ) {
        CollagePoint cp = new CollagePoint();
        cp.setOriPoint(point);
        cp.setXState(xState);
        cp.setYState(yState);
        return cp;
    }

    @Override
    public int getCount() {
        // Reports the size of resList as it stands, which is 29 after either constructor because
        // createResList appends one item per template, g1_1 through g4_14.
        return resList.size();
    }

    @Override
    public TPhotoComposeInfo getRes(int pos) {
        // Positions run from 0 to getCount() - 1 and match the index stored in each item. A
        // position outside that range makes List.get throw IndexOutOfBoundsException: after
        // construction getRes(28) returns g4_14, and getRes(29) throws. This lookup is declared as
        // TPhotoComposeInfo while the name lookup is declared as TRes, so only this one gives the
        // collage fields without a cast.
        return resList.get(pos);
    }

    @Override
    public TRes getRes(String name) {
        // Matches on the template name such as "g2_1", not on the asset path. compareTo returning 0
        // means exact, case-sensitive equality. The first match is returned, and null comes back
        // when no name matches, including on an empty list.
        TRes res = null;
        for(int i = 0 ; i< resList.size(); i++){
            TRes r = resList.get(i);
            if(r.getName().compareTo(name) == 0){
                res = r;
                break;
            }
        }
        return res;
    }

    @Override
    public boolean isRes(String name) {
        // Returns false for any name and does not look at resList.
        return false;
    }

    /**
     * Rebuilds resList from scratch. innerFrameWidth and outerFrameWidth go into every
     * CollageInfo, outerFrameWidth also becomes each item's frame width, and radius becomes each
     * item's round radius. The coordinates are fixed literals on a 0 to 3060 square. The split
     * values are exact fractions of 3060: 1530 is a half, 1020 and 2040 are thirds, 765 and 2295
     * are quarters, and 612, 1224 and 1836 are fifths. The width parameters never change where a
     * corner lies in this data.
     */
    public void createResList(int innerFrameWidth,int outerFrameWidth,int radius){
        // Clearing first keeps getRes(int) positions equal to the stored indexes 0 to 28 when this
        // method is called again, for instance with new widths. Without it, a second call would
        // append a second set at positions 29 to 57 whose stored indexes restart at 0.
        resList.clear();
        int xlocation = 0;
        int ylocation = 0;
        // Taken from the outer width, not the inner one, and passed as the frame width of every
        // item added below.
        int framewidth = outerFrameWidth;
        // One list per template. It becomes that template's collageInfo and is replaced, not
        // cleared, before the next template, so no later template's cells go into the list object
        // an earlier item was given.
        List<CollageInfo> lstCollageInfo = new ArrayList<>();
        CollageInfo cInfo = new CollageInfo();
        // Holds the four corners of the cell being built. It is likewise replaced after each
        // CollageInfo is made, so later points never go into a list object already handed over.
        List<CollagePoint> lstCollagePoints = new ArrayList<>();
        CollagePoint cp;

        // g1_1 is one cell covering the whole square. Its corners are added in the order the cells
        // below also use: top-left (0,0), top-right (3060,0), bottom-right (3060,3060),
        // bottom-left (0,3060). This block does by hand what initCollagePoint does, and it leaves
        // xlocation and ylocation at 0.
        cp = new CollagePoint();
        Point point = new Point(xlocation,ylocation);
        cp.setOriPoint(point);
        // States follow where each coordinate lies. A coordinate of 0 gets outerAdd and one of
        // 3060 gets outerDec, so this (0,0) corner is outerAdd on both axes.
        cp.setXState(CollagePoint.CollagePointState.outerAdd);
        cp.setYState(CollagePoint.CollagePointState.outerAdd);
        lstCollagePoints.add(cp);
        // cp and point are reassigned to new objects for each corner, so the list holds four
        // distinct CollagePoints with four distinct Points rather than one object added four
        // times.
        cp = new CollagePoint();
          point = new Point(3060,ylocation);
        cp.setOriPoint(point);
        // x is 3060 here, so it gets outerDec; y is 0, so it stays outerAdd.
        cp.setXState(CollagePoint.CollagePointState.outerDec);
        cp.setYState(CollagePoint.CollagePointState.outerAdd);
        lstCollagePoints.add(cp);


        cp = new CollagePoint();
          point = new Point(3060,3060);
        cp.setOriPoint(point);
        cp.setXState(CollagePoint.CollagePointState.outerDec);
        cp.setYState(CollagePoint.CollagePointState.outerDec);
        lstCollagePoints.add(cp);


        cp = new CollagePoint();
          point = new Point(xlocation,3060);
        cp.setOriPoint(point);
        cp.setXState(CollagePoint.CollagePointState.outerAdd);
        cp.setYState(CollagePoint.CollagePointState.outerDec);
        lstCollagePoints.add(cp);


        // With only this CollageInfo in lstCollageInfo, the template has a single cell. The width
        // variables passed here are the same ones every later cell receives, so changing either
        // constructor width affects all 29 templates alike.
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);



        // Index 0.
        resList.add(initAssetItem("g1_1", ImageRes.FitType.TITLE, "cltl/g1_1.png", lstCollageInfo, radius,0,framewidth));








         // g2_1 is two cells split by a horizontal line at y = 1530, half of 3060. The top cell
         // spans y 0 to 1530 and the bottom one y 1530 to 3060, both full width. From here on,
         // xlocation and ylocation are reset for each template and hold only that template's split
         // or edge coordinates. Their meaning changes from block to block, so read them together
         // with the assignments at the top of each block.
         lstCollageInfo = new ArrayList<>();
         lstCollagePoints = new ArrayList<>();
        xlocation = 3060;
        ylocation = 1530;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        // y = 1530 is an inner split and the top cell's larger y bound, so it gets innerDec; the
        // same line as the bottom cell's smaller bound gets innerAdd below. This pairing, innerDec
        // where a split is a cell's larger bound and innerAdd where it is the smaller, holds for
        // the splits throughout this method. For example, x = 1020 in g2_5 is innerDec for the
        // left cell and innerAdd for the right one.
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        // The x coordinate stays outerAdd on the left edge even though y is an inner split; each
        // axis gets its state on its own.
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        // The CollageInfo arguments are points, the literal 10, outer width, inner width. That
        // width order is the reverse of createResList's own parameters. The literal 10 is the same
        // for every cell and does not follow the radius parameter; only the item's round radius
        // does.
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        // A fresh point list is needed because lstCollagePoints was just handed to the CollageInfo
        // above. Adding the bottom cell's corners to the same list object would put them into the
        // list the top cell was built from.
        lstCollagePoints = new ArrayList<>();
 
        // The bottom cell starts at the top cell's lower corners, (0,1530) and (3060,1530), so in
        // the raw coordinates the two cells meet edge to edge with no gap or overlap.
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        // Index 1. Its CollageInfo list holds the top cell first and the bottom cell second, the
        // order in which they were added.
        resList.add(initAssetItem("g2_1", ImageRes.FitType.TITLE, "cltl/g2_1.png", lstCollageInfo, radius,1,framewidth));





        // g2_2 is the same split turned vertical, at x = 1530. The left cell spans x 0 to 1530 and
        // the right cell x 1530 to 3060, both full height. ylocation is set to 0, but the corners
        // use the literals 0 and 3060 for y.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1530;
        ylocation = 0;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        // Here x carries the inner state. 1530 is the left cell's larger x bound, so innerDec,
        // while y = 0 stays outerAdd.
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        // The right cell's left edge reuses x = 1530 with innerAdd, matching the left cell's
        // innerDec on the shared line.
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g2_2", ImageRes.FitType.TITLE, "cltl/g2_2.png", lstCollageInfo, radius,2,framewidth));









        // g2_3 is a horizontal split at y = 1020, one third of 3060. The top cell is 1020 tall and
        // the bottom one 2040 tall, a 1:2 ratio. The code is the g2_1 block with only ylocation
        // changed.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 3060;
        ylocation = 1020;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g2_3", ImageRes.FitType.TITLE, "cltl/g2_3.png", lstCollageInfo, radius,3,framewidth));








        // g2_4 mirrors g2_3 with the split at y = 2040, giving a top cell 2040 tall over a bottom
        // cell 1020 tall.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 3060;
        ylocation = 2040;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g2_4", ImageRes.FitType.TITLE, "cltl/g2_4.png", lstCollageInfo, radius,4,framewidth));








        // g2_5 is a vertical split at x = 1020, with a left cell 1020 wide and a right cell 2040
        // wide. It has the same structure as g2_2.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1020;
        ylocation = 0;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g2_5", ImageRes.FitType.TITLE, "cltl/g2_5.png", lstCollageInfo, radius,5,framewidth));








        // g2_6 is a vertical split at x = 2040, with a left cell 2040 wide and a right cell 1020
        // wide.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 2040;
        ylocation = 0;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g2_6", ImageRes.FitType.TITLE, "cltl/g2_6.png", lstCollageInfo, radius,6,framewidth));





        // g2_7 is a horizontal split at y = 2295, three quarters of 3060, with a top cell 2295
        // tall and a bottom cell 765 tall.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 3060;
        ylocation = 2295;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g2_7", ImageRes.FitType.TITLE, "cltl/g2_7.png", lstCollageInfo, radius,7,framewidth));





        // g3_1 is three full-width bands split at y = 1020 and y = 2040, each 1020 tall. ylocation
        // holds only the first split; the second, 2040, is written as a literal in the middle and
        // bottom cells. Changing this layout therefore means editing both the variable and those
        // literals, keeping each pair of shared corners equal.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 3060;
        ylocation = 1020;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        // The middle band's lower edge at 2040 is an inner split and its larger y bound, so
        // innerDec, while its x coordinates stay on the outer edges.
        lstCollagePoints.add(initCollagePoint(xlocation,2040,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,2040,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,2040,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,2040,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        // Index 8, the first of the three-cell templates. Items 1 to 7 hold two cells each, and
        // items 8 to 14 hold three.
        resList.add(initAssetItem("g3_1", ImageRes.FitType.TITLE, "cltl/g3_1.png", lstCollageInfo, radius,8,framewidth));




        // g3_2 is three full-height columns split at x = 1020 and x = 2040. The middle column
        // carries inner states on both of its x edges: innerAdd at 1020 and innerDec at 2040.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1020;
        ylocation = 0;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        // (2040,0) is the middle column's top right corner. 2040 is its larger x bound, so it gets
        // innerDec, while y = 0 remains outerAdd.
        lstCollagePoints.add(initCollagePoint(2040,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(2040,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(2040,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(2040,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g3_2", ImageRes.FitType.TITLE, "cltl/g3_2.png", lstCollageInfo, radius,9,framewidth));








        // g3_3 is three bands split at y = 612 and y = 1836, a fifth and three fifths of 3060, so
        // the heights are 612, 1224 and 1224.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 3060;
        ylocation = 612;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        // 1836 is a literal rather than a variable. It must match the 1836 in the bottom band's
        // upper corners below, or the two cells overlap or leave a gap in the raw coordinates.
        lstCollagePoints.add(initCollagePoint(xlocation,1836,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,1836,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,1836,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,1836,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g3_3", ImageRes.FitType.TITLE, "cltl/g3_3.png", lstCollageInfo, radius,10,framewidth));





        // In g3_4 the left half (x 0 to 1530) is split at y = 1530 into two cells, and the right
        // half is one full-height cell. Cells are stored top-left, bottom-left, right. The corner
        // (1530,1530) is inner on both axes because both lines that meet there are internal.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1530;
        ylocation = 0;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,1530,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,1530,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,1530,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,1530,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g3_4", ImageRes.FitType.TITLE, "cltl/g3_4.png", lstCollageInfo, radius,11,framewidth));





        // In g3_5 the left half is one full-height cell and the right half is split at y = 1020.
        // The stored order is left, upper right (1020 tall), lower right (2040 tall).
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1530;
        ylocation = 0;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        // (3060,1020) is the upper right cell's lower right corner. x on the outer edge is
        // outerDec, and y on the inner split is innerDec.
        lstCollagePoints.add(initCollagePoint(3060,1020,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,1020,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,1020,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,1020,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g3_5", ImageRes.FitType.TITLE, "cltl/g3_5.png", lstCollageInfo, radius,12,framewidth));







        // In g3_6 the left half is split at y = 1020 into an upper cell 1020 tall and a lower cell
        // 2040 tall, and the right half is a single full-height cell. They are stored upper left,
        // lower left, right.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1530;
        ylocation = 0;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,1020,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,1020,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,1020,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,1020,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g3_6", ImageRes.FitType.TITLE, "cltl/g3_6.png", lstCollageInfo, radius,13,framewidth));








        // g3_7 is a full-width top half (y 0 to 1530) over a bottom half split at x = 1530 into
        // two cells. xlocation is 3060 here, the right edge, while the inner x split is the
        // literal 1530.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 3060;
        ylocation = 1530;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        // This cell's right edge is the literal 1530 with innerDec, while its top is ylocation,
        // also 1530. The two 1530s are separate splits that only happen to be equal, so changing
        // one does not require changing the other.
        lstCollagePoints.add(initCollagePoint(1530,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(1530,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(1530,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(1530,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g3_7", ImageRes.FitType.TITLE, "cltl/g3_7.png", lstCollageInfo, radius,14,framewidth));



        // g4_1 is a two-by-two grid split at x = 1530 and y = 1530, each cell 1530 square. Cells
        // are stored column by column, top-left, bottom-left, top-right, bottom-right, not row by
        // row.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1530;
        ylocation = 0;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,1530,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,1530,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,1530,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,1530,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        // (3060,1530) is the top-right cell's lower right corner: outerDec on x because it is the
        // outer edge, innerDec on y because it is the grid's split.
        lstCollagePoints.add(initCollagePoint(3060,1530,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,1530,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,1530,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,1530,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        // Index 15, the first of the four-cell templates, which run to index 28.
        resList.add(initAssetItem("g4_1", ImageRes.FitType.TITLE, "cltl/g4_1.png", lstCollageInfo, radius,15,framewidth));




        // In g4_2 the left half is split into three cells at y = 1020 and y = 2040, and the right
        // half is one full-height cell. They are stored as the left column from top to bottom,
        // then the right cell.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1530;
        ylocation = 0;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,1020,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,1020,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,1020,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,1020,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,2040,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,2040,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,2040,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,2040,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g4_2", ImageRes.FitType.TITLE, "cltl/g4_2.png", lstCollageInfo, radius,16,framewidth));




        // g4_3 mirrors g4_2. The left half is one cell, and the right half holds three cells split
        // at y = 1020 and y = 2040, stored after the left cell from top to bottom.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1530;
        ylocation = 0;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,1020,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,1020,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,1020,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,1020,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,2040,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,2040,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,2040,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,2040,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g4_3", ImageRes.FitType.TITLE, "cltl/g4_3.png", lstCollageInfo, radius,17,framewidth));





        // g4_4 is a full-width top half over three bottom cells split at x = 1020 and x = 2040,
        // each 1020 wide. The middle bottom cell is inner on three sides: left, right and top.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 3060;
        ylocation = 1530;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(1020,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(1020,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(1020,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        // (2040,1530) is the middle bottom cell's upper right corner, inner on both axes: innerDec
        // on x as its larger bound and innerAdd on y as its smaller one.
        lstCollagePoints.add(initCollagePoint(2040,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(2040,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(1020,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(2040,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(2040,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g4_4", ImageRes.FitType.TITLE, "cltl/g4_4.png", lstCollageInfo, radius,18,framewidth));





        // g4_5 is four full-height columns split at x = 765, 1530 and 2295, each 765 wide. Only
        // the first split is in xlocation; the other two are literals repeated in adjacent cells.
        // Each must appear with innerDec in the left cell and innerAdd in the right one.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 765;
        ylocation = 0;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        // 1530 is the second column boundary, a literal shared with the next cell's left edge,
        // which takes innerAdd there.
        lstCollagePoints.add(initCollagePoint(1530,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(1530,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(1530,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(2295,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(2295,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(1530,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(2295,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(2295,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g4_5", ImageRes.FitType.TITLE, "cltl/g4_5.png", lstCollageInfo, radius,19,framewidth));





        // g4_6 is four full-width bands split at y = 765, 1530 and 2295, each 765 tall, the
        // horizontal counterpart of g4_5.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 3060;
        ylocation = 765;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,1530,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,1530,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,1530,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,1530,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,2295,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,2295,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,2295,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,2295,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g4_6", ImageRes.FitType.TITLE, "cltl/g4_6.png", lstCollageInfo, radius,20,framewidth));




        // g4_7 is a grid split at x = 2040 and y = 2040. Its cells, width by height, are 2040 by
        // 2040 at top-left, 2040 by 1020 at bottom-left, 1020 by 2040 at top-right and 1020 square
        // at bottom-right, stored in that order.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 2040;
        ylocation = 2040;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        // (3060,2040): 2040 is ylocation, the grid's horizontal split, and innerDec marks it as
        // this cell's larger y bound.
        lstCollagePoints.add(initCollagePoint(3060,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g4_7", ImageRes.FitType.TITLE, "cltl/g4_7.png", lstCollageInfo, radius,21,framewidth));





        // g4_8 is the same grid with both splits at 1020. Width by height, it gives a 1020 square
        // top-left cell, a 1020 by 2040 bottom-left strip, a 2040 by 1020 top-right strip and a
        // 2040 square bottom-right cell.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1020;
        ylocation = 1020;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g4_8", ImageRes.FitType.TITLE, "cltl/g4_8.png", lstCollageInfo, radius,22,framewidth));






        // g4_9 has a 2040 square at top-left and two cells to its right, split at y = 1020, each
        // 1020 wide and 1020 tall. A full-width band runs along the bottom from y = 2040.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 2040;
        ylocation = 2040;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,1020,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,1020,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,1020,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,1020,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,2040,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,2040,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        // The bottom band runs from x 0 to x 3060, so it lies under both the 2040 square and the
        // right column. Its top corners use the literal 2040, equal to ylocation, with innerAdd
        // along the whole width.
        lstCollagePoints.add(initCollagePoint(0,2040,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,2040,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g4_9", ImageRes.FitType.TITLE, "cltl/g4_9.png", lstCollageInfo, radius,23,framewidth));








        // g4_10 has a full-width band from y 0 to 1020, then a left column 1020 wide split at y =
        // 2040 into two 1020 square cells, and one 2040 square cell filling the rest. They are
        // stored as band, left upper, left lower, large cell.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 3060;
        ylocation = 1020;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(1020,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(1020,2040,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,2040,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,2040,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(1020,2040,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(1020,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(1020,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(1020,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g4_10", ImageRes.FitType.TITLE, "cltl/g4_10.png", lstCollageInfo, radius,24,framewidth));







        // g4_11 is three top cells, each 1020 square, split at x = 1020 and x = 2040, over one
        // full-width cell from y = 1020 to 3060. The top row is stored left to right before the
        // bottom cell.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1020;
        ylocation = 1020;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(2040,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(2040,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(2040,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(2040,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        // The bottom cell spans the full width under all three top cells, starting at ylocation,
        // so its top edge is innerAdd from x 0 to x 3060.
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g4_11", ImageRes.FitType.TITLE, "cltl/g4_11.png", lstCollageInfo, radius,25,framewidth));








        // g4_12 is a full-width band to y = 765, a middle row split at x = 1530 covering y 765 to
        // 2295, and a full-width bottom band from 2295. Each middle cell is therefore 1530 wide
        // and 1530 tall.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 3060;
        ylocation = 765;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        // 1530 is a literal x split between the two middle cells; the top and bottom bands do not
        // use it.
        lstCollagePoints.add(initCollagePoint(1530,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(1530,2295,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,2295,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(1530,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,2295,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(1530,2295,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,2295,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,2295,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        resList.add(initAssetItem("g4_12", ImageRes.FitType.TITLE, "cltl/g4_12.png", lstCollageInfo, radius,26,framewidth));







        // In g4_13 the left column, 1224 wide, is split at y = 1836 into a cell 1836 tall over one
        // 1224 tall. The right column, 1836 wide, is split at y = 1224. The right-hand cells use
        // xlocation, 1224, as their y coordinate, so editing xlocation moves the right column's
        // split as well as the column boundary.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1224;
        ylocation = 1836;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        // (3060,1224): x on the outer edge gets outerDec, and y, taken from xlocation, is the
        // upper right cell's larger bound, so innerDec.
        lstCollagePoints.add(initCollagePoint(3060,xlocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        // (1224,1224): both coordinates come from xlocation, so this corner is inner on both axes,
        // innerAdd on x and innerDec on y.
        lstCollagePoints.add(initCollagePoint(xlocation,xlocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,xlocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,xlocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        // Index 27. Its four cells are stored top-left, bottom-left, top-right, bottom-right,
        // column by column like g4_1.
        resList.add(initAssetItem("g4_13", ImageRes.FitType.TITLE, "cltl/g4_13.png", lstCollageInfo, radius,27,framewidth));








        // In g4_14 the top half is split at x = 1836 into cells 1836 and 1224 wide, and the bottom
        // half is split at x = 1224 into cells 1224 and 1836 wide, so the two vertical lines are
        // offset. xlocation holds only the top split, and the bottom split 1224 is a literal.
        // Cells are stored row by row, top-left, top-right, bottom-left, bottom-right, unlike
        // g4_1.
        lstCollageInfo = new ArrayList<>();
        lstCollagePoints = new ArrayList<>();
        xlocation = 1836;
        ylocation = 1530;
        lstCollagePoints.add(initCollagePoint(0,0,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(xlocation,0,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,0,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerAdd));
        lstCollagePoints.add(initCollagePoint(3060,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerDec));
        lstCollagePoints.add(initCollagePoint(xlocation,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(0,ylocation,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.innerAdd));
        // The bottom row's split is the literal 1224, separate from xlocation, 1836, used by the
        // top row; the two must not be merged into one variable.
        lstCollagePoints.add(initCollagePoint(1224,ylocation,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(1224,3060,CollagePoint.CollagePointState.innerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(0,3060,CollagePoint.CollagePointState.outerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);
        lstCollagePoints = new ArrayList<>();

        lstCollagePoints.add(initCollagePoint(1224,ylocation,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,ylocation,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.innerAdd));
        lstCollagePoints.add(initCollagePoint(3060,3060,CollagePoint.CollagePointState.outerDec,CollagePoint.CollagePointState.outerDec));
        lstCollagePoints.add(initCollagePoint(1224,3060,CollagePoint.CollagePointState.innerAdd,CollagePoint.CollagePointState.outerDec));
        cInfo = new CollageInfo(lstCollagePoints, 10, outerFrameWidth, innerFrameWidth);
        lstCollageInfo.add(cInfo);

        // This is the last add. resList now holds 29 items in the order the blocks appear, and a
        // template appended after this one would take position and index 29.
        resList.add(initAssetItem("g4_14", ImageRes.FitType.TITLE, "cltl/g4_14.png", lstCollageInfo, radius,28,framewidth));

    }
}
