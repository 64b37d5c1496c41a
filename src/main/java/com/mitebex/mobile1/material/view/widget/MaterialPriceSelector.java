/*
 * A MaterialPriceSelector is a Selector that rejects taps on chosen child positions. It shows a
 * toast instead of changing the selection. A tap on the child that is already selected is ignored.
 * Every other tap goes on to the base Selector's click handling.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.information.R;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialPriceSelector  extends Selector {
    /**
     * Holds the child indices whose taps are rejected. The list starts empty, so every tap passes
     * until setCanSelectItems supplies indices.
     */
    private List<Integer> canSelectItems=new ArrayList<>();
    public MaterialPriceSelector(Context context) {
        this(context,null);
    }
    public MaterialPriceSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public MaterialPriceSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onClick(View view) {
       // The tapped view's position among this selector's children, which is matched against the
       // blocked indices below.
       int index=indexOfChild(view);
       View selectedChild=getChildAt(getCurrentSelected());
       // getChildAt gives null when the current selection points at no child, and then the re-tap
       // check is skipped.
       if(selectedChild!=null){
          if(view == selectedChild){
              return;
          }
       }
        // A null or empty list blocks nothing. With [1, 2], tapping child 2 shows the toast and
        // returns, while tapping child 0 reaches super.onClick.
        if(canSelectItems!=null&&!canSelectItems.isEmpty()){
            for(int i=0;i<canSelectItems.size();i++){
                int value=canSelectItems.get(i);
                if(index==value){
                   //提示
                   ToastUtils.show(AppUtils.getString(R.string.a_f));
                   return;
                }
            }
        }
        super.onClick(view);
    }

    /**
     * Keeps the caller's list as given. Passing null turns blocking off.
     */
    public void setCanSelectItems(List<Integer> canSelectItems) {
        this.canSelectItems = canSelectItems;
    }

}
