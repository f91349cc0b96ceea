/*
 * Declares an empty singleton object, DBScan, that has no members.
 */
package com.valdavio.sealslingscanner.sql

object DBScan
