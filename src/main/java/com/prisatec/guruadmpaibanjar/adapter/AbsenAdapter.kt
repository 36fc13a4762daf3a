package com.prisatec.guruadmpaibanjar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.Siswa
import com.prisatec.guruadmpaibanjar.databinding.ItemSiswaAbsenBinding

class AbsenAdapter(
    private val listSiswa: List<Siswa>,
    private val savedStatusMap: Map<String, String> = emptyMap()
) : RecyclerView.Adapter<AbsenAdapter.ViewHolder>() {

    /**
     * Public so the screen can read the final codes after editing. There is one entry per idSiswa,
     * so two students sharing an id share one code.
     */
    val statusMap = HashMap<String, String>()
    init {
        listSiswa.forEach { siswa ->
            val status = savedStatusMap[siswa.idSiswa] ?: "H"
            statusMap[siswa.idSiswa] = status
        }
    }
    class ViewHolder(val binding: ItemSiswaAbsenBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSiswaAbsenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val siswa = listSiswa[position]
        holder.binding.apply {
            tvNama.text = siswa.namaSiswa
            // Listeners are removed before the checked states are set below. Otherwise the
            // programmatic changes would fire listeners left over from the student this recycled
            // row showed before and overwrite that student's code.
            cbHadir.setOnCheckedChangeListener(null)
            rgStatus.setOnCheckedChangeListener(null)
            val currentStatus = statusMap[siswa.idSiswa] ?: "H"
            if (currentStatus == "H") {
                cbHadir.isChecked = true
                rgStatus.visibility = View.GONE
            } else {
                cbHadir.isChecked = false
                rgStatus.visibility = View.VISIBLE
                when (currentStatus) {
                    "S" -> rbSakit.isChecked = true
                    "I" -> rbIzin.isChecked = true
                    "A" -> rbAlpa.isChecked = true
                }
            }
            cbHadir.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    statusMap[siswa.idSiswa] = "H"
                    rgStatus.visibility = View.GONE
                } else {
                    // Unchecking defaults to S. The rbSakit check that follows fires the group
                    // listener, which writes S again because cbHadir is already unchecked.
                    statusMap[siswa.idSiswa] = "S"
                    rbSakit.isChecked = true
                    rgStatus.visibility = View.VISIBLE
                }
            }
            rgStatus.setOnCheckedChangeListener { _, checkedId ->
                if (!cbHadir.isChecked) {
                    val value = when (checkedId) {
                        R.id.rb_sakit -> "S"
                        R.id.rb_izin -> "I"
                        R.id.rb_alpa -> "A"
                        else -> "S"
                    }
                    statusMap[siswa.idSiswa] = value
                }
            }
        }
    }
    override fun getItemCount() = listSiswa.size
}
