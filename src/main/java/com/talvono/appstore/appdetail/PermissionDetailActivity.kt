/*
 * Shows the permission list for one package. initView reads pName and trackData from the intent
 * and attaches the adapter, then initData requests the detail only when both values are present.
 * requestPermissionDetail sends them through the view model and shows only the loading layout
 * while the request runs. A non-null answer fills the adapter and shows the list; a null answer or
 * an error shows the error layout, whose retry button repeats the same request.
 */
package com.talvono.appstore.appdetail

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.click.bindThrottledClick
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.adapter.PermissionDetailAdapter
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity
import com.talvono.appstore.databinding.ZyLayoutActivityPermissionDetailBinding
import com.talvono.appstore.network.NetworkApi
import com.talvono.appstore.network.request.PermissionReq
import logging.Logger

class PermissionDetailActivity : BaseTitleVBActivity<ZyLayoutActivityPermissionDetailBinding>() {

    /**
     * Set in initView; while it is null, requestPermissionDetail returns without sending a
     * request.
     */
    var viewModel: PermissionDetailViewModel? = null
    var pName: String? = null
    var trackData: String? = null
    @JvmField val logTag = "PermissionDetailActivity : "

    /**
     * Created on first use, which is when initView attaches it to the list.
     */
    val permissionDetailAdapter: PermissionDetailAdapter by lazy {
        PermissionDetailAdapter()
    }

    override fun initView() {
        super.initView()
        viewModel = ViewModelProvider(this)[PermissionDetailViewModel::class.java]
        pName = intent.getStringExtra("pName")
        trackData = intent.getStringExtra("trackData")

        Logger.debug("${logTag}pName = $pName;trackData = $trackData")

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = permissionDetailAdapter

        // Retry does nothing when either extra was missing, the same rule initData follows.
        binding.clErrorContainer.retryButton.bindThrottledClick {
            pName?.let { pName ->
                trackData?.let { traceData ->
                    requestPermissionDetail(pName, traceData)
                }
            }
        }
    }

    override fun initData() {
        pName?.let { pName ->
            trackData?.let { traceData ->
                requestPermissionDetail(pName, traceData)
            }
        }
    }

    override fun getActivityTitle(): String {
        return resources.getString(R.string.zy_permission_description_title)
    }

    companion object {
        const val DEFAULT_VALUE4 = 0
    }

    fun requestPermissionDetail(pName: String, trackData: String) {
        val model = viewModel ?: return
        val req = PermissionReq().apply {
            setPName(pName)
            setTrackData(trackData)
        }
        model.request(
            { NetworkApi.getPermissionDetail(req) },
            { apiResp ->
                if (apiResp != null) {
                    permissionDetailAdapter.updateData(apiResp)//填充数据
                    showContentState(false)
                } else {
                    showContentState(true)
                }
            }, { _, _ ->
                showContentState(true)
            }, {
                // Start callback: shows loading and hides both the error layout and the list, so a
                // retry clears an earlier error.
                binding.loadingLayout.visibility = View.VISIBLE
                binding.clErrorContainer.errorLayout.visibility = View.GONE
                binding.scrollView.visibility = View.GONE
            })
    }

    /**
     * true shows the error layout and false shows the list, and both hide loading. For example, a
     * null answer calls this with true, which shows the error and hides the scroll view.
     */
    fun showContentState(show: Boolean) {
        binding.loadingLayout.visibility = View.GONE
        if (show) {
            binding.clErrorContainer.errorLayout.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
        } else {
            binding.clErrorContainer.errorLayout.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
        }
    }
}
