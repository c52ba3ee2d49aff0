/*
 * Robolectric tests run VersionListAdapter over a stable header, a selected current firmware, a
 * trial header and an older firmware. Holders are reused across positions, so each bind must reset
 * both the header and firmware views. Listener calls are recorded in taps. One test checks that
 * updateDataInfo notifies observers, so that a rebind shows a changed isSelect.
 */
package com.smart.hlk_b50.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.hlkradartool.R
import com.example.hlkradartool.http.VersionListInfoCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class VersionListAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val taps = mutableListOf<String>()
    private val items = listOf(VersionListInfoCache(0), VersionListInfoCache(2, "V1.2", "1.5M", "2024-03-05 10:20:30", "a&b&c", true),
        VersionListInfoCache(1), VersionListInfoCache(2, "V1.1", "", "2024-01-01 00:00:00"))
    private val adapter = VersionListAdapter(items, "V1.2", context, object : VersionListAdapter.OnItemClickListener {
        override fun onItemClick(position: Int) { taps += "item $position" }
        override fun onItemMore(position: Int) { taps += "more $position" }
    })

    /**
     * Creates a fresh holder by default. Passing an earlier holder rebinds it as a recycled row.
     */
    private fun bind(position: Int, row: VersionListAdapter.ViewHolder = adapter.onCreateViewHolder(FrameLayout(context), 0)) =
        row.also { adapter.onBindViewHolder(it, position) }

    /**
     * Lists the selection icon's resource id, then the visibility of tvPresent, rl and rlTitle.
     */
    private fun VersionListAdapter.ViewHolder.state() =
        listOf(shadowOf(imgSelect.drawable).createdFromResId, tvPresent.visibility, rl.visibility, rlTitle.visibility)

    @Test
    fun recycledFirmwareRow() {
        // Fixing the zone makes 2024-03-05 10:20:30 read as 1709634030000 ms, the stamp the row
        // shows. The '&' characters in the remark appear as ','.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        with(bind(1, bind(0, bind(3)))) {
            assertEquals("版本:V1.2 大小:1.5M 1709634030000 内容:a,b,c", "${tvVersion.text} ${tvSize.text} ${tvTime.text} ${tvRemark.text}")
            assertEquals(listOf(R.drawable.img_xuanzhon, VISIBLE, VISIBLE, GONE), state())
        }
    }

    @Test
    fun headersAlsoOnARecycledRow() {
        // The holder was first bound as firmware, so the header bind must hide rl and show
        // rlTitle.
        with(bind(0, bind(1))) {
            assertEquals(listOf(GONE, VISIBLE), state().drop(2))
            assertEquals("正式版 尝鲜版", "${tvTitle.text} ${bind(2).tvTitle.text}")
        }
    }

    @Test
    fun tapsReportTheRowPosition() {
        bind(3).run { llParent.performClick(); tvMore.performClick() }
        assertEquals(listOf("item 3", "more 3"), taps)
    }

    @Test
    fun updateDataInfoRebindsTheOtherMark() {
        var changes = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { changes++ } })
        val row = bind(3)
        assertEquals(listOf(R.drawable.img_wei_xuanzhon, GONE), row.state().take(2))
        items[3].isSelect = true
        // Must raise exactly one onChanged. Rebinding the same holder afterwards shows the
        // selected icon.
        adapter.updateDataInfo(0f)
        assertEquals(1, changes)
        assertEquals(R.drawable.img_xuanzhon, bind(3, row).state()[0])
    }
}
