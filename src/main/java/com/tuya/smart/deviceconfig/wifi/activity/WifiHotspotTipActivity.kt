/*
 * Guides the user through joining a device hotspot and then opens DeviceWifiBindActivity in AP
 * mode. start passes token, ssid and password, which are read back in readIntentExtras and
 * forwarded unchanged when binding starts. The Next button shows a bottom sheet of scanned
 * networks when Wifi reports hotspots; otherwise it opens the system Wi-Fi settings, and onRestart
 * rechecks the connection when the user returns. Binding can start from four places: the confirm
 * button, that recheck, tapping the SSID the phone is already on, and a successful connect
 * callback. Each path goes through startBindDevice, which drops the Wifi callback and finishes
 * this screen.
 */
package com.tuya.smart.deviceconfig.wifi.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.wifi.utils.Wifi
import com.tuya.smart.deviceconfig.wifi.view.WifiHotspotChooseView
import com.tuyasmart.stencil.adapter.TextAdapter

import kotlinx.android.synthetic.main.config_wifi_activity_wifi_hotspot_tip.*

import unnamed.AppContextHolder
import unnamed.BaseActivity
import unnamed.ConnectMode
import unnamed.DividerItemDecoration
import unnamed.LoadingDialogUtils
import unnamed.NetworkUtils
import unnamed.SortType
import unnamed.SsidListProvider
import unnamed.ToastUtils
import unnamed.TrackUtils
import unnamed.TrackerManager
import unnamed.WifiFilter

@SuppressLint("DefaultLocale")
class WifiHotspotTipActivity : BaseActivity<BasePresenter>() {

    companion object {
        /**
         * These extra keys must match the ones read in readIntentExtras.
         */
        fun start(context: Context, token: String, ssid: String, password: String) {
            val intent = Intent(context, WifiHotspotTipActivity::class.java)
            intent.putExtra("token", token)
            intent.putExtra("ssid", ssid)
            intent.putExtra("password", password)
            context.startActivity(intent)
        }
    }

    private var connectRequested = false
    private var selectedSsid: String? = null
    private var token = ""
    private var ssid = ""
    private var password = ""

    private val wifiCallback = WifiCallbackListener()

    /**
     * These values are only forwarded in startBindDevice. The ssid field is this forwarded value,
     * not the hotspot the phone joins.
     */
    override fun readIntentExtras() {
        token = intent.getStringExtra("token")
        ssid = intent.getStringExtra("ssid")
        password = intent.getStringExtra("password")
    }

    override fun getLayoutResId(): Int {
        return R.layout.config_wifi_activity_wifi_hotspot_tip
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayLeftFirstIcon(View.OnClickListener { finish() })
        hideTitleBarLine()
    }

    override fun initViews() {
        val context = this@WifiHotspotTipActivity
        mRvSSID.layoutManager = LinearLayoutManager(context)

        val adapter = TextAdapter(context)
        adapter.setItemLayout(R.layout.config_item_wifi_list_layout2)
        adapter.setData(SsidListProvider.ssidList(this@WifiHotspotTipActivity))
        mRvSSID.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(
            context,
            LinearLayoutManager.VERTICAL,
            R.drawable.config_item_recycle_line
        )
        mRvSSID.addItemDecoration(dividerItemDecoration)

        mBtNext.setOnClickListener {
            // With hotspots in range the user picks one in-app. Otherwise they join it through the
            // system settings and the check runs in onRestart.
            if (Wifi.hasHotspots()) {
                showHotspotPopup()
            } else {
                Wifi.openWifiSettings()

                connectRequested = true
            }
        }

        mTvConfirm.setOnClickListener {
            startBindDevice()
        }
    }

    /**
     * onRestart runs when the user comes back to this screen, for example from the settings opened
     * by Next. It does not run on the first show, so the connection check never fires before the
     * user has acted.
     */
    override fun onRestart() {
        super.onRestart()

        checkConnectedHotspot()
    }

    override fun initData() {
        Wifi.setup(application)

        // The callback is removed early in startBindDevice as well as in onDestroy, so a late
        // connect event cannot start binding a second time.
        Wifi.addCallback(wifiCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        Wifi.removeCallback(wifiCallback)
    }

    private fun checkConnectedHotspot() {
        // With no connected SSID there is nothing to check, and the screen stays as it is.
        if (TextUtils.isEmpty(Wifi.getConnectedSsid())) {
            return
        }

        // If the phone is on Wi-Fi, binding starts at once. Otherwise the confirm button appears
        // and Next is relabelled to reconnect, so the user can go on manually or try again.
        if (NetworkUtils.isConnectedToWifi(AppContextHolder.appContext)) {
            startBindDevice()
        } else {
            mTvConfirm.visibility = View.VISIBLE
            mBtNext.setText(getString(R.string.config_reconnect))
        }
    }

    private fun showHotspotPopup() {
        val hotspotItem = View.inflate(
            this@WifiHotspotTipActivity,
            R.layout.config_wifi_hotspot_item, null
        )
        // The sheet is shown before its list loads, so rows appear inside a dialog that is already
        // open.
        val dialog = BottomSheetDialog(this@WifiHotspotTipActivity).apply {
            setContentView(hotspotItem)
            show()
        }

        val recyclerView = hotspotItem.findViewById<WifiHotspotChooseView>(R.id.mChooseView)

        // The list keeps only networks with a non-empty SSID that also pass securityFilter, sorted
        // by signal strength.
        recyclerView.apply {
            setSortType(SortType.RSSI)
            setFilter(
                WifiFilter.combine(
                    WifiFilter.ssidNotEmptyFilter(),
                    WifiFilter.securityFilter()
                )
            )

            loadData()
        }

        recyclerView.setOnItemClickListener { data ->
            dialog.dismiss()

            data?.let {
                // If the tapped SSID equals the connected one, no connect is needed and binding
                // starts. Otherwise a loading dialog stays up until onWifiConnectSuccess or
                // onWifiConnectFail dismisses it.
                if (Wifi.getConnectedSsid() != data.ssid) {
                    LoadingDialogUtils.show(recyclerView.context)
                    Wifi.connect(data.ssid)
                } else {
                    startBindDevice()
                }

                TrackerManager.getInstance().track(
                    TrackUtils.pair("click_scanned_hotspot_ssid", true)
                )

                selectedSsid = data.ssid
            }
        }
    }

    private fun startBindDevice() {
        // Passes the launch extras, not the hotspot SSID. The callback is removed before finish so
        // that no further connect result can trigger this again.
        DeviceWifiBindActivity.start(this, ssid, password, token, ConnectMode.AP)
        Wifi.removeCallback(wifiCallback)
        finish()
    }

    private inner class WifiCallbackListener : Wifi.WifiCallback {
        /**
         * Binding starts before the tracking calls and before the loading dialog is dismissed.
         */
        override fun onWifiConnectSuccess(ssid: String) {
            startBindDevice()
            TrackerManager.getInstance().track(
                TrackUtils.pair("hotspot_ssid", ssid),
                TrackUtils.pair("hotspot_is_suitable", NetworkUtils.isHotspotSuitable(this@WifiHotspotTipActivity, ssid)),
                TrackUtils.pair("is_hotpot_connect_success", true))
            TrackerManager.getInstance().trackEvent("08df1fa818836fac7d9f27ab6f50818f", TrackUtils.pair("is_success", true))
            L.d("WifiReceiver", "onWifiConnectSuccess $ssid")
            LoadingDialogUtils.dismiss()
        }

        /**
         * On failure the screen stays open, so the user can pick a network again through Next.
         */
        override fun onWifiConnectFail(ssid: String) {
            ToastUtils.show(this@WifiHotspotTipActivity, R.string.config_wifi_connect_failed)
            TrackerManager.getInstance().trackEvent("08df1fa818836fac7d9f27ab6f50818f", TrackUtils.pair("is_success", false))
            L.d("WifiReceiver", "onWifiConnectFail $ssid")
            LoadingDialogUtils.dismiss()
        }
    }
}
