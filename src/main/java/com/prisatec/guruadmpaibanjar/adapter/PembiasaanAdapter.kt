/*
 * Shows each MenuPembiasaan as a tile with its title and icon and passes the tapped menu item to
 * onItemClick.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.model.MenuPembiasaan

class PembiasaanAdapter(
    private val listMenu: List<MenuPembiasaan>,
    private val onItemClick: (MenuPembiasaan) -> Unit
) : RecyclerView.Adapter<PembiasaanAdapter.VH>() {

    /**
     * Declared inner, so each holder keeps a reference to the adapter even though it uses only its
     * own views.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title_pembiasaan)
        val imgIcon: ImageView = view.findViewById(R.id.img_icon_pembiasaan)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pembiasaan, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = listMenu[position]
        holder.tvTitle.text = item.title

        try {
            holder.imgIcon.setImageResource(item.iconRes)
        } catch (e: Exception) {
            // Fallback icon when the resource cannot be loaded
            holder.imgIcon.setImageResource(R.drawable.ic_folder)
        }

        // Reassigned on every bind so that a recycled holder reports the item it now shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    /**
     * The count is read from listMenu on each call, so the list must not change size without
     * notifying the adapter.
     */
    override fun getItemCount(): Int = listMenu.size
}
