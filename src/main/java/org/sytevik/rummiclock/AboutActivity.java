/*
 * Shows the about screen and restyles its four text views with the bundled bold font and white
 * text, labels at 17 and their values at 20.
 */
package org.sytevik.rummiclock;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

public class AboutActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		setupFonts();
	}

	private void setupFonts() {
		int color = getResources().getColor(R.color.white);
		float labelSize = 17;
		float size = 20;
		setupTextView(R.id.authorLabel, color, labelSize);
		setupTextView(R.id.author, color, size);
		setupTextView(R.id.descriptionLabel, color, labelSize);
		setupTextView(R.id.description, color, size);
	}
	
	private void setupTextView(int id, int color, float size) {
        // The typeface is loaded from assets on every call, so each of the four views triggers its
        // own load; setTextSize with a bare float treats the size as scaled pixels.
        Typeface tf = 
                Typeface.createFromAsset(getAssets(), "fonts/MYRIADPRO-BOLD.OTF");        
        
        TextView textView = findViewById(id);
        textView.setTypeface(tf);
        textView.setTextColor(color);
        textView.setTextSize(size);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.blank_menu, menu);
		return true;
	}
}
