/*
 * A RecyclerView ListAdapter over strings, where each row is a bare TextView created in code and a
 * click reports the row's string.
 */
package app.tariff.ui2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of the tariff list's shimmer placeholders: one text row per placeholder string; a tap on
 * a row hands its string to onClick.
 */
class SessionInfo(val onClick: (String) -> Unit) : ListAdapter<String, SessionInfo.Holder>(Diff) {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.text.text = item
        /**
         * The listener captures the item of this binding, so a recycled holder reports the string
         * it shows now.
         */
        holder.text.setOnClickListener { onClick(item) }
    }

    object Diff : DiffUtil.ItemCallback<String>() {
        /**
         * Strings are compared by value for both identity and contents, so DiffUtil treats two
         * equal strings as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
