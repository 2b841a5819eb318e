/*
 * Shows networks that pass a hotspot filter in a custom list view and returns the tapped network's
 * SSID as a result. initViews sets up Wifi, sets sort and filter on the view before loadData, and
 * hides the loading panel if that first load produced rows. initData then wires the item click, a
 * count listener that shows the loading panel whenever the list is empty, and a refresh button
 * that asks Wifi to scan again.
 */
package com.tuya.smart.deviceconfig.wifi.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.wifi.utils.Wifi
import com.tuya.smart.sdk.TuyaSdk

import kotlinx.android.synthetic.main.config_wifi_activity_wifi_hotspot_choose.*

import unnamed.BaseActivity
import unnamed.SortType
import unnamed.WifiFilter

class WifiHotspotChooseActivity : BaseActivity<BasePresenter>() {
    companion object {
        const val Result_Wifi_Hotspot_Choose = "Result_Wifi_Hotspot_Choose"
    }

    override fun getLayoutResId() = R.layout.config_wifi_activity_wifi_hotspot_choose

    override fun initToolbar() {
        super.initToolbar()

        setDisplayLeftFirstIcon(View.OnClickListener { finish() })
    }

    override fun initViews() {
        Wifi.setup(application)

        mRvHotspot.setSortType(SortType.RSSI_SSID)
        mRvHotspot.setFilter(WifiFilter.hotspotFilter())

        mRvHotspot.loadData()
        // The count listener is only attached later in initData, so the loading panel for the
        // first load has to be set here directly.
        if (mRvHotspot.adapter!!.itemCount != 0) {
            mLlLoading.visibility = View.INVISIBLE
        }
    }

    override fun initData() {
        TuyaSdk.getEventBus().register(this)

        mRvHotspot.setOnItemClickListener { item ->
            setResult(Activity.RESULT_OK, Intent().apply {
                // item is nullable. A null item still finishes the screen with RESULT_OK, but the
                // extra holds a null SSID.
                putExtra(Result_Wifi_Hotspot_Choose, item?.ssid)
            })

            finish()
        }

        mRvHotspot.setOnItemCountChangeListener { count ->
            if (count == 0) {
                mLlLoading.visibility = View.VISIBLE
            } else {
                mLlLoading.visibility = View.INVISIBLE
            }
        }

        mBtRefresh.setOnClickListener(RefreshClickListener)
    }

    /**
     * A stateless singleton that holds no reference to the activity, so one instance can serve
     * every screen.
     */
    private object RefreshClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            Wifi.refresh()
        }
    }
}
