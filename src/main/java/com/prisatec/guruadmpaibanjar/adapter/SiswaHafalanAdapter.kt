/*
 * Lists SiswaEntity names in the platform's simple_list_item_1 rows, restyled as outlined boxes at
 * bind time. Taps pass the bound entity to onClick.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity

class SiswaHafalanAdapter(
    private val items: List<SiswaEntity>,
    private val onClick: (SiswaEntity) -> Unit
) : RecyclerView.Adapter<SiswaHafalanAdapter.VH>() {

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val tvNama: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val siswa = items[position]
        // simple_list_item_1 exposes its single TextView under android.R.id.text1.
        holder.tvNama.text = siswa.namaSiswa

        // Styling agar item tampil sebagai box berbingkai
        holder.itemView.setPadding(32, 40, 32, 40)

        // Padding above is in raw pixels, not dp, so the box size varies with screen density.
        holder.itemView.setBackgroundResource(R.drawable.bg_outline_box)

        // The cast relies on the RecyclerView's layout manager giving each item
        // MarginLayoutParams, which RecyclerView.LayoutParams extends; setting the margin mutates
        // the existing params object in place.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 16)

        holder.itemView.setOnClickListener { onClick(siswa) }
    }

    override fun getItemCount() = items.size
}
