/*
 * Holds a scan's project, date and manufacturer, and only scandate is non-nullable.
 */
package com.valdavio.sealslingscanner.sql

class ScanModel(val project: String?, val scandate: String, val manufacturer: String?)
