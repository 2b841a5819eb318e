/*
 * Lets the user pick a scanned Wi-Fi network and hands its SSID back to the calling screen as a
 * result extra. initViews sets up the shared Wifi helper and binds the adapter to a list whose
 * layout manager refuses vertical scrolling. initData sets a filter and sort order, fills the list
 * once from the current scan results and then registers a callback, so each later scan replaces
 * the list contents. The callback is removed again in onDestroy.
 */
package com.tuya.smart.deviceconfig.wifi.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.wifi.utils.Wifi

import kotlinx.android.synthetic.main.config_wifi_activity_wifi_choose.*

import unnamed.ActivityUtils
import unnamed.BaseActivity
import unnamed.SortType
import unnamed.WifiFilter
import unnamed.WifiListAdapter
import unnamed.WifiScanResult

class WifiChooseActivity : BaseActivity<BasePresenter>() {
    /**
     * The adapter holds this same instance. It must be changed in place and never reassigned, or
     * the adapter would keep showing a stale list.
     */
    private val wifiList = arrayListOf<WifiScanResult>()
    private val adapter = WifiListAdapter(wifiList)
    /**
     * Gets new scan results only between addCallback in initData and removeCallback in onDestroy.
     */
    private val wifiCallback = object : Wifi.WifiCallback {
        override fun onScanResults(scanResults: Collection<WifiScanResult>) {
            refreshWifiList(scanResults)
        }
    }

    companion object {
        /**
         * Intent extra key under which the chosen SSID is returned to the caller.
         */
        const val Result_Wifi_Choose = "Result_Wifi_Choose"
    }

    override fun getLayoutResId() = R.layout.config_wifi_activity_wifi_choose

    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.config_wifi_switch_wifi_title)
        setDisplayLeftFirstIcon(View.OnClickListener { finish() })
    }

    override fun initViews() {
        super.initViews()

        Wifi.setup(application)

        mRvWifi.layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean = false
            }

        mRvWifi.adapter = adapter
    }

    override fun initData() {
        super.initData()

        // Filter and sort are set before the first fill and before the callback is added, so every
        // list this screen shows is produced after both settings are in place.
        Wifi.setFilter(
            WifiFilter.combine(
                WifiFilter.noFilter(),
                WifiFilter.rssiFilter(),
                WifiFilter.combine(WifiFilter.ssidNotEmptyFilter())
            )
        )
        Wifi.setSortType(SortType.FREQUENCY_RSSI)
        // The first fill comes from results already available, so the list need not stay empty
        // until the next scan arrives.
        refreshWifiList(Wifi.getScanResults())

        Wifi.addCallback(wifiCallback)

        mTvOtherWifi.setOnClickListener {
            Wifi.openWifiSettings()
            finish()
        }

        // position indexes wifiList directly, which lines up with the adapter rows because both
        // share one list.
        adapter.setOnItemClickListener { position ->
            setResult(RESULT_OK, Intent().apply {
                putExtra(Result_Wifi_Choose, wifiList[position].ssid)
            })
            ActivityUtils.finishActivity(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Wifi.removeCallback(wifiCallback)
    }

    /**
     * Clears and refills the shared list, then signals a full data-set change because no per-item
     * difference is computed.
     */
    private fun refreshWifiList(scanResultCollection: Collection<WifiScanResult>) {
        this.wifiList.clear()
        this.wifiList.addAll(scanResultCollection)
        adapter.notifyDataSetChanged()
    }
}
