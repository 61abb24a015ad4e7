/*
 * Lists cities by short name under sticky headers grouped by the first spell from
 * PinyinComparator. A tapped city's code, short name and full name go to the constructor callback,
 * which does nothing by default. getPositionForSection maps a section string to the first matching
 * row. COUNT_PRE_MY_HEADER is 0, so every item lookup uses the adapter position unchanged.
 */
package com.teldatro.mysteryshopping.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oblaria.stickyrecyclerview.StickyRecyclerHeadersAdapter
import com.teldatro.lib_db.entity.City
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewRegionSelectBinding
import com.teldatro.utils.PinyinComparator
import java.util.Locale

class CityAdapter(private val callback: (code: String, shortName: String, name: String) -> Unit = { _, _, _ -> }) :
    ListAdapter<City, CityAdapter.RegionHolder>(CityDifferCallBack),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    companion object {
        private const val COUNT_PRE_MY_HEADER = 0
    }

    class RegionHolder(val viewBinding: ViewRegionSelectBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val viewBinding: ViewRegionSelectBinding = ViewRegionSelectBinding.inflate(inflater)
        return RegionHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RegionHolder, position: Int) {
        holder.viewBinding.tvName.text = getItem(position + COUNT_PRE_MY_HEADER).shortName
        holder.viewBinding.root.setOnClickListener {
            // A row moved by a search keeps its binding, so the position is read at tap time.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val city = getItem(adapterPosition + COUNT_PRE_MY_HEADER)
            callback(city.code, city.shortName, city.name)
        }
    }

    // The id is the character code of the first spell's first character, so a first spell of "B"
    // gives 66. An empty spell falls back to the code of '*', 42, so all such rows share one
    // group.
    override fun getHeaderId(position: Int): Long {
        val firstSpell = PinyinComparator.getFirstSpell(getItem(position + COUNT_PRE_MY_HEADER).shortName)
        return if (firstSpell.isEmpty()) {
            '*'.code.toLong()
        } else {
            firstSpell[0].code.toLong()
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives the header the parent's layout params
        // without adding it to the parent.
        val textView = LayoutInflater.from(parent!!.context).inflate(R.layout.item_recyleview_header, parent, false)
        return object : RecyclerView.ViewHolder(textView) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text =
            PinyinComparator.getFirstSpell(getItem(position + COUNT_PRE_MY_HEADER).shortName)
    }

    fun getPositionForSection(section: String): Int {
        // Compares the whole first-spell string, upper-cased in the default locale, with section
        // and returns the first match. It returns -1 when nothing matches, when every spell is
        // empty or when the list is empty.
        for (i in 0..<itemCount - COUNT_PRE_MY_HEADER) {
            val firstSpell = PinyinComparator.getFirstSpell(getItem(i).shortName)
            if (firstSpell.isNotEmpty()) {
                val startWithEn = firstSpell.uppercase(Locale.getDefault())
                if (startWithEn == section) {
                    return i
                }
            }
        }
        return -1
    }
}
