/*
 * Shows one image per resource id in pages. A start button appears only on the last page and calls
 * onStartClick. Item count follows the list size.
 */
package com.sytanor.mappilot.cmssdht.ui.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytanor.mappilot.cmssdht.R

class GuideAdapter(
    private val pages: List<Int>,
    private val onStartClick: () -> Unit
) : RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {

    inner class GuideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.piqlgwu_adktig)
        val btnStart: TextView = view.findViewById(R.id.kenrs)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.danuj_gzshq_nwqf, parent, false)
        return GuideViewHolder(view)
    }

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {

        holder.image.setImageResource(pages[position])

        // With three pages only position 2 is last. INVISIBLE keeps the button's space, so the
        // layout doesn't shift between pages.
        val isLast = position == pages.size - 1
        holder.btnStart.visibility = if (isLast) View.VISIBLE else View.INVISIBLE
        // Each bind replaces the recycled holder's earlier listener.
        holder.btnStart.setOnClickListener {
            onStartClick()
        }
    }

    override fun getItemCount() = pages.size
}
