/*
 * Shows a list of UnitModel records in a RecyclerView and narrows it by a text query and two
 * toggles, while also answering duplicate checks against the full list. The complete list lives in
 * units, and the rows actually shown live in items_Filtered. The Filter builds a new list from
 * units on a worker thread, and publishResults swaps it into items_Filtered and redraws.
 * updateOrgList replaces units and reruns the last query. The toggle setters only change flags, so
 * a caller must run filter.filter afterwards for them to take effect. The search helpers always
 * read units, never the filtered list.
 */
package com.valdavio.sealslingscanner.helpers

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valdavio.sealslingscanner.R
import com.valdavio.sealslingscanner.databinding.UnitlistItemBinding
import com.valdavio.sealslingscanner.sql.UnitModel
import kotlin.comparisons.compareBy
import kotlin.comparisons.thenBy

/**
 * whatIsMyName gets its value from myname once, at construction. Assigning myname later does not
 * change the name that isMyOwn compares against.
 */
class UnitListAdapter (
    var myname: String,
    private var units: ArrayList<UnitModel>,
    val adapterOnClick: (UnitModel, Int) -> Unit
) : RecyclerView.Adapter<UnitListAdapter.UnitHolder>(), Filterable {

    var currentSearch = ""
    /**
     * This starts as the same ArrayList instance as units, not a copy, so until the first filter
     * result arrives every row of units is shown in its original order.
     */
    var items_Filtered = units
    var onlyShowNotice = false
    var onlyShowOwn = false
    var whatIsMyName = myname

    /**
     * performFiltering sets this to true only for a "section/" query with nothing after the slash.
     * When true, the result is sorted and then reversed.
     */
    var isFilteringSectionAddress = false

//############## TRIGGERS

    override fun onBindViewHolder(holder: UnitHolder, position: Int) {
        // The same record is passed twice. bindUnit draws the first one and hands the second to
        // the click callback.
        holder.bindUnit(items_Filtered[position], getItem(position), position, adapterOnClick)
    }

    /**
     * The new list appears only when the asynchronous filter publishes. Until then the rows still
     * come from the old items_Filtered.
     */
    fun updateOrgList(unitlist: ArrayList<UnitModel>) {
        this.units = unitlist
        filter.filter(currentSearch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitHolder = UnitHolder(
    UnitlistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = items_Filtered.size

    /**
     * Indexes the shown list, not units, so a position from the RecyclerView maps to the visible
     * row.
     */
    fun getItem(position: Int): UnitModel {
        return items_Filtered[position]
    }

//############## SEARCH METHODS
    fun searchAddressSection(sqlid: Long, s_address: Int?, s_section: Int?) : Boolean {
        if (s_address == null && s_section == null) {
            return false
        } else if (s_address != null && s_address == 0 && s_section != null && s_section == 0) {
            return false
        } else
        for (item in units) {
            if (item.address == s_address && item.section == s_section && item.sqlid != sqlid) {
                Log.d("DBG", "item id: " + item.sqlid)
                Log.d("DBG", "sql id: " + sqlid)
                return true
            }
        }
        return false
    }

    /**
     * Each non-zero argument is looked for in all four input slots of every other record, and zero
     * arguments are skipped. For example, s_input2 = 12 matches a record with input3 = 12 and
     * returns true. Only input1 to input4 are compared.
     */
    fun searchInput(sqlid: Long, s_input1: Int = 0, s_input2: Int = 0, s_input3: Int = 0, s_input4: Int = 0) : Boolean {
        if (s_input1 == 0 && s_input2 == 0 && s_input3 == 0 && s_input4 == 0) {
            return false
        } else
        for (item in units) {
            if (s_input1 != 0 && (item.input1 == s_input1 || item.input2 == s_input1 || item.input3 == s_input1 || item.input4 == s_input1) && item.sqlid != sqlid) {
                return true
            }
            if (s_input2 != 0 && (item.input1 == s_input2 || item.input2 == s_input2 || item.input3 == s_input2 || item.input4 == s_input2) && item.sqlid != sqlid) {
                return true
            }
            if (s_input3 != 0 && (item.input1 == s_input3 || item.input2 == s_input3 || item.input3 == s_input3 || item.input4 == s_input3) && item.sqlid != sqlid) {
                return true
            }
            if (s_input4 != 0 && (item.input1 == s_input4 || item.input2 == s_input4 || item.input3 == s_input4 || item.input4 == s_input4) && item.sqlid != sqlid) {
                return true
            }
        }
        return false
    }

    /**
     * Works the same way as searchInput, but over output1 to output4. Each non-zero argument may
     * match any output slot of a record with a different sqlid.
     */
    fun searchOutput(sqlid: Long, s_output1: Int = 0, s_output2: Int = 0, s_output3: Int = 0, s_output4: Int = 0) : Boolean {
        if (s_output1 == 0 && s_output2 == 0 && s_output3 == 0 && s_output4 == 0) {
            return false
        } else
            for (item in units) {
                if (s_output1 != 0 && (item.output1 == s_output1 || item.output2 == s_output1 || item.output3 == s_output1 || item.output4 == s_output1) && item.sqlid != sqlid) {
                    return true
                }
                if (s_output2 != 0 && (item.output1 == s_output2 || item.output2 == s_output2 || item.output3 == s_output2 || item.output4 == s_output2) && item.sqlid != sqlid) {
                    return true
                }
                if (s_output3 != 0 && (item.output1 == s_output3 || item.output2 == s_output3 || item.output3 == s_output3 || item.output4 == s_output3) && item.sqlid != sqlid) {
                    return true
                }
                if (s_output4 != 0 && (item.output1 == s_output4 || item.output2 == s_output4 || item.output3 == s_output4 || item.output4 == s_output4) && item.sqlid != sqlid) {
                    return true
                }
            }
        return false
    }

    /**
     * Compares exact, case-sensitive serials across every record in units. There is no sqlid
     * exclusion, so the record being edited counts as a match.
     */
    fun searchSerial(s_serial: String) : Boolean {
        for (item in units) {
            if (item.serial == s_serial) {
                return true
            }
        }
        return false
    }

    /**
     * Only sets the flag. The rows change on the next filter run, and bindUnit reads the flag to
     * show or hide the remark line.
     */
    fun setShowNotice(onlyShow: Boolean) {
        onlyShowNotice = onlyShow
    }

    fun setOwn(isOwn: Boolean) {
        onlyShowOwn = isOwn
        if (onlyShowOwn) {
            Log.d("Thonk", "True")
        }
        else {
            Log.d("Thonk", "False")
        }
    }

    /**
     * Lets every record through while own-only mode is off. Otherwise it passes only a scanname
     * exactly equal to whatIsMyName, case included.
     */
    fun isMyOwn(str: String) : Boolean {
        if (!onlyShowOwn) {
            return true
        } else {
            Log.d("1", whatIsMyName)
            Log.d("2", str)
            if (whatIsMyName == str) {
                return true
            }
            return false
        }
    }

    /**
     * Rejects a record only when notice mode is on and its note is empty. Every record passes when
     * that mode is off.
     */
    fun hasNote(str: String) : Boolean {
        if (onlyShowNotice && str == "") {
            return false
        } else {
            return true
        }
    }

    /**
     * Sorts the shown rows in ascending order by section and then address, into a new list, so
     * units keeps its order. The next filter result replaces this order.
     */
    fun sortSektionAddress() {
        val unitlist = items_Filtered.sortedWith(compareBy<UnitModel>{it.section}.thenBy{ it.address }).toCollection(ArrayList())
        items_Filtered = unitlist
        this.notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            // Perform filtering in the background
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint is filtered like an empty query.
                val query = constraint?.toString() ?: ""

                Log.d("FILTER", query)

                // Stored so that updateOrgList can rerun the same query against new data.
                currentSearch = query
                // Built here, on the worker thread; the shown list is replaced only in
                // publishResults, on the main thread.
                var filtered: ArrayList<UnitModel>

                // With no query, the toggles decide the result. If neither toggle is on, units
                // itself is published, not a copy.
                if (query.isEmpty()) {
                    if (onlyShowNotice || onlyShowOwn) {
                        val newList = ArrayList<UnitModel>()
                        // The !! means every record needs a non-null note on this path, or the
                        // filter throws.
                        for (item2 in units.filter { item -> hasNote(item.note!!.toString()) and isMyOwn(item.scanname.toString()) }) {
                            newList.add(item2)
                            Log.d("FILTERING", item2.unit + item2.section + "/" + item2.address)
                        }
                        filtered = newList
                    } else {
                        filtered = units
                        Log.d("Filter", "EMPTY")
                    }
                    isFilteringSectionAddress = false
                } else {
                    val newList = ArrayList<UnitModel>()
                    // Lowercased and split on "/". For example, "3/" gives ["3", ""] and "3/12"
                    // gives ["3", "12"]. Parts after a second slash are ignored.
                    val querySplit = query.toLowerCase().split("/")
                    if (query.contains("/") && TextUtils.isDigitsOnly(querySplit[0])) {
                        // An empty part after the slash lists the whole section. For example, "3/"
                        // keeps every record whose section prints as "3".
                        if (querySplit[1] == "") {
                            for (item2 in units.filter { item ->
                                (item.section.toString()
                                    .toLowerCase() == querySplit[0]) and hasNote(item.note!!.toString()) and
                                    isMyOwn(item.scanname.toString())
                            }) {
                                newList.add(item2)
                                Log.d(
                                    "FILTERING",
                                    item2.unit + item2.section + "/" + item2.address
                                )
                            }
                            // Marks this section-only result for the descending sort below.
                            isFilteringSectionAddress = true
                        } else {
                            // Both parts must match exactly as text. For example, "3/12" keeps
                            // only section 3 with address 12.
                            for (item2 in units.filter { item ->
                                (item.section.toString()
                                    .toLowerCase() == querySplit[0]) and (item.address.toString()
                                    .toLowerCase() == querySplit[1]) and hasNote(item.note!!.toString()) and
                                    isMyOwn(item.scanname.toString())
                            }) {
                                newList.add(item2)
                                Log.d(
                                    "FILTERING",
                                    item2.unit + item2.section + "/" + item2.address
                                )
                            }
                            isFilteringSectionAddress = false
                        }
                    } else {
                        // `or` and `and` are infix functions with equal precedence that are
                        // evaluated left to right. So hasNote and isMyOwn gate the whole chain of
                        // matches, and every field is tested without short-circuiting.
                        for (item2 in units.filter { item ->
                            item.section.toString()
                                .toLowerCase()
                                .contains(query.toLowerCase()) or item.address.toString().toLowerCase()
                                .contains(query.toLowerCase()) or
                                    item.scanname.toString().toLowerCase()
                                        .contains(query.toLowerCase()) or item.note.toString()
                                .toLowerCase().contains(query.toLowerCase()) or
                                    item.serial.toString().toLowerCase()
                                        .contains(query.toLowerCase()) or item.unit.toString()
                                .toLowerCase().contains(query.toLowerCase()) or
                                    item.input1.toString().toLowerCase()
                                        .contains(query.toLowerCase()) or item.input2.toString()
                                .toLowerCase().contains(query.toLowerCase()) or
                                    item.input3.toString().toLowerCase()
                                        .contains(query.toLowerCase()) or item.input4.toString()
                                .toLowerCase().contains(query.toLowerCase()) or
                                    item.input5.toString().toLowerCase()
                                        .contains(query.toLowerCase()) or item.input6.toString()
                                .toLowerCase().contains(query.toLowerCase()) or
                                    item.input7.toString().toLowerCase()
                                        .contains(query.toLowerCase()) or item.input8.toString()
                                .toLowerCase().contains(query.toLowerCase()) or
                                    item.output1.toString().toLowerCase()
                                        .contains(query.toLowerCase()) or item.output2.toString()
                                .toLowerCase().contains(query.toLowerCase()) or
                                    item.output3.toString().toLowerCase()
                                        .contains(query.toLowerCase()) or item.output4.toString()
                                .toLowerCase().contains(query.toLowerCase()) or
                                    // Unlike the other paths, note is read without !! here. A null
                                    // note becomes the text "null", so it passes hasNote and can
                                    // match a query such as "nul".
                                    getInitial(item.scanname.toString()).toLowerCase()
                                        .contains(query.toLowerCase()) and hasNote(item.note.toString()) and
                                    isMyOwn(item.scanname.toString())
                        }) {
                            newList.add(item2)
                            Log.d("FILTERING", item2.unit + item2.section + "/" + item2.address)
                        }
                        isFilteringSectionAddress = false
                    }
                    filtered = newList
                }

                // Sorting ascending and then reversing gives a descending order. For example,
                // addresses 1, 5 and 2 in section 3 end up as 5, 2, 1.
                if (isFilteringSectionAddress) {
                    filtered.sortWith(compareBy<UnitModel> { it.section }.thenBy { it.address })
                    filtered.reverse()
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults

            }

            // Update the list with the results in the main thread
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null constraint publishes nothing, so the shown list stays as it was even
                // though filtering ran.
                if (constraint != null) {
                    // The cast holds because performFiltering always stores an
                    // ArrayList<UnitModel> in values.
                    items_Filtered = results!!.values as ArrayList<UnitModel>
                    notifyDataSetChanged()
                }
            }
        }
    }

//############## HOLDER
    inner class UnitHolder(val itemBinding: UnitlistItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Holds the record last drawn into this row. It is assigned in bindUnit.
         */
        private var unit: UnitModel? = null

        /**
         * The click callback receives the record and the position captured when this row was
         * bound.
         */
        fun bindUnit (unit:UnitModel, item: UnitModel, pos: Int, adapterOnClick: (UnitModel, Int) -> Unit) {
            itemBinding.root.setOnClickListener{ adapterOnClick(item, pos) }
            this.unit = unit

            // The label appears only when section and address are non-null and section is not 0.
            // For example, section 2 with address 14 shows "ZONE 2/14".
            if (unit.section.toString() != "" && unit.section != null && unit.address.toString() != "" && unit.address != null && unit.section.toString() != "0") {
                itemBinding.unitlistSectionAddress.setText("ZONE " + unit.section + "/" + unit.address)
            } else {
                itemBinding.unitlistSectionAddress.setText("")
            }

            // Alternates the background by even or odd position, so neighbouring rows get
            // different colours.
            if (layoutPosition % 2 == 0) {
                itemBinding.root.setBackgroundColor(ContextCompat.getColor(itemBinding.root.context, R.color.listwhite))
            } else {
                itemBinding.root.setBackgroundColor(ContextCompat.getColor(itemBinding.root.context, R.color.listlightblue))
            }

            // Collects only the non-null, non-zero inputs and outputs, one per line, in a fixed
            // order. For example, input1 = 3 and output2 = 7 give "I1: 3\nO2: 7". A row with none
            // of them gets empty text.
            var in_and_outputs = ""

            if (unit.input1.toString() != "" && unit.input1.toString() != "0" && unit.input1 != null) {
                if (in_and_outputs != "") {in_and_outputs += "\n"}
                in_and_outputs += "I1: " + unit.input1
            }
            if (unit.input2.toString() != "" && unit.input2.toString() != "0" && unit.input2 != null) {
                if (in_and_outputs != "") {in_and_outputs += "\n"}
                in_and_outputs += "I2: " + unit.input2
            }
            if (unit.input3.toString() != "" && unit.input3.toString() != "0" && unit.input3 != null) {
                if (in_and_outputs != "") {in_and_outputs += "\n"}
                in_and_outputs += "I3: " + unit.input3
            }
            if (unit.input4.toString() != "" && unit.input4.toString() != "0" && unit.input4 != null) {
                if (in_and_outputs != "") {in_and_outputs += "\n"}
                in_and_outputs += "I4: " + unit.input4
            }
            if (unit.output1.toString() != "" && unit.output1.toString() != "0" && unit.output1 != null) {
                if (in_and_outputs != "") {in_and_outputs += "\n"}
                in_and_outputs += "O1: " + unit.output1
            }
            if (unit.output2.toString() != "" && unit.output2.toString() != "0" && unit.output2 != null) {
                if (in_and_outputs != "") {in_and_outputs += "\n"}
                in_and_outputs += "O2: " + unit.output2
            }
            if (unit.output3.toString() != "" && unit.output3.toString() != "0" && unit.output3 != null) {
                if (in_and_outputs != "") {in_and_outputs += "\n"}
                in_and_outputs += "O3: " + unit.output3
            }
            if (unit.output4.toString() != "" && unit.output4.toString() != "0" && unit.output4 != null) {
                if (in_and_outputs != "") {in_and_outputs += "\n"}
                in_and_outputs += "O4: " + unit.output4
            }

            itemBinding.unitlistInAndOutputs.setText(in_and_outputs)

            itemBinding.unitlistUnitname.setText(unit.unit)
            itemBinding.unitlistUnitserial.setText(unit.serial)
            itemBinding.txtHiddenSQLid.setText(unit.sqlid.toString())
            itemBinding.unitlistUnitinitial.setText(getInitial(unit.scanname.toString()))
            // Only an empty note hides the info icon. A null note is not equal to "", so the icon
            // shows for it.
            if (unit.note == "") {
                itemBinding.unitlistInfoimage.visibility = View.INVISIBLE
            } else {
                itemBinding.unitlistInfoimage.visibility = View.VISIBLE
            }

            // In notice mode the note is shown in green when remarkdone is 1. Any other value,
            // including null, shows it in red.
            if (onlyShowNotice) {
                if (unit.remarkdone != null && unit.remarkdone == 1) {
                    itemBinding.unitlistUnitremark.setTextColor(Color.GREEN)
                } else {
                    itemBinding.unitlistUnitremark.setTextColor(Color.RED)
                }
                itemBinding.unitlistUnitremark.setText(unit.note)
                itemBinding.unitlistUnitremark.visibility = View.VISIBLE
            } else {
                itemBinding.unitlistUnitremark.visibility = View.INVISIBLE
            }
        }
    }
}
