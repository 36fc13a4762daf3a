/*
 * Renders a list of MenuAdmin entries as title-and-icon rows and hands the tapped entry to the
 * onClick callback. The adapter holds no state beyond the list it was given.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.data.MenuAdmin
import com.prisatec.guruadmpaibanjar.databinding.ItemMenuAdminBinding

class AdministrasiAdapter(
    private val listMenu: List<MenuAdmin>,
    private val onClick: (MenuAdmin) -> Unit
) : RecyclerView.Adapter<AdministrasiAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemMenuAdminBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemMenuAdminBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listMenu[position]
        holder.binding.tvTitle.text = item.title
        holder.binding.imgIcon.setImageResource(item.iconRes)

        // The listener is replaced on every bind, so a recycled row reports the entry captured in
        // its latest bind.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = listMenu.size
}
