/*
 * Defines string constants that name three database tables and their columns, so each table and
 * column name is written once and used through its constant elsewhere. Each nested class covers
 * one table: scans in DataEntry, users in UserEntry and units in UnitEntry. The scans and units
 * classes repeat the same strings for section, address, input1 to input8, output1 to output4,
 * objtext1 to objtext3 and note. Those fields therefore carry identical column names in both
 * tables.
 */
package com.valdavio.sealslingscanner.sql

import android.provider.BaseColumns

object DBStructure {

    /**
     * Implements BaseColumns, the Android interface that declares _ID and _COUNT, yet its own key
     * column is named scanid.
     */
    class DataEntry : BaseColumns {
        companion object {
            //Table name
            const val TABLE_NAME = "scans"

            //Columns
            const val COLUMN_SCAN_ID = "scanid"
            /**
             * Stored as "dt", a column separate from COLUMN_SCANDATE below.
             */
            const val COLUMN_TIMESTAMP = "dt"
            const val COLUMN_PROJECT = "project"
            const val COLUMN_SCAN_NAME = "scanname"
            const val COLUMN_UNIT = "unit"
            const val COLUMN_SERIAL = "serial"
            const val COLUMN_SECTION = "section"
            const val COLUMN_ADDRESS = "address"
            const val COLUMN_ARTNR = "artnr"
            const val COLUMN_MANUFACTURER = "manufacturer"
            const val COLUMN_INPUT1 = "input1"
            const val COLUMN_INPUT2 = "input2"
            const val COLUMN_INPUT3 = "input3"
            const val COLUMN_INPUT4 = "input4"
            const val COLUMN_INPUT5 = "input5"
            const val COLUMN_INPUT6 = "input6"
            const val COLUMN_INPUT7 = "input7"
            const val COLUMN_INPUT8 = "input8"
            const val COLUMN_OUTPUT1 = "output1"
            const val COLUMN_OUTPUT2 = "output2"
            const val COLUMN_OUTPUT3 = "output3"
            const val COLUMN_OUTPUT4 = "output4"
            const val COLUMN_OBJTEXT1 = "objtext1"
            const val COLUMN_OBJTEXT2 = "objtext2"
            const val COLUMN_OBJTEXT3 = "objtext3"
            const val COLUMN_NOTE = "note"
            const val COLUMN_SCANDATE = "scandate"
            const val COLUMN_SENT = "sent"
            const val COLUMN_REMARK_DONE = "remark_done"
        }
    }

    /**
     * TABLE_NAME_TMP names a second table, users_tmp, which has no column constants of its own.
     */
    class UserEntry : BaseColumns {
        companion object {
            //UserTable
            const val TABLE_NAME = "users"
            const val COLUMN_USER_ID = "userid"
            const val COLUMN_EMAIL = "email"
            const val COLUMN_PASS = "pass"
            /**
             * The stored string is "forname", not "firstname", so queries must go through the
             * constant.
             */
            const val COLUMN_FIRSTNAME = "forname"
            const val COLUMN_LASTNAME = "lastname"
            const val COLUMN_PHONE = "phone"
            const val COLUMN_LICENCE = "licence"

            //UserTableTemp
            const val TABLE_NAME_TMP = "users_tmp"
        }
    }

    /**
     * Its key column is "id", unlike "scanid" and "userid" in the other two tables, and its name
     * column is "unitname".
     */
    class UnitEntry : BaseColumns {
        companion object {
            //Table name
            const val TABLE_NAME = "units"

            //Columns
            const val COLUMN_ID = "id"
            const val COLUMN_NAME = "unitname"
            const val COLUMN_SECTION = "section"
            const val COLUMN_ADDRESS = "address"
            const val COLUMN_INPUT1 = "input1"
            const val COLUMN_INPUT2 = "input2"
            const val COLUMN_INPUT3 = "input3"
            const val COLUMN_INPUT4 = "input4"
            const val COLUMN_INPUT5 = "input5"
            const val COLUMN_INPUT6 = "input6"
            const val COLUMN_INPUT7 = "input7"
            const val COLUMN_INPUT8 = "input8"
            const val COLUMN_OUTPUT1 = "output1"
            const val COLUMN_OUTPUT2 = "output2"
            const val COLUMN_OUTPUT3 = "output3"
            const val COLUMN_OUTPUT4 = "output4"
            const val COLUMN_OBJTEXT1 = "objtext1"
            const val COLUMN_OBJTEXT2 = "objtext2"
            const val COLUMN_OBJTEXT3 = "objtext3"
            const val COLUMN_NOTE = "note"

        }
    }
}
