/*
 * Checks the local database and several layout bindings under Robolectric, with no server
 * involved. One test opens a new database and expects schema version 91 with the listed columns.
 * Another test writes an older database file by hand at version 80 and expects DBHelper to upgrade
 * it in place, keeping its stored scan. The last test inflates several layouts through their
 * binding classes and checks that each binding found its view.
 */
package com.valdavio.sealslingscanner

import android.database.sqlite.SQLiteDatabase
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdavio.sealslingscanner.databinding.ActivityInlineScanBinding
import com.valdavio.sealslingscanner.databinding.CameraScannerLayoutBinding
import com.valdavio.sealslingscanner.databinding.ChooseProjectSpinnerItemBinding
import com.valdavio.sealslingscanner.databinding.CustomBarcodeLayoutBinding
import com.valdavio.sealslingscanner.databinding.CustomBarcodeScannerBinding
import com.valdavio.sealslingscanner.databinding.EgnaSwitchItemBinding
import com.valdavio.sealslingscanner.databinding.LoginLayoutBinding
import com.valdavio.sealslingscanner.sql.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * LIMIT 0 reads no rows, but the cursor still reports the table's column names, which is all
     * this helper returns.
     */
    private fun columns(db: SQLiteDatabase, table: String) =
        db.rawQuery("SELECT * FROM $table LIMIT 0", null).use { it.columnNames.toList() }

    @Test
    fun newDatabaseHasVersion91Schema() {
        val db = DBHelper(app).readableDatabase
        assertEquals(91, db.version)
        assertTrue(columns(db, "scans").containsAll(listOf("scanid", "project", "scanname", "sent", "dt", "remark_done")))
        assertTrue(columns(db, "users").contains("forname"))
    }

    @Test
    fun olderDatabaseIsUpgradedKeepingItsScans() {
        // DBHelper opens the file of this name, so creating it first makes DBHelper find an
        // existing database; mkdirs creates the databases folder, which may not exist yet.
        val file = app.getDatabasePath(DBHelper.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE scans (scanid INTEGER PRIMARY KEY AUTOINCREMENT, project TEXT, serial TEXT, sent INTEGER)")
            old.execSQL("CREATE TABLE users (userid INTEGER PRIMARY KEY, email TEXT, firstname TEXT)")
            old.execSQL("INSERT INTO scans (project, serial, sent) VALUES ('Harbour Tunnel', '100200', 0)")
            // A version below the helper's makes the open run the upgrade path, from 80 up to 91.
            old.version = 80
        }
        val db = DBHelper(app).writableDatabase
        assertEquals(91, db.version)
        assertTrue(columns(db, "scans").containsAll(listOf("remark_done", "scanname")))
        assertTrue(columns(db, "users").contains("forname"))
        assertTrue(columns(db, "units").contains("unitname"))
        // The row written before the upgrade is still there after the tables were changed.
        assertEquals(1, db.rawQuery("SELECT serial FROM scans WHERE serial = ?", arrayOf("100200")).use { it.count })
    }

    @Test
    fun bindingClassesInflateTheirLayouts() {
        // The theme wrapper gives the inflater the app's theme, for layouts that read theme
        // attributes while inflating.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        // This is a lambda, so each binding that takes a parent gets its own new FrameLayout.
        val parent = { FrameLayout(inflater.context) }
        assertEquals(R.id.barcodeView, ActivityInlineScanBinding.inflate(inflater).barcodeView.id)
        assertEquals(R.id.zxing_barcode_scanner, CameraScannerLayoutBinding.inflate(inflater).zxingBarcodeScanner.id)
        assertEquals(R.id.zxing_viewfinder_view, CustomBarcodeLayoutBinding.inflate(inflater, parent()).zxingViewfinderView.id)
        assertEquals(R.id.zxing_status_view, CustomBarcodeScannerBinding.inflate(inflater, parent()).zxingStatusView.id)
        assertEquals(R.id.ownSwitch, EgnaSwitchItemBinding.inflate(inflater).ownSwitch.id)
        assertEquals(R.id.et_password2, LoginLayoutBinding.inflate(inflater).etPassword2.id)
        val item = ChooseProjectSpinnerItemBinding.inflate(inflater)
        // In this layout the root itself carries the id text1, so both properties return the same
        // view.
        assertTrue(item.root === item.text1)
    }
}
