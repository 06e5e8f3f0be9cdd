/*
 * A radio button that can be marked as the active sort field and draws a down or up arrow below
 * its text to show the direction. Its field name is read from a styled attribute. setSorter(true)
 * first clears the first sibling it finds that is already a sorter, and both setSorter and
 * toggleDown redraw the arrow.
 */
package nl.valsaro.cne.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;

import nl.valsaro.cne.R;

/**
 * sort radio button
 */
public class SortRadioButton extends RadioButton{

    /**
     * The direction starts as down, so a new sorter first shows the down arrow.
     */
    private boolean down = true;
    private boolean sorter = false;
    private String fieldName;

    public SortRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        sorter = isChecked();

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SortRadioButton, 0, 0);

        try {
            // Index 0 of the SortRadioButton styleable gives the field name, and the TypedArray is
            // recycled even if reading it fails.
            fieldName = typedArray.getString(0);
        } finally {
            typedArray.recycle();
        }
    }

    public boolean isDown(){
        return down;
    }

    public boolean isSorter() { return sorter; }

    public void setSorter(boolean sorter){
        if(sorter && getParent() instanceof ViewGroup){
            ViewGroup parent = (ViewGroup)getParent();
            for(int i = 0; i < parent.getChildCount(); i++){
                // Clearing a sibling calls setSorter(false), which skips this loop, so the call
                // goes only one level deep.
                if(parent.getChildAt(i) instanceof SortRadioButton && ((SortRadioButton)parent.getChildAt(i)).isSorter()){
                    ((SortRadioButton)parent.getChildAt(i)).setSorter(false);
                    break;
                }
            }
        }

        this.sorter = sorter;
        setIcon();
    }

    public String getFieldName(){
        return this.fieldName;
    }

    public void toggleDown(){
        down = !down;
        setIcon();
    }

    private void setIcon(){
        // The arrow goes in the bottom drawable slot, and passing 0 removes it.
        setCompoundDrawablesWithIntrinsicBounds(0,0,0,getIcon());
    }

    private int getIcon(){
        if(!sorter){
            return 0;
        }

        return down ? R.drawable.icon_arrow_down_small : R.drawable.icon_arrow_up_small;
    }
}
