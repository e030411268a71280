/*
 * Lists permission groups, each row showing a group name, an icon loaded with Glide and a nested
 * list of that group's permissions built by PermissionDetailSubAdapter. updateData replaces the
 * whole list and redraws every row. onBindViewHolder rebuilds the nested list for the row being
 * bound and hides the divider under the last row.
 */
package com.talvono.appstore.appdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvono.appstore.R
import com.talvono.appstore.network.data.PermissionGroupBean
import com.talvono.appstore.network.response.PermissionListBean

class PermissionDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced, never edited, by updateData. It is empty until then, so the adapter shows no rows.
     */
    var items: List<PermissionGroupBean> = mutableListOf()

    /**
     * Shows the permission groups of resp; a response without a list leaves the items as they are.
     */
    fun updateData(resp: PermissionListBean) {
        resp.permission?.let {
            items = it
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns AppDetailImageHolder.
        holder as AppDetailImageHolder
        holder.title.text = items[position].group
        // If the icon fails to load, Glide shows the generic permissions drawable instead.
        Glide.with(holder.itemView.context).load(items[position].url).error(R.drawable.zy_permissions_other).into(holder.image)

        // Each bind creates a new layout manager and a new sub adapter. When detail is null, the
        // nested list is left without an adapter and shows nothing.
        val layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.recyclerView.layoutManager = layoutManager
        // Cleared first so a reused row never keeps the previous group's entries.
        holder.recyclerView.adapter = null
        items[position].detail?.let {
            val permissionDetailSubAdapter = PermissionDetailSubAdapter()
            permissionDetailSubAdapter.items = it
            holder.recyclerView.adapter = permissionDetailSubAdapter
        }

        // With three groups, rows 0 and 1 show the divider and row 2 hides it. Because updateData
        // redraws every row, a row that stops being last gets its divider back.
        holder.divider.visibility =
            if (position == items.size - 1) View.GONE
            else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.zy_app_detail_permission_detail_item, parent, false)
        return AppDetailImageHolder(view)
    }

    class AppDetailImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, and !! fails at creation if the inflated layout
         * lacks one of these ids.
         */
        val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerview)!!
        val image: ImageView = itemView.findViewById<ImageView>(R.id.image)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        val divider: View = itemView.findViewById<View>(R.id.divider)!!
    }
}
