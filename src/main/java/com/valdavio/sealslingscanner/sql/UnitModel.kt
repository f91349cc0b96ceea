/*
 * Carries one unit's scan record in memory, with fields that mirror the scans table columns.
 * Nearly every value is nullable. Only sqlid and scanname are var, so those two can be reassigned
 * after construction.
 */
package com.valdavio.sealslingscanner.sql

class UnitModel(val project: String?, val scandate: String?, val unit: String?, val serial: String?, val manufacturer: String?,
                val section: Int?, val address: Int?, val input1: Int?,
                val input2: Int?, val input3: Int?, val input4: Int?,
                val input5: Int?, val input6: Int?, val input7: Int?, val input8: Int?,
                val output1: Int?, val output2: Int?, val output3: Int?, val output4: Int?,
                val objecttext1: String?,
                val objecttext2: String?, val objecttext3: String?, val note: String?,
                val artnr: String?, var sqlid: Long, var scanname: String?, val remarkdone: Int?)
