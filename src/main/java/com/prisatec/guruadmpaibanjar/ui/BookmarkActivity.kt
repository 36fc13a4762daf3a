package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.DetailSuratActivity
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.adapter.BookmarkAdapter
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookmarkActivity : AppCompatActivity() {
    private lateinit var rvBookmark: RecyclerView
    private lateinit var tvEmpty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark)
        rvBookmark = findViewById(R.id.rv_bookmark)
        tvEmpty = findViewById(R.id.tv_empty)
        rvBookmark.layoutManager = LinearLayoutManager(this)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { finish() }
    }

    // Read on every return, so a bookmark removed in DetailSuratActivity is gone from the list.
    override fun onResume() {
        super.onResume()
        CoroutineScope(Dispatchers.IO).launch {
            val list = AppDatabase.getDatabase(this@BookmarkActivity).bookmarkQuranDao().getAllBookmarks()
            withContext(Dispatchers.Main) {
                tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                rvBookmark.adapter = BookmarkAdapter(list) { b ->
                    val intent = Intent(this@BookmarkActivity, DetailSuratActivity::class.java)
                    intent.putExtra("NOMOR_SURAT", b.nomorSurat)
                    intent.putExtra("NAMA_SURAT", b.namaSurat)
                    intent.putExtra("SCROLL_TO_AYAT", b.nomorAyat)
                    startActivity(intent)
                }
            }
        }
    }
}
