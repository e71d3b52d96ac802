package com.ralterel.webmail

/** A saved address and its password (settings screen). */
class UserModel(var email: String? = null, var pass: String? = null)
