/*
 * Holds one user's account fields, licence included, all as non-nullable strings.
 */
package com.valdavio.sealslingscanner.sql

class UserModel (val userid: String, val email: String, val pass: String, val firstname: String, val lastname: String, val phone: String, val licence: String)
