/*
 * Keeps an in-memory table of per-unit field flags built from downloaded unit records. addUnitType
 * must run for a unit before getUnit can return it, since lookups only read the map and give null
 * for unknown names.
 */
package com.valdavio.sealslingscanner.helpers

import android.util.Log
import com.valdavio.sealslingscanner.jsonobjects.JSONObjects

class Structures {
    // Field flags of each downloaded unit, keyed by unit name
    var unitTypes: HashMap<String, UnitInfo> = hashMapOf()

    /**
     * One flag per form field of a unit; addUnitType always sets id to 1.
     */
    data class UnitInfo(var id: Int, var section: Boolean, var address: Boolean,
                     var input1: Boolean, var input2: Boolean, var input3: Boolean,
                     var input4: Boolean, var input5: Boolean, var input6: Boolean,
                     var input7: Boolean, var input8: Boolean, var output1: Boolean,
                    var output2: Boolean, var output3: Boolean, var output4: Boolean,
                    var objecttext1: Boolean, var objecttext2: Boolean, var objecttext3: Boolean, var note: Boolean)

    fun addUnitType(d: JSONObjects.DownloadUnitsInfo){
        // Every field of the record is force-unwrapped, so a null in any of them throws before the
        // map is touched and the unit is not added.
        val u = UnitInfo(1,d.detector_zone!!.toBool(),d.detector_number!!.toBool(),
            d.input1!!.toBool(),d.input2!!.toBool(), d.input3!!.toBool(), d.input4!!.toBool(),
            d.input5!!.toBool(), d.input6!!.toBool(), d.input7!!.toBool(), d.input8!!.toBool(),
            d.output1!!.toBool(), d.output2!!.toBool(), d.output3!!.toBool(), d.output4!!.toBool(),
            d.object_text1!!.toBool(), d.object_text2!!.toBool(), d.object_text3!!.toBool(),
            d.note!!.toBool())

        // A repeated unit name replaces the earlier entry.
        unitTypes[d.unitname] = u

        Log.d("DLUNIT", "ADDED UNIT: " + d.unitname)
        Log.d("tmp", unitTypes[d.unitname]?.let { it.note.toInt() }.toString())
    }

    fun getUnit(name: String): UnitInfo? {
        Log.d("tmp", unitTypes["BX-OI3"]?.let { it.note.toInt() }.toString())
        return unitTypes[name]
    }
}
