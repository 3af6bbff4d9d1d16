/*
 * Places a container's items in rows, wrapping when the next item would pass the limit or when its
 * style asks for a break, then shifts each row by its first item's alignment. layout rebuilds the
 * rows from scratch through addItem and flushRow, leaving width and height as the bounding size.
 * paint and findNextItem read those rows and each item's stored x, y and width, so layout has to
 * run first. Focus moves vertically to the item whose centre is closest to a remembered column,
 * and sideways through scanItems.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class LineLayout 
    extends ContentRenderer 
{

    private ObjectList rows;    // rows
    private ObjectList currentRow;   
    private int rowWidth;      // row width in pixels
    private int rowHeight;    // row height in pixels
    /**
     * -1 means no column is remembered; the first vertical move sets it and a sideways move clears
     * it.
     */
    private int savedX = -1;   // pixel X kept while moving between rows
    /**
     * Top of the next row; each flush advances it by rowHeight + rowGap.
     */
    private int layoutY;       // current layout position

    
    public void layout(Component parent,int viewWidth, int viewHeight) 
    {
        // Throws ClassCastException unless parent is a Container; findNextItem reads the container
        // kept here.
        Container box = (Container) parent;
        this.container = box;
        Component[] items = box.getItems();
        layoutMode = box.mode;
        // Row counters restart at zero; height grows as rows are flushed.
        rowHeight = rowWidth = 0; 
        width = height = 0;
        currentRow = new ObjectList();
        rows = new ObjectList();
        boolean hasWidth2 = false;
        layoutY = 0;        
        for (int i = 0 ; i< items.length; i++) {
            Component item = items[i];
            if (item.mode != 0) {
                hasWidth2 = true;
            }            
            addItem(i,item,viewWidth,viewHeight);
        }
        // Places the last row; style 0 means this row gets no remeasuring and no vertical
        // alignment.
        flushRow(viewHeight,0);
        if (hasWidth2) { 
            lineFlags =3;
        }
        else {
            lineFlags = 0;
        }
    }

    public void addItem(int index,Component item, int viewWidth,int viewHeight) { 
        int style2 = item.getStyle();
        // Bit 0x800 is cleared while the item is measured and restored afterwards; it also forces
        // a new row before the item.
        boolean hidden = (style2 & 0x800) == 0x800;
        if (hidden) { 
            item.setStyle(style2 ^ 0x800);
        }        
        if (rowPending && item.mode != 0) {
            startRow(index,item);
            rowPending =false;
        }
        int width = item.measureWidth(viewWidth,viewHeight);
        int height = item.measureHeight(viewWidth,viewHeight);
        if (hidden) { 
            item.setStyle(style2);
        }        
        // Breaks before the item on bit 0x100, bit 0x800 or overflow against viewHeight; e.g.
        // rowWidth 100, itemGap 4 and width 30 against 120 give 134 > 120, so the row is flushed.
        // The gap counts even when the row is empty.
        if (256 == (style2 & 0x100) || hidden ||  
            rowWidth + itemGap + width > viewHeight ) {
            flushRow(viewHeight, style2);
        }
        rowWidth += width;
        if (currentRow.size() == 0) {
            rowHeight = height;
        }
        else {
            if (rowHeight < height) {
                rowHeight = height;
            }
            rowWidth += itemGap;
        }
        currentRow.add(item);
        // Bit 0x200 breaks after this item, so the next item starts a fresh row.
        if (512 == (style2 & 0x200)) {
            flushRow(viewHeight,style2);
        }
    }


    /** sets the position of all the visual items according to flow and alignment */
    private void flushRow(int screenWidth,int style) { 
        if (currentRow.size() == 0 ) {
            return;
        }        
        // After the loop below, cellWidth is the unused space; e.g. screenWidth 120, widths 30 and
        // 40 and gap 4 leave 120 - 4 - 70 = 46.
        int cellWidth = screenWidth;
        cellWidth -= (currentRow.size()-1) * itemGap;
        int cellHeight = rowHeight;
        int x;
        int y;
        x = y = 0;  
        int x1 = 0;
        int y1 = layoutY;
        int y2 = layoutY + rowHeight;
        layoutY += rowHeight + rowGap;
        // style belongs to the item whose arrival triggered the flush, or is 0 for the final row;
        // it is not taken from the row's own items.
        for (int i = 0 ; i < currentRow.size() ; i++) {
            Component item = (Component) currentRow.get(i);
            item.y = y1;
            item.x = x1;
            if (0x800 == (style & 0x800)) { 
                item.measureWidth(screenWidth - x1,screenWidth - x1);
            }
            x1 += item.width;
            cellWidth -= item.width;
            
        }
        Component first = (Component) currentRow.get(0);
        // set the horizontal alignment 
        int alignment = first.getStyle() & 3;
        x = 0;
        switch(alignment) {
        case 2: 
            x = cellWidth;
            break;
        case 3:
            x = cellWidth >> 1;
        }

        for (int i = 0 ; i < currentRow.size() ; i++) {
            Component item = (Component) currentRow.get(i);
            item.x = x;
            x += item.width + itemGap;
            // if cell height is set ,set the vertical alignment 
            if (0x2000 == (style & 0x2000)) { 
                // With bit 0x2000, y is replaced by the accumulated height, then shifted within
                // the row: 32 moves the item to the bottom, 48 to the middle.
                item.y = height;
                if (0 != (style & 0x30) ) {
                    switch(style & 0x30) { 
                    case 32:
                        item.y += cellHeight - item.height;
                        break;
                    case 48:
                        item.y += (cellHeight - item.height) >> 1;
                        break;
                    }
                }
            }
        }
        // finally add the row to rows
        if (rows.size() == 0) {
            // height counts rowGap only between rows, while layoutY adds a gap after every row.
            height += rowHeight;
        }
        else {
            height += rowGap + rowHeight;
        }
        if (rowWidth > width) {
            width = rowWidth;
        }
        // rows holds one ObjectList of Components per row, in top-to-bottom order.
        rows.add(currentRow);
        rowWidth = rowHeight = 0;
        currentRow = new ObjectList();        
    }

    /**
     * maxY and minY act as horizontal bounds: each item's left edge is raised to maxY and its
     * right edge lowered to minY. The last two clip values are a width and a height.
     */
    public void paint(Component parent,int x, int y, int maxY, int minY,Graphics g) {
        int clipX1 = g.getClipX();
        int clipY1 = g.getClipY();
        int clipX2 = g.getClipWidth();
        int clipY2 = g.getClipHeight();
        for (int row = 0 ; row < rows.size() ; row++) {
            ObjectList items = (ObjectList) rows.get(row);
            for (int i = 0 ; i < items.size() ; i++) {
                Component item = (Component) items.get(i);
                int x1 = x + item.x;
                paintItem(item,row,x1,y + item.y,
                          Math.max(maxY,x1),
                          Math.min(minY,x1+item.width),
                          clipX1,clipY1,
                          clipX2,clipY2,
                          g
                    );
            }
        }
    }


    
    public Component findNextItem(int keyCode, int action) {
        if (rows.size() == 0) {
            return null;
        }
        Component[] items =container.getItems();
        // An out-of-range selectedIndex selects and returns the first item with nonzero mode, or
        // null if there is none.
        if(selectedIndex >= items.length) {
            for (int i =0 ; i < items.length; i++) {
                if (items[i].mode != 0) {
                    selectItem(i,items[i],action);
                    return items[i];

                }
            }
            return null;
        }
        Component selectedItem = items[selectedIndex];
        int candidatePos = 0;
        int selectedX = 0;
        // first get x,y of current selected item;
        for (int row = 0 ; row < rows.size() ; row++) {
            ObjectList items2 = (ObjectList) rows.get(row);
            for (int i = 0 ; i < items2.size() ; i++) {
                Component item = (Component) items2.get(i);
                if (item == selectedItem) {
                    candidatePos =row;
                    selectedX = item.x + (item.width >> 1);
                    // Ends the outer loop after the match; if the selected item is in no row, row
                    // 0 and column 0 are used.
                    row = 10000;
                    break;

                }
            }
        }
        Component next = null;
        // A vertical or sideways move happens only when the action did not come from the matching
        // digit key (2, 8, 6 or 4).
        if (action == Canvas.UP && keyCode != Canvas.KEY_NUM2) {

            // remember the horizontal position
            if (savedX == -1) {
                // The column is kept across consecutive vertical moves; e.g. moving up from centre
                // 80 to an item centred at 20, the next up still aims at 80.
                savedX = selectedX;
            }
            // search up
            for (int row = candidatePos ; row > 0 ; row--) {
                next = nearestItem((ObjectList) rows.get(row-1), savedX);
                if (next != null) {
                    break;
                }
            }
        }
        else if (action == Canvas.DOWN && keyCode != Canvas.KEY_NUM8 ) {

            // remember the horizontal position
            if (savedX == -1) {
                savedX = selectedX;
            }
            // search down
            for (int row = candidatePos ; row < rows.size() -1 ; row++) {
                next = nearestItem((ObjectList) rows.get(row+1), savedX);
                if (next != null) {
                    break;
                }
            }

        }
        else if (action == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6) {
            savedX = -1;
            next = scanItems(items,true,1,false);
        }
        else if (action == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) {
            savedX = -1;
            next = scanItems(items,false,1,false);
        }

        if (next != null) {
            // Looks up the index of next for selectItem; an item not found in the container is
            // returned without being selected.
            for (int i = 0 ; i < items.length; i++) {
                if (items[i] == next) {
                    selectItem(i,next,action);
                    return next;
                }
            }

            return next;

        }
        else {
            // if none is selected at all select the first one
            if(selectedIndex >= items.length) {
                for (int i =0 ; i < items.length; i++) {
                    Component item = items[i];
                    if (item.mode != 0) {
                        selectItem(i,item,action);
                        return item;
                    }
                }
            }
        }
        return next;
    }


    /**
     * Returns the item with nonzero mode whose centre is closest to x; ties keep the earlier item,
     * and a row with no such item gives null. E.g. x 50 with centres 20 and 70 picks the second,
     * at distance 20.
     */
    private Component nearestItem(ObjectList  items,int x) {
        Component item1 = null;
        Component item = null;
        int minDistance = 60000;
        int min_item =0;
        int min_row =0; 
        for (int i =0 ; i < items.size() ; i++) {
            item = (Component) items.get(i);
            if (item.mode != 0) {
                int item_x =  item.x + (item.width >> 1);
                int distance = x - item_x;
                if (distance < 0) {
                    distance = -distance;
                }
                if (distance < minDistance) {
                    minDistance = distance;
                    item1 = item;
                }
            }
        }
        return item1;
    }

}
