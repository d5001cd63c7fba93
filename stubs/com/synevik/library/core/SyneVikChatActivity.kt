// Stand-in for the chat SDK (not served): a plain chat screen built in code (no resources). It
// shows a title, the session's messages and an input; sent messages stay in memory.
package com.synevik.library.core

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

class SyneVikChatActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (16 * resources.displayMetrics.density).toInt()

        val title = TextView(this).apply {
            text = intent.getStringExtra(EXTRA_TITLE) ?: DEFAULT_TITLE
            textSize = 20f
            setPadding(padding, padding, padding, padding)
        }

        // The adapter shows SyneVik's list itself, so notifyDataSetChanged picks up new messages.
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, SyneVik.messages)
        val list = ListView(this).apply {
            this.adapter = adapter
            transcriptMode = AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL
        }

        val input = EditText(this).apply { hint = "Type a message" }
        val send = Button(this).apply {
            text = "Send"
            setOnClickListener {
                val message = input.text.toString().trim()
                if (message.isNotEmpty()) {
                    SyneVik.messages.add(message)
                    adapter.notifyDataSetChanged()
                    input.setText("")
                }
            }
        }
        val inputRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, 0, padding, padding)
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(inputRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(root)
    }

    companion object {
        const val EXTRA_TITLE = "com.synevik.library.core.EXTRA_TITLE"
        private const val DEFAULT_TITLE = "Support chat"
    }
}
