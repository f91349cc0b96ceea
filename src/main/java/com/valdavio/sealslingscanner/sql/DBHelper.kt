/*
 * Keeps the app's local SQLite store of scans and of one signed-in user, built on
 * SQLiteOpenHelper. onCreate builds the users and scans tables. onUpgrade, which also runs on
 * downgrade, patches an existing file by probing sqlite_master and column lists through existTable
 * and existsColumnInTable. Scan rows enter through saveUnit and updateUnit from UnitModel fields
 * and leave through getUnit, getAllUnits and getAllChangedUnits, which read columns by position
 * and turn non-numeric values into null. The sent flag links these steps: new or edited rows get
 * 0, setsent or saveUnit with isdl set it to 1, and clearScan only removes rows already marked 1.
 */
package com.valdavio.sealslingscanner.sql

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

/**
 * One helper opens the database file named by DATABASE_NAME. SQLiteOpenHelper compares
 * DATABASE_VERSION with the version stored in that file and calls onCreate, onUpgrade or
 * onDowngrade before the first readable or writable handle is returned.
 */
class DBHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        // If you change the database schema, you must increment the database version.
        const val DATABASE_VERSION = 91
        /**
         * File name of the database in the app's private databases directory, so every DBHelper
         * instance shares the same store.
         */
        const val DATABASE_NAME = "SlingScanner.db"

        /**
         * The read methods fetch columns by index, so their order here matters: scanid 0, project
         * 1, scandate 2, unit 3, serial 4, manufacturer 5, section 6, address 7, input1 to input8
         * at 8 to 15, output1 to output4 at 16 to 19, objtext1 to objtext3 at 20 to 22, note 23,
         * artnr 24, scanname 25, sent 26, dt 27 and remark_done 28. dt is filled by SQLite at
         * insert time and is never written by this class.
         */
        const val SQL_CREATE_SCAN_ENTRIES =
            "CREATE TABLE scans (scanid INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "project TEXT," +
                    "scandate DATE," +
                    "unit TEXT," +
                    "serial TEXT," +
                    "manufacturer TEXT," +
                    "section INTEGER," +
                    "address INTEGER," +
                    "input1 INTEGER," +
                    "input2 INTEGER," +
                    "input3 INTEGER," +
                    "input4 INTEGER," +
                    "input5 INTEGER," +
                    "input6 INTEGER," +
                    "input7 INTEGER," +
                    "input8 INTEGER," +
                    "output1 INTEGER," +
                    "output2 INTEGER," +
                    "output3 INTEGER," +
                    "output4 INTEGER," +
                    "objtext1 TEXT," +
                    "objtext2 TEXT," +
                    "objtext3 TEXT," +
                    "note TEXT," +
                    "artnr TEXT," +
                    "scanname TEXT," +
                    "sent INTEGER," +
                    "dt TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL," +
                    "remark_done INTEGER DEFAULT 0)"

        /**
         * onUpgrade runs this only when remark_done is missing, because SQLite rejects ADD COLUMN
         * for a column that already exists.
         */
        const val SQL_UPDATE_UNIT_REMARK = "ALTER TABLE scans " +
                "ADD COLUMN remark_done INTEGER DEFAULT 0"

        /**
         * Same guard as above: onUpgrade adds scanname only after existsColumnInTable reports it
         * absent.
         */
        const val SQL_UPDATE_UNIT_SCANNAME = "ALTER TABLE scans " +
                "ADD COLUMN scanname TEXT"

        /**
         * The units table is created only in onUpgrade, never in onCreate, and none of the methods
         * here read or write it.
         */
        const val SQL_CREATE_UNIT_ENTRIES =
            "CREATE TABLE units (id INTEGER PRIMARY KEY," +
                    "unitname TEXT," +
                    "section INTEGER," +
                    "address INTEGER," +
                    "input1 INTEGER," +
                    "input2 INTEGER," +
                    "input3 INTEGER," +
                    "input4 INTEGER," +
                    "input5 INTEGER," +
                    "input6 INTEGER," +
                    "input7 INTEGER," +
                    "input8 INTEGER," +
                    "output1 INTEGER," +
                    "output2 INTEGER," +
                    "output3 INTEGER," +
                    "output4 INTEGER," +
                    "objtext1 INTEGER," +
                    "objtext2 INTEGER," +
                    "objtext3 INTEGER," +
                    "note INTEGER)"

        /**
         * userid is the primary key. updateUser keeps the table at one row, so the readers below
         * only look at the first row.
         */
        const val SQL_CREATE_USER_ENTRIES =
            "CREATE TABLE users (userid INTEGER PRIMARY KEY," +
                    "email TEXT," +
                    "pass TEXT," +
                    "forname TEXT," +
                    "lastname TEXT," +
                    "phone TEXT," +
                    "licence TEXT)"

        /**
         * IF EXISTS turns the drop into a no-op when the table is absent, so the statement cannot
         * fail for a missing table.
         */
        const val SQL_DELETE_SCAN_ENTRIES = "DROP TABLE IF EXISTS scans"

        /**
         * onUpgrade drops users with this and then recreates it, which discards any stored user
         * row.
         */
        const val SQL_DELETE_USER_ENTRIES = "DROP TABLE IF EXISTS users"
    }

    /**
     * This runs only when the database file does not exist yet. Users is created before scans, and
     * units is left to onUpgrade.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_CREATE_USER_ENTRIES)
        db.execSQL(SQL_CREATE_SCAN_ENTRIES)
    }

    /**
     * Every step checks the live schema instead of oldVersion, so the method can run on any old
     * file, and running it twice changes nothing more. The version numbers are only logged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        Log.d("SQLVERSION", "OLD: $oldVersion")
        Log.d("SQLVERSION", "NEW: $newVersion")

        // If a column does not exist within the table "scans" then add it.
        if (!existsColumnInTable(db, "remark_done", "scans")) {
            // In SQLite, DEFAULT 0 fills existing rows with 0 as well, so earlier scans read back
            // with remark_done 0 and not NULL.
            db.execSQL(SQL_UPDATE_UNIT_REMARK)
        }

        // If a column does not exist within the table "scans" then add it.
        if (!existsColumnInTable(db, "scanname", "scans")) {
            db.execSQL(SQL_UPDATE_UNIT_SCANNAME)
        }

        // If the combination: |forname was not found| AND |not exist table users|, then do next step.
        if (!existsColumnInTable(db, "forname", "users")) {
            // existsColumnInTable also returns false when users does not exist, because its query
            // then throws and is caught. Both a missing table and an older users table without
            // forname end up here, and the drop discards any user row in the old table.
            db.execSQL(SQL_DELETE_USER_ENTRIES)
            db.execSQL(SQL_CREATE_USER_ENTRIES)
        }

        // If table "units" does not exist, then create it.
        if(!existTable(db, "units")) {
            db.execSQL(SQL_CREATE_UNIT_ENTRIES)
        }

    }

    // Downgrades run the same checks as upgrades.
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // SQLiteOpenHelper's default onDowngrade throws. Passing control to onUpgrade lets a file
        // with a higher stored version open with the same idempotent schema checks.
        onUpgrade(db, oldVersion, newVersion)
    }

    /**
     * Returns true only when sqlite_master lists exactly one table with this exact name. The name
     * is bound as a parameter, so any text can be passed.
     */
    fun existTable(db: SQLiteDatabase,
                   tableToCheck: String) : Boolean {

        val sql = "SELECT name " +
                "FROM sqlite_master " +
                "WHERE type='table' " +
                "AND name=?"

        var cursor: Cursor? = null
        var result = false

        try {

            cursor = db.rawQuery(sql, arrayOf(tableToCheck))

            // A count of 0 means the table is absent. Any exception is logged in the catch below
            // and also yields false.
            if (cursor?.count == 1)
                result = true

        } catch (e: Exception) {
            Log.d("... - existTable", "When checking whether a table exists, an error occurred: " +
                    e.message)

        } finally {
            // Closing in finally releases the cursor on both the success path and the exception
            // path.
            cursor?.close()
        }

        return result
    }

    /**
     * Returns false both when the column is missing and when the table itself is missing. The
     * table name is pasted into the SQL, so a missing table makes rawQuery throw, and the catch
     * turns that into false.
     */
    fun existsColumnInTable(db: SQLiteDatabase, columnToCheck: String,
                            tableToCheck: String): Boolean {

        // LIMIT 0 fetches no rows, but the cursor still carries the table's column names, which is
        // all getColumnIndex needs.
        val sql = "SELECT * FROM $tableToCheck LIMIT 0"

        var cursor: Cursor? = null
        var result = false

        try {
            cursor = db.rawQuery(sql, null)

            // getColumnIndex gives -1 for an unknown name. A null cursor also maps to -1 through
            // the elvis operator, so both cases leave result false.
            if ((cursor?.getColumnIndex(columnToCheck) ?: -1) != -1)
                result = true
        } catch (e: Exception) {

            Log.d("... - existsColumnInTable",
                "When checking whether a column exists in the table, an error occurred: " +
                        e.message)

        } finally {
            cursor?.close()
        }

        return result
    }

    /**
     * Overwrites every data column of the row whose scanid equals unit.sqlid. It writes the same
     * fields as saveUnit except that sent is forced to 0.
     */
    fun updateUnit(unit: UnitModel) {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put("project", unit.project)
        // The string template writes a null scandate as the text "null" instead of SQL NULL.
        contentValues.put("scandate", "${unit.scandate}")
        contentValues.put("unit", unit.unit)
        contentValues.put("serial", unit.serial)
        contentValues.put("manufacturer", unit.manufacturer)
        contentValues.put("section", unit.section)
        contentValues.put("address", unit.address)
        contentValues.put("input1", unit.input1)
        contentValues.put("input2", unit.input2)
        contentValues.put("input3", unit.input3)
        contentValues.put("input4", unit.input4)
        contentValues.put("input5", unit.input5)
        contentValues.put("input6", unit.input6)
        contentValues.put("input7", unit.input7)
        contentValues.put("input8", unit.input8)
        contentValues.put("output1", unit.output1)
        contentValues.put("output2", unit.output2)
        contentValues.put("output3", unit.output3)
        contentValues.put("output4", unit.output4)
        contentValues.put("objtext1", unit.objecttext1)
        contentValues.put("objtext2", unit.objecttext2)
        contentValues.put("objtext3", unit.objecttext3)
        contentValues.put("note", unit.note)
        contentValues.put("scanname", unit.scanname)
        // Resetting sent to 0 makes an edited scan count as unsent again for existUnsent and
        // getAllChangedUnits, even if it had been marked sent before.
        contentValues.put("sent", 0)
        contentValues.put("remark_done", unit.remarkdone)
        contentValues.put("artnr", unit.artnr)

        // The where clause is built from the numeric id. If no row matches, the update changes
        // nothing, and the only trace is the "Not updated" log line below.
        val rowsAffected = db.update(
            "scans", contentValues,
            "scanid = " + unit.sqlid.toString(), null
        )

        if (rowsAffected >= 1) {
            Log.v("@@@WWe", " Record updated")
        } else {
            Log.v("@@@WWe", " Not updated")
        }

        // Closing here ends the writable handle this method opened. The next call to
        // writableDatabase opens a new one.
        db.close()
    }

    /**
     * Returns null when no row has this scanid. Otherwise it builds a UnitModel from positional
     * columns, using the index map given with SQL_CREATE_SCAN_ENTRIES.
     */
    fun getUnit(sqlid: Long): UnitModel? {
        val selectQuery = "SELECT * FROM scans WHERE scanid = $sqlid"
        Log.d("QUERY", selectQuery)
        val db = this.writableDatabase
        var unit: UnitModel? = null
        val cursor = db.rawQuery(selectQuery, null)
        if (cursor.moveToFirst()) {
            cursor.moveToFirst()
            val unitname = cursor.getString(3)
            val serial = cursor.getString(4)
            val project = cursor.getString(1)
            val manufacturer = cursor.getString(5)
            val scandate = cursor.getString(2)
            var section: Int? = null
            try {
                // Integer.parseInt throws NumberFormatException for both NULL (null string) and
                // non-numeric text, and the empty catch keeps the preset null. For example, "12"
                // becomes 12, while NULL or "abc" becomes null. The same pattern repeats for every
                // integer column below.
                section = Integer.parseInt(cursor.getString(6))
            } catch (e: NumberFormatException) {
            }

            var address: Int? = null
            try {
                address = Integer.parseInt(cursor.getString(7))
            } catch (e: NumberFormatException) {
            }

            var input1: Int? = null
            try {
                input1 = Integer.parseInt(cursor.getString(8))
            } catch (e: NumberFormatException) {
            }

            var input2: Int? = null
            try {
                input2 = Integer.parseInt(cursor.getString(9))
            } catch (e: NumberFormatException) {
            }

            var input3: Int? = null
            try {
                input3 = Integer.parseInt(cursor.getString(10))
            } catch (e: NumberFormatException) {
            }

            var input4: Int? = null
            try {
                input4 = Integer.parseInt(cursor.getString(11))
            } catch (e: NumberFormatException) {
            }

            var input5: Int? = null
            try {
                input5 = Integer.parseInt(cursor.getString(12))
            } catch (e: NumberFormatException) {
            }

            var input6: Int? = null
            try {
                input6 = Integer.parseInt(cursor.getString(13))
            } catch (e: NumberFormatException) {
            }

            var input7: Int? = null
            try {
                input7 = Integer.parseInt(cursor.getString(14))
            } catch (e: NumberFormatException) {
            }

            var input8: Int? = null
            try {
                input8 = Integer.parseInt(cursor.getString(15))
            } catch (e: NumberFormatException) {
            }

            var output1: Int? = null
            try {
                output1 = Integer.parseInt(cursor.getString(16))
            } catch (e: NumberFormatException) {
            }

            var output2: Int? = null
            try {
                output2 = Integer.parseInt(cursor.getString(17))
            } catch (e: NumberFormatException) {
            }

            var output3: Int? = null
            try {
                output3 = Integer.parseInt(cursor.getString(18))
            } catch (e: NumberFormatException) {
            }

            var output4: Int? = null
            try {
                output4 = Integer.parseInt(cursor.getString(19))
            } catch (e: NumberFormatException) {
            }

            val objecttext1 = cursor.getString(20)
            val objecttext2 = cursor.getString(21)
            val objecttext3 = cursor.getString(22)
            val note = cursor.getString(23)
            val artnr = cursor.getString(24)
            val scanname = cursor.getString(25)
            var remark_done: Int? = null
            try {
                // Index 28 is read for remark_done, skipping sent at 26 and dt at 27, so the
                // returned model does not carry the sent flag or the timestamp.
                remark_done = Integer.parseInt(cursor.getString(28))
            } catch (e: NumberFormatException) {
            }
            Log.d("DBHELPER", "$unitname")
            // The sqlid argument is passed back unchanged as the model's id, so the caller's value
            // and the row key match.
            unit = UnitModel(
                project, scandate, unitname, serial, manufacturer,
                section, address, input1, input2, input3, input4,
                input5, input6, input7, input8, output1,
                output2, output3, output4, objecttext1, objecttext2,
                objecttext3, note, artnr, sqlid, scanname, remark_done
            )
            Log.d("DBHELPER2", "${unit.unit}")
        }
        cursor.close()
        db.close()
        Log.d("DBHELPER3", "${unit?.unit}")

        return unit
    }

    /**
     * Inserts a new scan row and returns its rowid. When the insert fails, SQLiteDatabase.insert
     * returns -1, and the check below maps that to 0.
     */
    fun saveUnit(unit: UnitModel, isdl: Boolean = false) : Long {
        val db = this.writableDatabase

        val contentValues = ContentValues()
        contentValues.put("project", unit.project)
        contentValues.put("scandate", "${unit.scandate}")
        contentValues.put("unit", unit.unit)
        contentValues.put("serial", unit.serial)
        contentValues.put("manufacturer", unit.manufacturer)
        contentValues.put("section", unit.section)
        contentValues.put("address", unit.address)
        contentValues.put("input1", unit.input1)
        contentValues.put("input2", unit.input2)
        contentValues.put("input3", unit.input3)
        contentValues.put("input4", unit.input4)
        contentValues.put("input5", unit.input5)
        contentValues.put("input6", unit.input6)
        contentValues.put("input7", unit.input7)
        contentValues.put("input8", unit.input8)
        contentValues.put("output1", unit.output1)
        contentValues.put("output2", unit.output2)
        contentValues.put("output3", unit.output3)
        contentValues.put("output4", unit.output4)
        contentValues.put("objtext1", unit.objecttext1)
        contentValues.put("objtext2", unit.objecttext2)
        contentValues.put("objtext3", unit.objecttext3)
        contentValues.put("note", unit.note)
        contentValues.put("artnr", unit.artnr)
        contentValues.put("scanname", unit.scanname)
        contentValues.put("remark_done", unit.remarkdone)
        // With isdl true the row is stored as already sent, so existUnsent and getAllChangedUnits
        // skip it and clearScan can delete it.
        if (isdl) {
            contentValues.put("sent", 1)
        } else {
            contentValues.put("sent", 0)
        }

        val rowid = db.insert("scans", null, contentValues)
        if (rowid > 0) {
            return rowid
        }
        return 0
    }

    /**
     * Marks each listed scanid as sent, with one UPDATE per id. Ids with no matching row are
     * skipped silently, and an empty list changes nothing.
     */
    fun setsent(sentarr: ArrayList<Long>) {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        // The text "1" is stored as the integer 1, because SQLite applies the INTEGER affinity of
        // the sent column.
        contentValues.put("sent", "1")


        for (sentid in sentarr) {
            db.update(
                "scans", contentValues,
                "scanid = " + sentid.toString(), null
            )
        }
    }

    /**
     * Deletes by scanid through LIKE with the id bound as text. With no wildcard characters, this
     * matches the row whose id text is equal. The result is true whatever the delete removed.
     */
    fun deleteUnit(unitid: String): Boolean {
        val db = this.writableDatabase
        db.delete("scans", "scanid LIKE ?", arrayOf(unitid))
        return true
    }

    /**
     * Empties scans without dropping it, so the AUTOINCREMENT counter keeps going and new scanids
     * do not reuse old ones.
     */
    fun clearUnits() {
        val db = this.writableDatabase
        db.delete("scans", null, null)

    }

    fun clearScan(project: String) {
        // Sletter alle tilknyttet med en projekt OG hvis de er "sendt"
        val db = this.writableDatabase
        // Rows with sent 0 or NULL survive this delete, so unsent scans of the project stay
        // available to getAllChangedUnits.
        db.delete("scans", "project = ? AND sent = ?", arrayOf(project, "1"))
    }

    // Har vi ubehandlede scans der skal håndteres?
    fun existUnsent(): Boolean {
        // The bound "0" is compared as a number because the sent column has INTEGER affinity. Rows
        // whose sent is NULL are not counted.
        val db = this.writableDatabase
        val cursor = db.rawQuery(
            "SELECT * FROM scans WHERE sent = ?", arrayOf("0")
        )
        val r: Boolean = cursor.getCount() > 0
        cursor.close()
        db.close()
        return r
    }

    /**
     * Returns at most one ScanModel. The WHERE clause fixes a single project, and GROUP BY project
     * collapses all matching unsent rows into one group, so an empty list means the project has no
     * unsent scans.
     */
    fun checkIfScanExists(project: String): ArrayList<ScanModel> {
        val ls = ArrayList<ScanModel>()
        val db = this.writableDatabase
        val cursor = db.rawQuery(
            "SELECT * FROM scans WHERE project = ? AND sent = ? GROUP BY project",
            arrayOf(project, "0")
        )
        var scanProject: String?
        var scandate: String?
        var manufacturer: String?
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                // For a grouped query, SQLite takes these non-aggregated columns from one row of
                // the group, so scandate and manufacturer come from one of the matching scans and
                // are not combined across them.
                scanProject = cursor.getString(1)
                scandate = cursor.getString(2)
                manufacturer = cursor.getString(5)
                ls.add(
                    ScanModel(
                        project = scanProject,
                        scandate = scandate ?: "",
                        manufacturer = manufacturer
                    )
                )
                cursor.moveToNext()
            }
        }
        cursor.close()
        db.close()
        return ls
    }

    /**
     * An empty project, which is the default, selects every scan. Any other value selects only
     * rows with that exact project. Rows are mapped the same way as in getUnit.
     */
    fun getAllUnits(project: String = ""): ArrayList<UnitModel> {
        val ls = ArrayList<UnitModel>()
        val db = this.writableDatabase

        val cursor: Cursor = if (project == "") {
            db.rawQuery("SELECT * FROM scans", null)
        } else {
            db.rawQuery(
                "SELECT * FROM scans WHERE project = ?",
                arrayOf(project)
            )
        }

        // The local project declared below shadows the parameter. This is harmless because the
        // parameter is only needed to build the cursor above.
        var sqlid: Long
        var project: String?
        var scandate: String?
        var unitname: String?
        var serial: String?
        var manufacturer: String?
        var section: Int?
        var address: Int?
        var input1: Int?
        var input2: Int?
        var input3: Int?
        var input4: Int?
        var input5: Int?
        var input6: Int?
        var input7: Int?
        var input8: Int?
        var output1: Int?
        var output2: Int?
        var output3: Int?
        var output4: Int?
        var objectext1: String?
        var objectext2: String?
        var objectext3: String?
        var note: String?
        var artnr: String?
        var scanname: String?
        var remarkDone: Int?
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                project = cursor.getString(1)
                scandate = cursor.getString(2)
                unitname = cursor.getString(3)
                serial = cursor.getString(4)
                manufacturer = cursor.getString(5)
                section = null
                try {
                    section = Integer.parseInt(cursor.getString(6))
                } catch (e: NumberFormatException) {
                }
                address = null
                try {
                    address = Integer.parseInt(cursor.getString(7))
                } catch (e: NumberFormatException) {
                }
                input1 = null
                try {
                    input1 = Integer.parseInt(cursor.getString(8))
                } catch (e: NumberFormatException) {
                }
                input2 = null
                try {
                    input2 = Integer.parseInt(cursor.getString(9))
                } catch (e: NumberFormatException) {
                }
                input3 = null
                try {
                    input3 = Integer.parseInt(cursor.getString(10))
                } catch (e: NumberFormatException) {
                }
                input4 = null
                try {
                    input4 = Integer.parseInt(cursor.getString(11))
                } catch (e: NumberFormatException) {
                }
                input5 = null
                try {
                    input5 = Integer.parseInt(cursor.getString(12))
                } catch (e: NumberFormatException) {
                }
                input6 = null
                try {
                    input6 = Integer.parseInt(cursor.getString(13))
                } catch (e: NumberFormatException) {
                }
                input7 = null
                try {
                    input7 = Integer.parseInt(cursor.getString(14))
                } catch (e: NumberFormatException) {
                }
                input8 = null
                try {
                    input8 = Integer.parseInt(cursor.getString(15))
                } catch (e: NumberFormatException) {
                }
                output1 = null
                try {
                    output1 = Integer.parseInt(cursor.getString(16))
                } catch (e: NumberFormatException) {
                }
                output2 = null
                try {
                    output2 = Integer.parseInt(cursor.getString(17))
                } catch (e: NumberFormatException) {
                }
                output3 = null
                try {
                    output3 = Integer.parseInt(cursor.getString(18))
                } catch (e: NumberFormatException) {
                }
                output4 = null
                try {
                    output4 = Integer.parseInt(cursor.getString(19))
                } catch (e: NumberFormatException) {
                }
                objectext1 = cursor.getString(20)
                objectext2 = cursor.getString(21)
                objectext3 = cursor.getString(22)
                note = cursor.getString(23)
                artnr = cursor.getString(24)
                // The id is read as text and parsed, so every row in the result carries its own
                // scanid for later calls to updateUnit, setsent or deleteUnit.
                sqlid = Integer.parseInt(cursor.getString(0)).toLong()
                scanname = cursor.getString(25)

                remarkDone = null
                try {
                    remarkDone = Integer.parseInt(cursor.getString(28))
                } catch (e: NumberFormatException) {
                }

                ls.add(
                    UnitModel(
                        project,
                        scandate,
                        unitname,
                        serial,
                        manufacturer,
                        section,
                        address,
                        input1,
                        input2,
                        input3,
                        input4,
                        input5,
                        input6,
                        input7,
                        input8,
                        output1,
                        output2,
                        output3,
                        output4,
                        objectext1,
                        objectext2,
                        objectext3,
                        note,
                        artnr,
                        sqlid,
                        scanname,
                        remarkDone
                    )
                )
                Log.d(
                    "ADDING", cursor.getString(3) +
                            " --------------- " + Integer.parseInt(cursor.getString(0))
                        .toLong()
                )
                Log.d("ADDING", "DT: ${cursor.getString(2)}")
                cursor.moveToNext()
            }
        }
        cursor.close()
        db.close()
        return ls
    }

    // Finder udelukkende de scans der ikke er sendt endnu
    fun getAllChangedUnits(project: String = ""): ArrayList<UnitModel> {
        val ls = ArrayList<UnitModel>()
        val db = this.writableDatabase

        // Both conditions are bound as parameters. The "0" is compared numerically against the
        // INTEGER sent column, as in existUnsent.
        val cursor: Cursor = db.rawQuery(
            "SELECT * FROM scans WHERE project = ? AND sent = ?",
            arrayOf(project, "0")
        )

        var sqlid: Long
        var project: String?
        var scandate: String?
        var unitname: String?
        var serial: String?
        var manufacturer: String?
        var section: Int?
        var address: Int?
        var input1: Int?
        var input2: Int?
        var input3: Int?
        var input4: Int?
        var input5: Int?
        var input6: Int?
        var input7: Int?
        var input8: Int?
        var output1: Int?
        var output2: Int?
        var output3: Int?
        var output4: Int?
        var objectext1: String?
        var objectext2: String?
        var objectext3: String?
        var note: String?
        var artnr: String?
        var scanname: String?
        var remarkDone: Int?
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                project = cursor.getString(1)
                scandate = cursor.getString(2)
                unitname = cursor.getString(3)
                serial = cursor.getString(4)
                manufacturer = cursor.getString(5)
                section = null
                try {
                    section = Integer.parseInt(cursor.getString(6))
                } catch (e: NumberFormatException) {
                }
                address = null
                try {
                    address = Integer.parseInt(cursor.getString(7))
                } catch (e: NumberFormatException) {
                }
                input1 = null
                try {
                    input1 = Integer.parseInt(cursor.getString(8))
                } catch (e: NumberFormatException) {
                }
                input2 = null
                try {
                    input2 = Integer.parseInt(cursor.getString(9))
                } catch (e: NumberFormatException) {
                }
                input3 = null
                try {
                    input3 = Integer.parseInt(cursor.getString(10))
                } catch (e: NumberFormatException) {
                }
                input4 = null
                try {
                    input4 = Integer.parseInt(cursor.getString(11))
                } catch (e: NumberFormatException) {
                }
                input5 = null
                try {
                    input5 = Integer.parseInt(cursor.getString(12))
                } catch (e: NumberFormatException) {
                }
                input6 = null
                try {
                    input6 = Integer.parseInt(cursor.getString(13))
                } catch (e: NumberFormatException) {
                }
                input7 = null
                try {
                    input7 = Integer.parseInt(cursor.getString(14))
                } catch (e: NumberFormatException) {
                }
                input8 = null
                try {
                    input8 = Integer.parseInt(cursor.getString(15))
                } catch (e: NumberFormatException) {
                }
                output1 = null
                try {
                    output1 = Integer.parseInt(cursor.getString(16))
                } catch (e: NumberFormatException) {
                }
                output2 = null
                try {
                    output2 = Integer.parseInt(cursor.getString(17))
                } catch (e: NumberFormatException) {
                }
                output3 = null
                try {
                    output3 = Integer.parseInt(cursor.getString(18))
                } catch (e: NumberFormatException) {
                }
                output4 = null
                try {
                    output4 = Integer.parseInt(cursor.getString(19))
                } catch (e: NumberFormatException) {
                }
                objectext1 = cursor.getString(20)
                objectext2 = cursor.getString(21)
                objectext3 = cursor.getString(22)
                note = cursor.getString(23)
                artnr = cursor.getString(24)
                sqlid = Integer.parseInt(cursor.getString(0)).toLong()
                scanname = cursor.getString(25)
                remarkDone = null
                try {
                    remarkDone = Integer.parseInt(cursor.getString(28))
                } catch (e: NumberFormatException) {
                }
                val unit = UnitModel(
                    project,
                    scandate,
                    unitname,
                    serial,
                    manufacturer,
                    section,
                    address,
                    input1,
                    input2,
                    input3,
                    input4,
                    input5,
                    input6,
                    input7,
                    input8,
                    output1,
                    output2,
                    output3,
                    output4,
                    objectext1,
                    objectext2,
                    objectext3,
                    note,
                    artnr,
                    sqlid,
                    scanname,
                    remarkDone
                )
                ls.add(unit)
                Log.d(
                    "ADDING",
                    cursor.getString(3) + " --------------- " + Integer.parseInt(cursor.getString(0))
                        .toLong()
                )
                Log.d("ADDING", "DT: ${cursor.getString(2)}")
                cursor.moveToNext()
            }
        }
        cursor.close()
        db.close()
        return ls
    }

    /**
     * Inserts one user row and reports success when insert returns a positive rowid. A duplicate
     * userid makes insert fail with -1, so the result is false.
     */
    fun insertUser(user: UserModel): Boolean {

        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put("userid", user.userid)
        contentValues.put("email", user.email)
        contentValues.put("pass", user.pass)
        contentValues.put("forname", user.firstname)
        contentValues.put("lastname", user.lastname)
        contentValues.put("phone", user.phone)
        contentValues.put("licence", user.licence)
        val rowid = db.insert("users", null, contentValues)
        return rowid > 0



    }

    /**
     * Same LIKE-by-id pattern as deleteUnit: the result is true whether or not a row was removed.
     */
    fun deleteUser(userid: String): Boolean {
        val db = this.writableDatabase
        db.delete("users", "userid LIKE ?", arrayOf(userid))
        return true
    }

    fun deleteAllUsers(): Boolean {
        val db = this.writableDatabase
        db.delete("users", null, null)
        return true
    }

    /**
     * Replaces the stored user rather than editing it in place. After the two deletes the table is
     * empty, so a successful insertUser leaves exactly this one row.
     */
    fun updateUser(
        userid: String,
        email: String,
        pass: String,
        firstname: String,
        lastname: String,
        phone: String,
        licence: String
    ) {
        val user = UserModel(
            userid = userid,
            email = email,
            pass = pass,
            firstname = firstname,
            lastname = lastname,
            phone = phone,
            licence = licence
        )
        // må kun være én bruger
        deleteUser(userid)
        // This clears any row with a different userid that deleteUser left behind, which is what
        // keeps the users table at one row.
        deleteAllUsers()
        // The insertUser result is not used, so a failed insert leaves the users table empty.
        insertUser(user)
    }

    /**
     * Returns the first user's first and last name joined by one space. With no user row the
     * result is a single space, " ", because both parts stay empty.
     */
    val name: String get() {
        val db = this.writableDatabase
        val cursor: Cursor
        var forname = ""
        var lastname = ""
        try {

            cursor = db.rawQuery(
                "select * from users LIMIT 1", null
            )
        } catch (e: SQLiteException) {
            // A SQLiteException from the query, such as a missing users table, is handled by
            // creating the table. The method then returns "" instead of " ".
            db.execSQL(SQL_CREATE_USER_ENTRIES)
            return ""
        }
        // With LIMIT 1 the loop runs at most once. It only walks the cursor's single possible row.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                forname = cursor.getString(cursor.getColumnIndex("forname"))
                lastname = cursor.getString(cursor.getColumnIndex("lastname"))
                cursor.moveToNext()
            }
        }
        cursor.close()
        return "$forname $lastname"
    }

    /**
     * Returns a list with zero or one UserModel, taken from the first row of users. The same
     * missing-table fallback as name creates the table and returns an empty list.
     */
    val login: ArrayList<UserModel> get() {
        val ls = ArrayList<UserModel>()
        val db = this.writableDatabase
        val cursor: Cursor
        var userid: String
        var email: String
        var pass: String
        var firstname: String
        var lastname: String
        var phone: String
        var licence: String
        try {

            cursor = db.rawQuery(
                "select * from users LIMIT 1", null
            )
        } catch (e: SQLiteException) {
            db.execSQL(SQL_CREATE_USER_ENTRIES)
            return arrayListOf()
        }
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                // Columns are looked up by name rather than by position, so their order in users,
                // including after onUpgrade recreates it, does not matter.
                userid = cursor.getString(cursor.getColumnIndex("userid"))
                email = cursor.getString(cursor.getColumnIndex("email"))
                pass = cursor.getString(cursor.getColumnIndex("pass"))
                firstname = cursor.getString(cursor.getColumnIndex("forname"))
                lastname = cursor.getString(cursor.getColumnIndex("lastname"))
                phone = cursor.getString(cursor.getColumnIndex("phone"))
                licence = cursor.getString(cursor.getColumnIndex("licence"))
                ls.add(
                    UserModel(
                        userid = userid,
                        email = email,
                        pass = pass,
                        firstname = firstname,
                        lastname = lastname,
                        phone = phone,
                        licence = licence
                    )
                )
                cursor.moveToNext()
            }
        }
        cursor.close()
        return ls;
    }

    /**
     * Returns the first user's licence text, or "" when there is no user row or the query throws.
     * Unlike name and login, this does not create the users table on failure.
     */
    fun hasLicence(): String {
        val db = this.writableDatabase
        var licence = ""
        var cursor: Cursor
        try {

            cursor = db.rawQuery(
                "select * from users LIMIT 1", null
            )
        } catch (e: SQLiteException) {

            return ""
        }
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                licence = cursor.getString(cursor.getColumnIndex("licence"))
                cursor.moveToNext()
            }
        }
        cursor.close()
        Log.d("SEAL", "Outside if")
        // A stored empty licence and a missing user both give "", so callers cannot tell these two
        // cases apart.
        if (licence != "") {
            return licence
        }
        return ""
    }
}
