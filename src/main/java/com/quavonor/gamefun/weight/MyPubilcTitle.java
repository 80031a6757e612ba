/*
 * A title bar that inflates a fixed layout into itself and looks up its text views once at
 * construction. Setters change the text or background of the left, center and right views, and
 * getters return those same views, so callers can also work on them directly.
 */
package com.quavonor.gamefun.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavonor.gamefun.R;

public class MyPubilcTitle extends LinearLayout {
    private TextView title_left, title_center, title_right,title_left2, title_right2 ;

    public MyPubilcTitle(Context context) {
        this(context, null);
    }

    public MyPubilcTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the title views are always created.
     */
    public MyPubilcTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated children to this LinearLayout, and
        // inflate then returns this view, so the lookups below search those children.
        View v = LayoutInflater.from(context).inflate(R.layout.public_title, this);
        // If the layout lacks an id, its field stays null and the matching setter throws a
        // NullPointerException.
        title_left = (TextView) v.findViewById(R.id.title_left);
        title_left2 = (TextView) v.findViewById(R.id.title_left2);
        title_center = (TextView) v.findViewById(R.id.title_center);
        title_right = (TextView) v.findViewById(R.id.title_right);
        title_right2 = (TextView) v.findViewById(R.id.title_right2);
    }

    public void setLeftText(String str){
        title_left.setText(str);
    }
    public void setRightText(String str){
        title_right.setText(str);
    }
    public void setCenterText(String str){
        title_center.setText(str);
    }
    public void setLeftViewById(int id){
        // The argument is a resource id; passing 0 removes the background.
        title_left.setBackgroundResource(id);
    }
    public void setRightViewById(int id){
        title_right.setBackgroundResource(id);
    }
    public void setCenterViewById(int id){
        title_center.setBackgroundResource(id);
    }

    public View getLeftView(){
        return title_left;
    }

    public View getRightView(){
        return title_right;
    }

    public View getCenterView(){
        return title_center;
    }
}
