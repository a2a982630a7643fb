/*
 * Looks up a typed address, lists the matching geocoding results, and returns the one the user
 * confirms to the calling activity. onCreate reads the ADDRESS extra and starts getFromAddress.
 * That method fetches results on a background thread into feedDataList, then installs
 * EfficientAdapter back on the main thread to show them. Tapping a row drops a marker at its
 * coordinates and arms the confirm button with an Intent carrying LAT, LNG and TITLE; pressing the
 * button ends the activity with RESULT_OK. The activity forwards its own lifecycle callbacks to
 * the MapView.
 */
package com.evvitia.gpsonisama;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evvitia.gpsonisama.util.CMFeedXmlUtil;
import com.evvitia.gpsonisama.util.CMXmlJsonConvertor;

import java.util.ArrayList;

public class AddressListActivity extends ListActivity {
	
	private GoogleMap mMap;
	private MapView mMapView;
	private String mInputAddress;
	/**
	 * Parsed results, replaced as a whole by the background fetch. The adapter and the click
	 * handler both index it by list position, so it must be assigned before the adapter is set.
	 */
	private ArrayList<Object> feedDataList;
	LinearLayout btnAddress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);
		mInputAddress = getIntent().getStringExtra("ADDRESS");
		
		btnAddress = findViewById(R.id.btnA);
		// Stays disabled until a row is chosen, so there is no result to return before then.
		btnAddress.setEnabled(false);
		MapsInitializer.initialize(this);
		
		mMapView = this.findViewById(R.id.map);
		mMap = mMapView.getMap();
		
		mMapView.onCreate(savedInstanceState);
		
		getFromAddress(mInputAddress);
		
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int selectedIndex, long id) {

				// The tapped position maps straight into feedDataList. Lat and lng come back as
				// strings, and Double.parseDouble throws on a non-numeric value.
				String _addressLat = CMXmlJsonConvertor.getValue(feedDataList.get(selectedIndex),"lat");
				String _addressLng = CMXmlJsonConvertor.getValue(feedDataList.get(selectedIndex),"lng");
				double foundLat = Double.parseDouble(_addressLat);
				double foundLng = Double.parseDouble(_addressLng);
				
				final Intent outboundIntent = new Intent();
				outboundIntent.putExtra("LAT", foundLat);
				outboundIntent.putExtra("LNG", foundLng);
				outboundIntent.putExtra("TITLE", CMXmlJsonConvertor.getValue(feedDataList.get(selectedIndex),"long_name"));
				
				setupMarker(foundLat,foundLng);
				
				btnAddress.setEnabled(true);
				// The listener is replaced on each row tap, so confirming returns the last row
				// picked.
				btnAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setResult(RESULT_OK,outboundIntent);
						finish();
					}
				});
			}
		});
	}
	
	@Override
	public void onResume() {
	  super.onResume();
	  mMapView.onResume();

	  mMap = mMapView.getMap();
	  if(mMap!= null){
	     mMap.setMyLocationEnabled(true);
	     mMap.getUiSettings().setZoomControlsEnabled(true);
	     mMap.setInfoWindowAdapter(null);
	  }
	  }

	@Override
	public void onPause() {
	  mMapView.onPause();
	  super.onPause();
	}

	@Override
	public void onDestroy() {
	  mMapView.onDestroy();
	  super.onDestroy();
	}

	@Override
	public void onLowMemory() {
	  super.onLowMemory();
	  mMapView.onLowMemory();
	}
	
	/**
	 * Clearing first leaves only the newest marker; the camera then animates to it at zoom level
	 * 15.
	 */
	private void setupMarker(double _lat, double _lng){
		mMap.clear();
		
		LatLng latLng = new LatLng(_lat, _lng);
		mMap.addMarker(new MarkerOptions().position(latLng)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.search_mark)));
		mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,15));
				
	}
	
	private void getFromAddress(final String address) {
		// The Handler is created on the calling thread, which is the main thread when called from
		// onCreate, so the posted Runnable runs there, where setListAdapter must run.
		final Handler handler = new Handler();
		
		(new Thread(new Runnable() {
			
			public void run() {
				// The geocode.url system property can override the base URL, which defaults to the
				// geocoding XML endpoint. The address is appended as given, and the element name
				// result is passed to CMFeedXmlUtil.feed, whose returned list backs the adapter.
				feedDataList = CMFeedXmlUtil.feed(System.getProperty("geocode.url", "https://maps.googleapis.com/maps/api/geocode/xml")+"?address="+address,"result");
				
				handler.post(new Runnable() {
					public void run() {setListAdapter(new EfficientAdapter(getApplicationContext()));}
				});
			}
		})).start();
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sub_menu, menu);
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // Cancel finishes without calling setResult, so the caller gets the default
	        // RESULT_CANCELED.
	        case R.id.action_cancel:
	        	finish();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	/**
	 * Caches the row's TextView in the row view's tag so that recycled rows skip findViewById.
	 */
	public class ViewHolder {
		TextView titleTextView;
	}
	
	public class EfficientAdapter extends BaseAdapter {
		public LayoutInflater mInflater;
		public EfficientAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			return feedDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// A null convertView means no recycled row is available, so one is inflated and tagged
			// with a new holder.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.address_list_item, null);

				holder = new ViewHolder();
				holder.titleTextView = convertView.findViewById(R.id.addressTitleTextView);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			String _addressTitle = CMXmlJsonConvertor.getValue(feedDataList.get(position),"long_name");
			String _addressLat = CMXmlJsonConvertor.getValue(feedDataList.get(position),"lat");
			String _addressLng = CMXmlJsonConvertor.getValue(feedDataList.get(position),"lng");
			
			// Example: position 0 with long_name Main St, lat 1.5 and lng 2.5 shows a bold white
			// line "1. Main St" with a second line "1.5,2.5" below it.
			holder.titleTextView.setText(Html.fromHtml("<b><font color='#FFFFFF'>"+String.valueOf(position+1)+". "+_addressTitle+"  </font></b><br/>" +_addressLat + "," +_addressLng));
			
			return convertView;
			
		}
	}
}
