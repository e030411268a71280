/*
 * A full-screen dialog with a four-column grid of TelriToAdapter cells and select-all tip, cancel
 * and install controls. onCreateView finds the views, builds the grid and adapter, and routes
 * clicks to MultiTypeDispatcher and TelriToDialogClickHandler. onStart then stretches the dialog
 * window.
 */
package com.talvono.appstore.telriTo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dispatch.MultiTypeDispatcher
import logging.Logger
import app.telrito.TelriToDialogClickHandler
import app.ui.click.bindThrottledClick
import com.talvono.appstore.R

class TelriToDialog : DialogFragment() {
    var recyclerView: RecyclerView? = null
    var tipText: TextView? = null
    var cancelView: View? = null
    var confirmView: View? = null
    lateinit var adapter: TelriToAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.one_key_install_dialog, container)
        Logger.log("OneKeyDialog", "-----------------------null-----")
        recyclerView = rootView.findViewById(R.id.recycler_view)
        tipText = rootView.findViewById(R.id.all_select_tip)
        cancelView = rootView.findViewById(R.id.cancel)
        confirmView = rootView.findViewById(R.id.install_button)

        val layoutManager = GridLayoutManager(context, 4)
        recyclerView?.run {
            setLayoutManager(layoutManager)
        }
        (recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The `!!` throws if the fragment has no activity; it is attached while its view is being
        // created.
        adapter = TelriToAdapter(activity!!)
        adapter.setOnItemClickListener(MultiTypeDispatcher(this, 17)::onItemClick)
        // All three controls share one handler class and are told apart by its second argument.
        tipText!!.bindThrottledClick(TelriToDialogClickHandler(this, 0))
        cancelView!!.bindThrottledClick(TelriToDialogClickHandler(this, 1))
        confirmView!!.bindThrottledClick(TelriToDialogClickHandler(this, 2))
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so the full-screen size is applied here rather
        // than at view creation.
        val window = dialog?.let { it.window!! }
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
