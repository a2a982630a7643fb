// Stand-in for Google Maps' UiSettings: there are no map controls here to show.
package com.google.android.gms.maps;

public class UiSettings {
	/**
	 * Ignores the flag; there are no zoom buttons.
	 */
	public void setZoomControlsEnabled(boolean enabled) {
	}
}
