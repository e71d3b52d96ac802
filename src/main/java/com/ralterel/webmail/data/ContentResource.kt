package com.ralterel.webmail.data

/** Content that a plan grants, as the database gives it. */
data class ContentResource(val url: String)
