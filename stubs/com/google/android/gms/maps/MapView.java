// Stand-in for Google Maps' MapView (no renderer here): a plain view whose solid background shows the
// map's area, holding the one GoogleMap that it hands out.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFB7D7A8);
	}

	public GoogleMap getMap() {
		return map;
	}

	/**
	 * Lifecycle calls do nothing here; Google Maps' MapView passes them on to its map.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onLowMemory() {
	}
}
