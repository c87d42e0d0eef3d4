/*
 * Shows one hospital, passed in as a serialized HosptalBean: its name, grade, grade colour and
 * address, plus a Baidu map marker at its coordinates and a confirm button. The map SDK is
 * initialized before the layout containing the MapView is inflated. The MapView is then driven
 * through resume, pause and destroy by this activity's own lifecycle.
 */
package com.tormeno.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.tormeno.android.R;
import com.tormeno.android.bean.HosptalBean;
import com.tormeno.android.ui.widget.Title_View;

import java.util.ArrayList;

public class HospAddrActivity extends BaseActivity {

    TextView nameText, gradeText, addressText,selectButton;
    MapView mapView;
    BaiduMap baiduMap;
    Marker marker;
    BitmapDescriptor markerIcon;
    Title_View titleBar;
    String key;
    HosptalBean hospital;
    private void initViews(){
        titleBar= (Title_View) findViewById(R.id.title);
        titleBar.centerText.setText(getString(R.string.Selection_of_designated));
        titleBar.backIcon.setOnClickListener(new HospAddrCloseListener(this));
        nameText= (TextView) findViewById(R.id.name);
        gradeText= (TextView) findViewById(R.id.hosp_level);
        addressText= (TextView) findViewById(R.id.hosp_address);
        selectButton= (TextView) findViewById(R.id.select);
        mapView= (MapView) findViewById(R.id.mapView);
        // Without a hospital extra, the texts stay as the layout defines them and no map status or
        // marker is set. Only the confirm listener is still attached.
        if(hospital!=null){
            nameText.setText(hospital.getName());
            gradeText.setText(hospital.getGradeName());
            gradeText.setTextColor(getResources().getColor( hospital.getGradeColor()));
            addressText.setText(hospital.getAddress());
            baiduMap=mapView.getMap();
            // Zoom is set to 14 first. addMarker then only moves the centre onto the hospital.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
            baiduMap.setMapStatus(mapStatusUpdate);
            addMarker();
        }
        selectButton.setOnClickListener(new HospAddrConfirmListener(this));
    }

    /**
     * Requires hospital and baiduMap to be set. It returns without a marker when either coordinate
     * string is empty, and non-numeric text makes parseDouble throw NumberFormatException. For
     * example, latitude "39.9" and longitude "116.4" give the point (39.9, 116.4).
     */
    public void addMarker() {
        markerIcon= BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        double latitude,longitude;
        if(!TextUtils.isEmpty(hospital.getLatitude())){
            latitude=Double.parseDouble(hospital.getLatitude());
        }else{
            return;
        }
        if(!TextUtils.isEmpty(hospital.getLongitude())){
            longitude=Double.parseDouble(hospital.getLongitude());
        }else{
            return;
        }

        LatLng point = new LatLng(latitude, longitude);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option =new MarkerOptions().position(point).icon(markerIcon).zIndex(9).draggable(true);

        //在地图上添加Marker，并显示
        marker = (Marker)baiduMap.addOverlay(option);

        ArrayList<BitmapDescriptor> icons=new ArrayList<>();
        icons.add(markerIcon);
        // Recentres the map on the same point the marker was placed at.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(point);
        baiduMap.setMapStatus(msu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK must be initialized before setContentView inflates the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.hosptaladdr_activity);
        key=getIntent().getStringExtra("key");
        hospital= (HosptalBean) getIntent().getSerializableExtra("hosptalBean");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before super.onDestroy, and the marker bitmap is released
        // afterwards.
        mapView.onDestroy();
        super.onDestroy();
        markerIcon.recycle();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

}
