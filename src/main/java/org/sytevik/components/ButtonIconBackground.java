/*
 * Builds a filler panel for a LinearLayout row: full width and height with weight 1, a darkBlue
 * background and centred children. When built from XML attributes it may also add one icon image;
 * the single-argument constructor never adds one.
 */
package org.sytevik.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.sytevik.rummiclock.R;

public class ButtonIconBackground extends LinearLayout {

	public ButtonIconBackground(Context context) {
		super(context);
		setup();
	}
	
	public ButtonIconBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context, attrs);
	}
	
	public ButtonIconBackground(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context, attrs);
	}

	private void setup() {
		LayoutParams params = 
				new LayoutParams(LayoutParams.MATCH_PARENT
								, LayoutParams.MATCH_PARENT
								, 1.0f);
		setLayoutParams(params);
		
		int backColor = getResources().getColor(R.color.darkBlue);
		setBackgroundColor(backColor);
		
		setGravity(Gravity.CENTER);
	}
	
	private void setup(Context context, AttributeSet attrs){
		setup();
		
        // The icon is optional: -1 is the fallback getResourceId returns when icon_source is
        // unset, and in that case no image is added.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.button_icon_background);
        int iconSrc = attributes.getResourceId(R.styleable.button_icon_background_icon_source, -1);
        if(iconSrc != -1) {
        	insertIcon(iconSrc, context);
        }
        // Recycling returns the pooled TypedArray, so it must not be read after this call.
        attributes.recycle();
	}

	private void insertIcon(int iconSrc, Context context) {
		ImageView image = new ImageView(context);
		LayoutParams imageParams =
				new LayoutParams(100, 180);
		image.setLayoutParams(imageParams);
		image.setImageResource(iconSrc);
		addView(image);
	}
}
