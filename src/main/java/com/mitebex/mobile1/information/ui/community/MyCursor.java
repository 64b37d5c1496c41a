/*
 * A cursor over five MediaStore video columns whose rows are lists of strings held in pages, with
 * rowCount as its size. fillWindow clears pages and records windowStart. onMove then picks the row
 * for a position, counted from windowStart, as currentRow, and the getters read from currentRow.
 */
package com.mitebex.mobile1.information.ui.community;

import android.database.AbstractCursor;
import android.database.CursorWindow;
import android.provider.MediaStore;

import java.util.ArrayList;

public class MyCursor extends AbstractCursor {
    private String[] columnNames;

    private final int pageSize;
    private int rowCount;
    private ArrayList<ArrayList<String>> pages;
    private int pendingCount;
    private int pendingStart;
    private int windowStart;

    private ArrayList<String> currentRow;

    {
        columnNames = new String[]{
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.MIME_TYPE,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION
        };
        rowCount = 0;
        pageSize = 10;

        pendingCount = 0;
        pendingStart = 0;
        windowStart = 0;
        pages = null;

        currentRow = null;
    }

    @Override
    public void fillWindow(int position, CursorWindow window) {
        // Positions outside 0 to rowCount - 1 are ignored, and the window is left untouched.
        if (position < rowCount && position >= 0) {
            int start;
            // The fill starts one row early so the row before position is included: position 5
            // gives start 4, and position 0 stays 0.
            if (position > 0) {
                start = position - 1;
            } else {
                start = position;
            }
            // onMove maps each cursor position to a pages index relative to this value, so it must
            // be set before the window is filled.
            windowStart = start;
            if (pages == null)
                pages = new ArrayList<>();
            else
                pages.clear();

            super.fillWindow(start, window);
        }
    }

    @Override
    public String[] getColumnNames() {
        return columnNames;
    }

    @Override
    public int getCount() {
        return rowCount;
    }

    @Override
    public int getInt(int column) {
        // A non-null string always fails the cast to Number, so the catch branch parses it as a
        // decimal int. For example, "42" gives 42 and "abc" gives 0; with no current row the text
        // "null" also gives 0.
        Integer value = null;
        String string = getString(column);
        try {
            value = (string != null) ? ((Number) (Object) string).intValue() : null;
        } catch (ClassCastException cce) {
            if (string instanceof CharSequence) {
                try {
                    value = Integer.valueOf(string.toString());
                } catch (NumberFormatException nfe) {
                }
            }
            if (value == null)
                value = 0;
        }
        return value;
    }


    @Override
    public String getString(int column) {
        // With no current row, the text "null" is returned instead of a null reference.
        return currentRow == null ? "null" : currentRow.get(column);
    }

    /**
     * The remaining numeric getters ignore the row and return 0 for every column.
     */
    @Override
    public short getShort(int column) {
        return 0;
    }

    @Override
    public long getLong(int column) {
        return 0;
    }

    @Override
    public float getFloat(int column) {
        return 0;
    }

    @Override
    public double getDouble(int column) {
        return 0;
    }

    // never null
    @Override
    public boolean isNull(int column) {
        return false;
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        if (newPosition >= 0 && newPosition < getCount()) {
            // picked is the index into pages, for example windowStart 4 and newPosition 6 give
            // index 2. An index outside pages returns false and keeps the old currentRow. A
            // position outside the count clears currentRow.
            int picked = newPosition - windowStart;
            if (picked >= 0 && picked < pages.size()) {
                this.currentRow = pages.get(picked);
                return super.onMove(oldPosition, newPosition);
            }
        } else {
            this.currentRow = null;
        }
        return false;
    }
}
