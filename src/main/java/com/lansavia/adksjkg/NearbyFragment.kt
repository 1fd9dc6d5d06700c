/*
 * Shows a fixed list of rows, each turning its label into a search text, and opens
 * NavigationActivity with that text plus the device's position, address, POI name and city. The
 * position comes from a one-shot AMap fix started in startLocation, whose listener fills
 * myLocation and then, on the UI thread, addrStr, mStarPoi and mCity. goNavigation reads these
 * fields inside the checkNewPermisssion block. It launches only when myLocation and addrStr are
 * both set; otherwise it either sends the user toward location settings or requests a fix.
 * startLocation is called only from goNavigation, so the first tap on a row usually just starts
 * locating and a later tap navigates.
 */
package com.lansavia.adksjkg

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.model.LatLng
import com.daieog.akdjksrg.LocationDialog
import com.lansavia.adksjkg.daieusjrigk.NavigationActivity
import com.lansavia.adksjkg.dakjflesg.BaseFragment
import com.diuseifjr.akdjskg.MMKVUtils
import com.app.util.ToastUtils
import com.diuseifjr.akdjskg.StatusBarUtils
import com.diuseifjr.akdjskg.ClickUtils
import com.melvolix.akdjskrg.checkNewPermisssion
import com.melvolix.akdjskrg.getPermisssionLocation
import com.melvolix.akdjskrg.loadInter
import com.melvolix.akdjskrg.loadNative
import com.sytanor.mappilot.cmssdht.R

/**
 * Fragment that resolves the device position once and opens NavigationActivity with it plus a search text
 * taken from one of twelve tappable rows.
 */
class NearbyFragment : BaseFragment() {
    /**
     * Kept so a restarted request and onDestroy can release the client currently in use.
     */
    private var locationClient: AMapLocationClient? = null
    /**
     * POI name from the last successful fix, sent as the "mStarPoi" extra; it may be null at
     * launch because goNavigation does not check it.
     */
    private var mStarPoi: String? = null
    /**
     * Address from the last successful fix; together with myLocation it decides whether
     * goNavigation can launch.
     */
    private var addrStr: String? = null
    /**
     * Assigned directly on the listener's thread, unlike the three string fields, which are posted
     * to the UI thread.
     */
    private var myLocation: LatLng? = null
    /**
     * City from the last fix, sent as the "city" extra; like mStarPoi it is not checked before
     * launch.
     */
    private var mCity: String? = null
    override fun setLayoutResId(): Int = R.layout.amhthf_woop

    /**
     * The "is_nearby_native" flag is consumed here: when initView has set it, this resume calls
     * loadNative into R.id.knqp once. Clearing it first means later resumes skip loadNative until
     * initView sets the flag again.
     */
    override fun onResume() {
        super.onResume()
        if (MMKVUtils.getBoolean("is_nearby_native")) {
            MMKVUtils.set("is_nearby_native", false)
            loadNative(requireActivity(), requireView().findViewById<FrameLayout>(R.id.knqp))
        }
    }

    /**
     * Each row pairs a LinearLayout with a TextView. The TextView's trimmed text is read when the
     * click fires, not during setup, so changes to the label before a tap are picked up.
     * requireView is also evaluated at that time, so the view must still exist when the callback
     * runs.
     */
    override fun initView() {
        MMKVUtils.set("is_nearby_native", true)
        StatusBarUtils.setPaddingSmart(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.sdhhutu))

        // Every row follows the same pattern: ClickUtils.doubleClick delivers onEventClick, and
        // goNavigation runs only from the block handed to loadInter, so whether and when
        // navigation starts depends on loadInter calling that block.
        requireView().findViewById<LinearLayout>(R.id.mrea).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.uzobbn).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
        // Same wiring as the first row, reading R.id.moscygf.
        requireView().findViewById<LinearLayout>(R.id.mfhv_tgiwtp).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.moscygf).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
        requireView().findViewById<LinearLayout>(R.id.xgpa).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.jucoo_ogtiho).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
        requireView().findViewById<LinearLayout>(R.id.bihc).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.cxuzhzg).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
        requireView().findViewById<LinearLayout>(R.id.rpxjc_ippnzn).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.ltyoj_uruicp).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
        requireView().findViewById<LinearLayout>(R.id.hkiuloi_zdstgpv).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.mnlllq).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
        requireView().findViewById<LinearLayout>(R.id.qcbe_nokbz).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.ufbnqo_iolb).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
        // Same wiring, reading R.id.vkyoq_umrrjue; the remaining rows differ only in their ids.
        requireView().findViewById<LinearLayout>(R.id.lxxgtx_poat).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.vkyoq_umrrjue).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
        requireView().findViewById<LinearLayout>(R.id.ihtm_pxxfr).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.krisxg_ipafg).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
        requireView().findViewById<LinearLayout>(R.id.yxvq_ebccz).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.snojaz_zfjp).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
        requireView().findViewById<LinearLayout>(R.id.vybb).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.lgkme_ihuyz).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
        requireView().findViewById<LinearLayout>(R.id.oiojk).let {
            ClickUtils.doubleClick(it,
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(requireActivity()) {
                            goNavigation(
                                requireView().findViewById<TextView>(R.id.xtwe_oxmgxkh).text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        }
    }

    /**
     * Nothing requests a fix up front; the first location request comes from goNavigation.
     */
    override fun initData() {}

    /**
     * Example: on the first tap with GPS on, myLocation is null, so startLocation runs and nothing
     * opens. After the listener stores a successful fix and the UI-thread post sets addrStr, a
     * second tap launches NavigationActivity with that row's text.
     */
    fun goNavigation(searchText: String) {
        // The navigation logic sits inside the block passed to checkNewPermisssion together with
        // the location permission list from getPermisssionLocation.
        checkNewPermisssion(requireActivity(), getPermisssionLocation(), 3) {
            // Only myLocation and addrStr gate the launch; mStarPoi and mCity can still be null
            // extras.
            if (myLocation != null && addrStr != null) {
                val intent = Intent(requireActivity(), NavigationActivity::class.java)
                // The ?: 0.0 only satisfies nullability on the mutable property. The listener
                // never sets myLocation back to null, so a real coordinate is sent here.
                intent.putExtra("startLat", myLocation?.latitude ?: 0.0)
                intent.putExtra("startLon", myLocation?.longitude ?: 0.0)
                intent.putExtra("startName", addrStr)
                intent.putExtra("mStarPoi", mStarPoi)
                intent.putExtra("city", mCity)
                intent.putExtra("searchText", searchText)
                startActivity(intent)
            } else {
                // Only the GPS provider is checked. With GPS off, no fix is requested even if
                // another provider is enabled; the toast asks the user to turn on system location.
                if (!isGps()) {
                    ToastUtils.showLong("请打开系统定位开关")
                    toSystemGPS()
                } else {
                    // A tap that lands after myLocation is set but before the posted block sets
                    // addrStr also reaches this call and starts a fresh request.
                    startLocation()
                }
            }
        }
    }

    /**
     * Confirming opens the system location settings screen through startActivityForResult with
     * request code 999. Cancelling only shows a toast asking the user to choose a city manually.
     */
    private fun toSystemGPS() {
        val changeCityDialog = LocationDialog()
        changeCityDialog.setOnLocationDialogClickListener(object :
            LocationDialog.OnLocationDialogClickListener {
            override fun onLocationDialogConfirm() {
                val i = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(i, 999)
            }

            override fun onLocationDialogCancel() {
                ToastUtils.showLong("请手动选择城市")
            }

        })
        changeCityDialog.show(childFragmentManager, "")
    }

    /**
     * Any exception while creating, configuring or starting the client is swallowed and the fields
     * stay unchanged, so the next tap on a row calls this again.
     */
    private fun startLocation() {

        try {
            // Each call destroys the previous client before creating a new one, so onDestroy
            // releases the only one left.
            locationClient?.onDestroy()
            locationClient = AMapLocationClient(requireActivity())
            //初始化定位参数
            val mLocationOption = AMapLocationClientOption()
            //设置定位模式为Hight_Accuracy高精度模式。
            mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置是否单次定位
            mLocationOption.isOnceLocation = true
            // Address data is requested because addrStr comes from the result's address and
            // goNavigation will not launch without it.
            mLocationOption.isNeedAddress = true
            //设置定位参数
            locationClient?.setLocationOption(mLocationOption)
            //设置定位回调监听
            locationClient?.setLocationListener {
                // Only errorCode 0 counts as success; any other result is ignored and leaves the
                // previous values in place.
                if (it != null && it.errorCode == 0) {
                    myLocation = LatLng(it.latitude, it.longitude)
                    // The fragment may have detached before the fix arrives; the fields are then
                    // left unset.
                    activity?.runOnUiThread {
                        addrStr = it.address
                        mStarPoi = it.poiName
                        mCity = it.city
                    }
                }

            }
            //启动定位
            locationClient?.startLocation()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the GPS provider's enabled state; network or other providers are not considered.
     */
    private fun isGps(): Boolean {
        //获取位置管理服务
        val locationManager = requireActivity()
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            false
        } else true
    }

    /**
     * This runs in the fragment's onDestroy, not onDestroyView, so the stored fields and client
     * outlive a recreated view. A new view's initView then sets the native flag again.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the current client; the listener may still fire before this if a fix is
        // pending.
        locationClient?.onDestroy()
    }
}
