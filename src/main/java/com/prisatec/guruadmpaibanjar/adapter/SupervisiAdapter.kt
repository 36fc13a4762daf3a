/*
 * Keeps each row in step with a mutable SupervisiItem. Every bind first detaches the row's
 * listeners, then pushes the item's values into the widgets, then attaches new listeners that
 * close over this item. VH holds the current TextWatcher because an EditText can carry several
 * watchers and only the same instance can be removed. The radio group has a single listener slot,
 * so setting it to null is enough to detach it.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.model.SupervisiItem

/**
 * One row per supervision component: its name, an Ada/Tidak choice written to isAda and a 1-4
 * score written to skor. The rows edit the items in place, so the screen reads the same list.
 */
class SupervisiAdapter(
    private val list: List<SupervisiItem>
) : RecyclerView.Adapter<SupervisiAdapter.VH>() {

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val tvNama: TextView = view.findViewById(R.id.tv_nama_komponen)
        val rgKondisi: RadioGroup = view.findViewById(R.id.rg_kondisi)
        val etSkor: EditText = view.findViewById(R.id.et_skor)
        /**
         * The watcher now attached to etSkor, replaced on each bind.
         */
        var watcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_supervisi, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = list[position]
        holder.tvNama.text = item.nama

        // Old listeners go first, so a recycled row never writes into the previous item.
        holder.rgKondisi.setOnCheckedChangeListener(null)
        holder.etSkor.removeTextChangedListener(holder.watcher)

        // check fires the checked-change listener, which is null at this point, so restoring state
        // writes nothing back; isAda false selects rb_tidak.
        holder.rgKondisi.check(if (item.isAda) R.id.rb_ada else R.id.rb_tidak)
        // skor is the raw typed text, so an empty field stores "" and a typed 3 stores "3".
        holder.etSkor.setText(item.skor)

        // Any checked id other than rb_ada, including -1 from a cleared group, sets isAda to
        // false.
        holder.rgKondisi.setOnCheckedChangeListener { _, checkedId -> item.isAda = checkedId == R.id.rb_ada }
        holder.watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item.skor = s?.toString() ?: ""
            }
        }
        holder.etSkor.addTextChangedListener(holder.watcher)
    }

    override fun getItemCount() = list.size
}
