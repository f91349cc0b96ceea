/*
 * Immutable data classes that carry message payloads; most pair a status string with an error
 * string, and four also carry a list of records or names. They are nested without inner, so each
 * is built without a JSONObjects instance, and they share no state.
 */
package com.valdavio.sealslingscanner.jsonobjects

import java.util.ArrayList

class JSONObjects {
    data class LicenceMessage(val status: String, val error: String)

    data class LoginMessage(val status: String, val error: String, val userid: String,
                            val email: String, val firstname: String, val lastname: String, val phone: String, val licence: String)

    data class ForgotMessage(val status: String, val error: String)

    data class PostUnitsObject(val status: String, val error: String)

    /**
     * data is a java.util.ArrayList rather than a read-only List, so holders can add or remove
     * entries.
     */
    data class DownloadUnits(val status: String, val error: String, val data: ArrayList<DownloadUnitsInfo>)

    /**
     * Apart from unitname, every field is a nullable Int, so an absent value is null rather than
     * zero.
     */
    data class DownloadUnitsInfo(val unitname: String, val detector_zone: Int?, val detector_number: Int?,
                                 val input1: Int?, val input2: Int?, val input3: Int?, val input4: Int?,
                                 val input5: Int?, val input6: Int?, val input7: Int?, val input8: Int?,
                                 val output1: Int?, val output2: Int?, val output3: Int?, val output4: Int?,
                                 val object_text1: Int?, val object_text2: Int?, val object_text3: Int?, val note: Int?)


    data class DLUnits(val status: String, val error: String, val data: ArrayList<DLUnitInfo>)

    /**
     * Only scanname is non-null; every other field may be null, and readers must handle that.
     */
    data class DLUnitInfo(
        val project: String?, val manufacturer: String?, val slave_type: String?, val serial: String?,
        val detector_zone: Int?, val detector_number: Int?, val input1: Int?, val input2: Int?, val input3: Int?, val input4: Int?,
        val input5: Int?, val input6: Int?, val input7: Int?, val input8: Int?, val output1: Int?, val output2: Int?,
        val output3: Int?, val output4: Int?, val object_text1: String?, val object_text2: String?, val object_text3: String?,
        val infotext: String?,  val article_number: String?, val scanname: String, val scandate: String?, val remarkdone: Int?
    )

    data class ServerProjects(val status: String, val projects: ArrayList<String>)

    data class ServerManufacturers(val status: String, val manufacturers: ArrayList<String>)

    data class MFResponse(val manufacturer: String)

}
