/*
 * Launches turn-by-turn navigation in one of two external map apps and builds the picker that
 * chooses between them. navigateToWorkingAddress, reached directly or through
 * showWorkingAddressChooser, reads the saved current location from SharedPreferencesUtil and
 * checks which of the two packages is installed. It then calls showNavSelectDialog, which inflates
 * the picker through createNavSelectView; that fills each row from getMapPackageInfos and wires
 * clicks through setNavClickListeners to openMapApp. openMapApp turns the start and end points
 * into an app-specific URI and starts an activity for it. The static navDialog keeps the last
 * dialog created.
 */
package com.welnolor.bms.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.LocationInfo;
import com.welnolor.bms.model.WorkingAddressesBean;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    /**
     * @param mapApp                         1 百度地图、2 高德地图
     * @param region                         市.如"北京"
     * @param routeType                      路线规划类型：0//walking、1//driving、2//transit.
     */
    public static void openMapApp(Activity activity, int mapApp, LocationInfo start,
                                  LocationInfo end, String region, int routeType) {
        // These logs read start and end coordinates before any branch, so every mapApp value,
        // including unsupported ones, needs both LatLng objects to be non-null.
        LogUtils.logError("","latlng11111 : "+start.getLatLng().getLatitude());
        LogUtils.logError("","latlng2222: "+start.getLatLng().getLongitude());
        LogUtils.logError("","end : "+end.getLatLng().getLatitude());
        LogUtils.logError("","end: "+end.getLatLng().getLongitude());

        // mapApp 1 targets com.baidu.BaiduMap through an intent: URI parsed with
        // URI_INTENT_SCHEME. mapApp 2 targets com.autonavi.minimap through a plain data URI with
        // an explicit package. Any other value builds nothing and starts nothing.
        if (mapApp == 1) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("intent://map/direction?");
            /**
             * 以起点作为参数
             */
            stringBuffer.append("origin=");
            // Each point is written as "latlng:lat,lon|name:address", with latitude first. The
            // address text is appended without URL encoding.
            stringBuffer
                    .append("latlng:").append(start.getLatLng().getLatitude())
                    .append(",").append(start.getLatLng().getLongitude())
                    .append("|name:").append(start.getAddress());
            /**
             * 终点作为参数
             */
            stringBuffer.append("&");
            stringBuffer.append("destination=");
            stringBuffer.append("latlng:").append(end.getLatLng().getLatitude())
                    .append(",").append(end.getLatLng().getLongitude())
                    .append("|name:").append(end.getAddress());
            /**
             * 导航方式，可选值driving（驾车）、walking（步行）和transit（公交）
             */
            stringBuffer.append("&");
            // A routeType outside 0 to 2 gives an empty name, so the query carries "mode=" with no
            // value.
            stringBuffer.append("mode=").append(getRouteModeName(routeType));
            /**
             * 导航范围所在的城市
             */
            stringBuffer.append("&");
            stringBuffer.append("region=").append(region);
            stringBuffer.append("&");
            // The coordinates are declared as gcj02 and passed exactly as stored in LocationInfo;
            // no conversion happens here.
            stringBuffer.append("coord_type=").append("gcj02");//坐标系
            stringBuffer.append("&");
            // getAppLabel supplies this app's own label as the src value.
            stringBuffer.append("src=").append(getAppLabel(activity));
            // The "#Intent;...;end" tail uses the Intent URI fragment syntax. Intent.parseUri
            // reads the bdapp scheme and the target package from it, so the resulting intent is
            // bound to that one package.
            stringBuffer.append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            LogUtils.logError("","百度地图"+stringBuffer);
            Intent intent = null;
            try {
                intent = Intent.parseUri(stringBuffer.toString(), Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // On the navigateToWorkingAddress path, only rows for installed packages are shown, so
            // a click here targets an installed app.
            activity.startActivity(intent);
        } else if (mapApp == 2) {
            StringBuffer stringBuffer = new StringBuffer();
            // The route query puts the start in slat, slon and sname and the destination in dlat,
            // dlon and dname. It adds the fixed dev and m values and sets t from getAmapRouteType;
            // for example, routeType 0 gives t=4.
            stringBuffer.append("androidamap://route?");
            stringBuffer.append("sourceApplication=").append(getAppLabel(activity));
            stringBuffer.append("&");
            stringBuffer.append("slat=").append(start.getLatLng().getLatitude());
            stringBuffer.append("&");
            stringBuffer.append("slon=").append(start.getLatLng().getLongitude());
            stringBuffer.append("&");
            stringBuffer.append("sname=").append(start.getAddress());//起点
            stringBuffer.append("&");
            stringBuffer.append("dlat=").append(end.getLatLng().getLatitude());
            stringBuffer.append("&");
            stringBuffer.append("dlon=").append(end.getLatLng().getLongitude());
            stringBuffer.append("&");
            stringBuffer.append("dname=").append(end.getAddress());//目的地
            stringBuffer.append("&");
            stringBuffer.append("dev=").append("0");
            stringBuffer.append("&");
            stringBuffer.append("m=").append("3");
            stringBuffer.append("&");
            stringBuffer.append("t=").append(getAmapRouteType(routeType));//路线类型
            // The DEFAULT category plus setPackage limit resolution to an activity inside
            // com.autonavi.minimap that accepts this androidamap data URI.
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            LogUtils.logError("","高德地图"+stringBuffer);
            intent.setData(Uri.parse(stringBuffer.toString()));
            intent.setPackage("com.autonavi.minimap");
            activity.startActivity(intent);
        }
    }

    /**
     * 路线规划类型name
     *
     * @param routeType 路线规划类型：0//walking、1//driving、2//transit.
     */
    public static String getRouteModeName(int routeType) {
        // The empty string is the result for any routeType other than 0, 1 or 2; for example, 5
        // gives "".
        String mode = "";
        if (routeType == 0) {
            mode = "walking";
        } else if (routeType == 1) {
            mode = "driving";
        } else if (routeType == 2) {
            mode = "transit";
        }
        return mode;
    }

    /**
     * 路线规划类型
     *
     * @param routeType 路线规划类型：0//walking、1//driving、2//transit.
     */
    public static int getAmapRouteType(int routeType) {
        // Maps 0 to 4, 1 to 2 and 2 to 1. Any other value keeps the default 4, the same as
        // walking; for example, routeType 7 returns 4.
        int type = 4;
        if (routeType == 0) {
            type = 4;
        } else if (routeType == 1) {
            type = 2;
        } else if (routeType == 2) {
            type = 1;
        }
        return type;
    }

    /**
     * Slot 0 holds com.baidu.BaiduMap and slot 1 holds com.autonavi.minimap. A slot stays null
     * when that package is absent, but the array itself is always returned non-null.
     */
    public static PackageInfo[] getMapPackageInfos(Activity activity) {
        PackageInfo[] packageInfos = new PackageInfo[2];
        List<PackageInfo> list = activity.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).packageName.equals("com.baidu.BaiduMap")) {
                packageInfos[0] = list.get(i);
            } else if (list.get(i).packageName.equals("com.autonavi.minimap")) {
                packageInfos[1] = list.get(i);
            }
            // The scan stops as soon as both packages are found; otherwise it walks the whole
            // installed list.
            if (packageInfos[0] != null && packageInfos[1] != null) {
                break;
            }
        }
        return packageInfos;
    }


    /**
     * Looks up this app's own ApplicationInfo and returns the label PackageManager gives for it,
     * cast to String.
     */
    public static String getAppLabel(Activity activity) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = activity.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    //导航弹框选择
    public static Dialog navDialog;

    /**
     * Inflates the picker layout, sets its title and shows or hides each row according to
     * showBaidu and showGaode. For a shown row whose package is installed, the row's name and icon
     * are replaced with the installed app's label and icon. Listeners are attached to both rows
     * whether they are visible or not.
     */
    public static View createNavSelectView(final Activity activity, String titles, boolean showBaidu, boolean showGaode,
                                           final LocationInfo start, final LocationInfo end, final String region, final int routeType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.nav_select, null);
        TextView v_text_title = (TextView) view.findViewById(R.id.navselect_text_title);
        v_text_title.setText(titles);
        RelativeLayout v_nav1 = (RelativeLayout) view.findViewById(R.id.navselect_rela_baidu);
        ImageView v_icon_1 = (ImageView) view.findViewById(R.id.navselect_icon_baidu);
        TextView v_name_1 = (TextView) view.findViewById(R.id.navselect_name_baidu);
        RelativeLayout v_nav2 = (RelativeLayout) view.findViewById(R.id.navselect_rela_gaode);
        ImageView v_icon_2 = (ImageView) view.findViewById(R.id.navselect_icon_gaode);
        TextView v_name_2 = (TextView) view.findViewById(R.id.navselect_name_gaode);
        PackageInfo[] packageInfos = getMapPackageInfos(activity);
        if (showBaidu) {
            v_nav1.setVisibility(View.VISIBLE);
            if (packageInfos != null && packageInfos[0] != null) {
                String appName = packageInfos[0].applicationInfo.loadLabel(activity.getPackageManager()).toString();
                Drawable icon = packageInfos[0].applicationInfo.loadIcon(activity.getPackageManager());
                if (!TextUtils.isEmpty(appName)) {
                    // The regex removes every whitespace character from the label, including inner
                    // spaces; for example, "Map App" becomes "MapApp".
                    v_name_1.setText(appName.trim().replaceAll("\\s*", ""));
                }
                v_icon_1.setBackgroundDrawable(icon);
            }
        } else {
            v_nav1.setVisibility(View.GONE);
        }
        if (showGaode) {
            v_nav2.setVisibility(View.VISIBLE);
            if (packageInfos != null && packageInfos[1] != null) {
                String appName = packageInfos[1].applicationInfo.loadLabel(activity.getPackageManager()).toString();
                Drawable icon = packageInfos[1].applicationInfo.loadIcon(activity.getPackageManager());
                if (!TextUtils.isEmpty(appName)) {
                    v_name_2.setText(appName.trim().replaceAll("\\s*", ""));
                }
                v_icon_2.setBackgroundDrawable(icon);
            }
        } else {
            v_nav2.setVisibility(View.GONE);
        }
        setNavClickListeners(activity, v_nav1, v_nav2, start, end, region, routeType);
        return view;
    }

    /**
     * Each click first dismisses the dialog managed by DialogUtil, then opens the map: row 1
     * passes mapApp 1 and row 2 passes mapApp 2. The captured start, end, region and routeType are
     * reused on every click.
     */
    public static void setNavClickListeners(final Activity activity, RelativeLayout v_nav1, RelativeLayout v_nav2,
                                            final LocationInfo start, final LocationInfo end, final String region, final int routeType) {
        v_nav1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismissDialog();
                openMapApp(activity, 1, start, end, region, routeType);
            }
        });
        v_nav2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismissDialog();
                openMapApp(activity, 2, start, end, region, routeType);
            }
        });
    }

    /**
     * Compares against every installed package name, ignoring case, and returns true on the first
     * match.
     */
    public static boolean isPackageInstalled(Context context,final String packageName) {
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The origin comes from the "Longitude", "Latitude" and "Address" preference strings. If any
     * one is missing, the toast reports that no location is available and no dialog opens.
     */
    public static void navigateToWorkingAddress(Activity activity, WorkingAddressesBean workingAddress, String region) {
        String longitudeStr = SharedPreferencesUtil.getStringWithDefault("Longitude", null);
        String latitudeStr = SharedPreferencesUtil.getStringWithDefault("Latitude", null);
        String addressStr = SharedPreferencesUtil.getStringWithDefault("Address", null);
        if (longitudeStr != null && latitudeStr != null && addressStr != null) {
            boolean hasBaiduMap = isPackageInstalled(activity, "com.baidu.BaiduMap");
            boolean hasAmap = isPackageInstalled(activity, "com.autonavi.minimap");
            // When neither map package is installed, only a toast is shown. Otherwise, the two
            // flags passed on make the picker show just the installed apps.
            if (!hasBaiduMap && !hasAmap) {
                ToastUtils.showShortToast("未安装高德/百度地图");
            } else {
                LocationInfo origin = new LocationInfo();
                origin.setAddress(addressStr);
                // Both points build LatLng with longitude as the first argument and latitude as
                // the second.
                LocationInfo.LatLng latLng = new LocationInfo.LatLng(
                        Double.parseDouble(longitudeStr),
                        Double.parseDouble(latitudeStr)
                );
                origin.setLatLng(latLng);
                LocationInfo destination = new LocationInfo();
                destination.setAddress(workingAddress.getAddressDisplay());
                LocationInfo.LatLng latLng2 = new LocationInfo.LatLng(
                        workingAddress.getLatLonPoint().getLongitude(),
                        workingAddress.getLatLonPoint().getLatitude()
                );
                destination.setLatLng(latLng2);
                // Passes the fixed "北京" in the region position, the caller's region string in the
                // titles position, and routeMode 1, which getRouteModeName maps to "driving".
                showNavSelectDialog(activity, origin, destination, "北京", region, hasBaiduMap, hasAmap,1);
            }
        } else {
            ToastUtils.showShortToast("未能获取定位");
        }
    }


    // 公共方法：显示选择弹窗
    public static void showWorkingAddressChooser(Activity activity, List<WorkingAddressesBean> addresses,
                                                 String region) {
        // A single address skips the popup and navigates at once.
        if (addresses.size() == 1) {
            navigateToWorkingAddress(activity, addresses.get(0), region);
            return;
        }
        List<String> addressNames = new ArrayList<>();
        for (WorkingAddressesBean address : addresses) {
            // Names are added in list order, so a popup position indexes the same entry in
            // addresses.
            addressNames.add(address.getDisplay());
        }
        SingleChoosePopUpwindow popupWindow = new SingleChoosePopUpwindow(activity, addressNames, region);
        popupWindow.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(int position, String address) {
                // The selected position is mapped back to its bean in addresses; the displayed
                // address string passed to the callback is not used.
                WorkingAddressesBean workingAddress = addresses.get(position);
                navigateToWorkingAddress(activity, workingAddress, region);
            }

            @Override
            public void onDismiss() {
            }
        });
        popupWindow.showDefault();
    }

    /**
     *
     * @param start                      起点
     * @param end                        终点
     * @param region                     市.如"北京"
     * @param titles                     导航地图 选择框的标题
     * @param baiduMap                   是否显示 百度地图
     * @param gaode                      是否显示 高德地图
     * @param routeMode                  路线规划类型：0//walking、1//driving、2//transit.
     */
    public static void showNavSelectDialog(final Activity activity, LocationInfo start, final LocationInfo end, String region, String titles,
                                           boolean baiduMap, boolean gaode, int routeMode) {
        // Returns silently for a null activity, or when neither app is to be shown. An empty or
        // null title is replaced by "选择导航".
        if (activity == null) return;
        if (!baiduMap && !gaode) return;
        View view = createNavSelectView(activity, TextUtils.isEmpty(titles) ? "选择导航" : titles, baiduMap, gaode, start, end, region, routeMode);
        // The new dialog is kept in navDialog. The row click handlers close it through
        // DialogUtil.dismissDialog rather than through this field.
        navDialog = DialogUtil.getInstance(activity).createDialog(view, false);
    }
}
