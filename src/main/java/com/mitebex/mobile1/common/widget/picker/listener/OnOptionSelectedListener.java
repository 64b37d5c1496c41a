/*
 * Callback carrying the position and data for up to three columns; columns that are absent arrive
 * as -1 positions and null data.
 */
package com.mitebex.mobile1.common.widget.picker.listener;

import androidx.annotation.Nullable;

/**
 * 选项滚轮停在新的一项时回调：各列的位置和数据（只有一列时第二、三列为 -1 和 null）。
 */
public interface OnOptionSelectedListener<T> {

    void onOptionsSelected(int opt1Pos, @Nullable T opt1Data, int opt2Pos, @Nullable T opt2Data,
                           int opt3Pos, @Nullable T opt3Data);
}
