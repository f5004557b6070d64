package com.dorlavia.logomaker.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.SubChunksAdapter

/**
 * All templates of one category, opened by "see all" (TemplatesMainAdapter): "cat_name" is the
 * shown title, "cat_name_main" the storage folder, and the template numbers run from 1 until
 * "total_items", as on the Templates tab, in rows of three.
 */
class SubTemplates : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_templates)
        findViewById<TextView>(R.id.cat_title).text = intent.getStringExtra("cat_name")
        val totalItems = intent.getIntExtra("total_items", 0)
        val chunkedList = (1 until totalItems).chunked(3).map { it.toMutableList() }
        val recycler = findViewById<RecyclerView>(R.id.recycler_sub_templates)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = SubChunksAdapter(chunkedList, this, this, intent.getStringExtra("cat_name_main")!!)
    }
}
