/*
 * Shows a firmware version list in a RecyclerView that mixes section headers with version rows.
 * Each entry's versionType picks its layout: 2 shows a detail row, and any other value shows a
 * header. Row taps and taps on the "more" text go to OnItemClickListener as adapter positions. The
 * caller owns firmwareList, the isSelect flags and present, and calls updateDataInfo to redraw
 * after changing them.
 */
package com.smart.hlk_b50.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.hlkradartool.R
import com.example.hlkradartool.http.VersionListInfoCache
import com.example.hlkradartool.util.Utils

/**
 * present is compared by exact string match with each entry's versionInfo to mark the version
 * currently installed.
 */
class VersionListAdapter(var firmwareList: List<VersionListInfoCache>, var present: String, mContext: Context,
                         onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<VersionListAdapter.ViewHolder>() {
    lateinit var mContext: Context
    lateinit var onItemClickListener: OnItemClickListener

    init {
        this.mContext = mContext
        this.onItemClickListener = onItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDataInfo(juli: Float) {
        // Rebinds every row, so changed isSelect flags, list contents or present show up on
        // screen.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_version_list, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // One inflated item holds both the detail row and the header. Each branch sets the
        // visibility of both, because recycled holders keep whatever the previous binding left.
        if (firmwareList[position].versionType==2) {
            holder.rl.visibility = View.VISIBLE
            holder.rlTitle.visibility = View.GONE
            if (firmwareList[position].isSelect) {
                holder.imgSelect.setImageResource(R.drawable.img_xuanzhon)
            }else{
                holder.imgSelect.setImageResource(R.drawable.img_wei_xuanzhon)
            }
            holder.tvVersion.text = "版本:${firmwareList[position].versionInfo}"
            holder.tvSize.text = "大小:${firmwareList[position].fileSizeInfo}"
            holder.tvTime.text = "${Utils.dateToStamp(firmwareList[position].create_date)}"
            holder.tvRemark.text = "内容:${Utils.replaceString(firmwareList[position].remark,"&",",")}"
            // The "current" tag must be hidden again in the else branch, or a recycled row would
            // wrongly keep it.
            if(firmwareList[position].versionInfo==present){
                holder.tvPresent.visibility = View.VISIBLE
            }else{
                holder.tvPresent.visibility = View.GONE
            }
            // The position is captured at bind time. The host uses it to index firmwareList.
            holder.llParent.setOnClickListener {
                onItemClickListener.onItemClick(position)
            }
            holder.tvMore.setOnClickListener {
                onItemClickListener.onItemMore(position)
            }
        }else{
            holder.rl.visibility = View.GONE
            holder.rlTitle.visibility = View.VISIBLE
            // A header with versionType 0 reads "official release", and any other non-2 value
            // reads "early-access release".
            if (firmwareList[position].versionType==0) {
                holder.tvTitle.text = "正式版"
            }else{
                holder.tvTitle.text = "尝鲜版"
            }
        }
    }

    override fun getItemCount(): Int {
        return firmwareList.size
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Views are found once per holder, so binding does not search the view tree each time.
         */
        var llParent: LinearLayout = itemView.findViewById(R.id.llParent)
        var rl: RelativeLayout = itemView.findViewById(R.id.rl)
        var imgSelect: ImageView = itemView.findViewById(R.id.imgSelect)
        var tvVersion: TextView = itemView.findViewById(R.id.tvVersion)
        var tvPresent: TextView = itemView.findViewById(R.id.tvPresent)
        var tvSize: TextView = itemView.findViewById(R.id.tvSize)
        var tvTime: TextView = itemView.findViewById(R.id.tvTime)
        var tvRemark: TextView = itemView.findViewById(R.id.tvRemark)
        var tvMore: TextView = itemView.findViewById(R.id.tvMore)
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var rlTitle: RelativeLayout = itemView.findViewById(R.id.rlTitle)

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemMore(position: Int)
    }
}
