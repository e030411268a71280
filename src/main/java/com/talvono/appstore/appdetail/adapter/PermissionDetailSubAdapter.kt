/*
 * Shows one permission group's entries, each row with a title, an explanation and a divider that
 * is hidden under the last row.
 */
package com.talvono.appstore.appdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvono.appstore.R
import com.talvono.appstore.network.data.PermissionItemBean

class PermissionDetailSubAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before the adapter is attached, because reading it earlier, as getItemCount
     * does, throws UninitializedPropertyAccessException. PermissionDetailAdapter sets it right
     * before installing the adapter.
     */
    lateinit var items: ArrayList<PermissionItemBean>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VH
        holder.titleView.text = items[position].title
        holder.explainView.text = items[position].explain
        // With a single entry, position 0 is also the last, so no divider shows.
        holder.divider.visibility =
            if (position == items.size - 1) View.GONE
            else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.zy_app_detail_permission_detail_item_sub, parent, false)
        return VH(view)
    }

    /**
     * Each view is found once here, and a layout without sub_title, explain or sub_divider fails
     * at creation.
     */
    class VH(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.sub_title)!!
        val explainView: TextView = itemView.findViewById<TextView>(R.id.explain)!!
        val divider: View = itemView.findViewById<View>(R.id.sub_divider)!!
    }
}
